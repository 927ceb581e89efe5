/*
 * Renders the profile header row of a list, hiding the whole row when no customer is given. bind
 * is the entry point and runs bindInfo, bindMembership and bindSubscription in that order. The
 * order matters: bindSubscription hides the membership card that bindMembership may have just
 * shown, so an active subscription takes its place. The subscription group's click listener is set
 * once in init and reads the subscription from the group's tag, which bindSubscription writes. The
 * savings figure is shown only after an asynchronous country lookup on the IO dispatcher and is
 * applied to the views on the main dispatcher.
 */
package com.alvanex.app.features.profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.databinding.ProfileItemHeaderBinding
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.address.AddressCache
import com.alvanex.app.features.profile.ProfileMapper
import com.alvanex.base.extension.clickAllWithTrigger
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.model.Customer
import com.alvanex.base.model.CustomerSubscription
import com.alvanex.base.model.localize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProfileHeaderHolder(private val binding: ProfileItemHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val subscriptionGroup = binding.groupSubscriptionVip
    private val daysOnView = binding.tvDaysOn
    private val orderCountView = binding.tvOrderCount
    private val savingView = binding.tvSaving
    private val savingGroup = binding.groupSaving

    private val profileMapper = ProfileMapper()

    init {
        subscriptionGroup.clickAllWithTrigger { view ->
            val subscription = subscriptionGroup.tag
            if (subscription is CustomerSubscription) {
                FeaturePageRouter.navigateSubscriptionUpdate(view.context, subscription)
            }
        }
    }

    companion object {
        /**
         * The binding is inflated without a parent, so full-width, wrap-height RecyclerView layout
         * params are set by hand.
         */
        fun create(parent: ViewGroup) =
            ProfileHeaderHolder(ProfileItemHeaderBinding.inflate(LayoutInflater.from(parent.context)).apply {
                root.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            })
    }

    fun bind(customer: Customer?) {
        if (customer != null) {
            binding.root.visibility = View.VISIBLE
            bindInfo(customer)
            bindMembership(customer)
            bindSubscription(customer)
        } else {
            // For a null customer none of the inner binds run, so the hidden views keep whatever
            // the previous bind left in them.
            binding.root.visibility = View.GONE
        }
    }

    private fun bindMembership(customer: Customer?) {
        // The card is hidden first so that, when the holder is rebound for a customer without a
        // plan, the early return leaves it hidden.
        binding.inMembership.clMembership.visibility = View.GONE
        val currentPlan = customer?.plan
        if (currentPlan == null) {
            return
        }

        binding.inMembership.tvDividerTop.visibility = View.GONE

        // Render membership
        binding.inMembership.tvMembershipTitle.text = currentPlan.title.localize()
        binding.inMembership.tvMembershipSubtitle.text = currentPlan.subtitle.localize()
        binding.inMembership.tvMembershipApply.text = currentPlan.button.localize()
        binding.inMembership.clMembership.visibility = View.VISIBLE

        // The listener is replaced on each bind and captures this bind's plan.
        binding.inMembership.clMembership.clickWithTrigger {
            FeaturePageRouter.navigateSubscription(
                binding.root.context,
                currentPlan,
                isOnlySubscribe = false,
                isProfile = true
            )
        }
    }

    private fun bindSubscription(customer: Customer) {
        val subscription = customer.subscription

        // Both plan and end date are required; for example, a subscription with a plan but no
        // currentPeriodEndAt hides the group.
        if (subscription?.plan == null || subscription.currentPeriodEndAt == null) {
            subscriptionGroup.visibility = View.GONE
            return
        }

        subscriptionGroup.visibility = View.VISIBLE
        // The init click handler reads this tag.
        subscriptionGroup.tag = subscription
        // This hides the card even if bindMembership has just made it visible.
        binding.inMembership.clMembership.visibility = View.GONE
    }

    private fun bindInfo(customer: Customer) {
        daysOnView.text = customer.days.toString()
        // A null count falls back to the string "0"; toString turns either case into text.
        orderCountView.text = (customer.orderCount ?: "0").toString()

        // A null saving counts as 0, and zero or negative values hide the group.
        val savingRes = customer.saving ?: 0
        if (savingRes > 0) {
            // The country lookup is a suspend call made off the main thread; the formatted price
            // is then written on the Main dispatcher, since views must be changed on the UI
            // thread.
            GlobalScope.launch(Dispatchers.IO) {
                val countryCode = AddressCache.getCountrySuspend()
                CoroutineScope(Dispatchers.Main + Job()).launch {
                    try {
                        savingView.text = profileMapper.formatPrice(
                            savingRes,
                            countryCode,
                            0
                        )
                        savingGroup.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            savingGroup.visibility = View.GONE
        }
    }
}
