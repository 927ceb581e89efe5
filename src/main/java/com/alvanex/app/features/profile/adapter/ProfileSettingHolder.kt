/*
 * Builds the settings row of the profile list: a membership-plan card or an active-subscription
 * group for the customer, plus taps that open the coupon, reward, plan and subscription pages.
 * Click handlers for fixed targets are set once in init. The subscription handler reads the
 * subscription that bindSubscription stores in the group's tag, so that tap does nothing before a
 * bind. bind hides the whole row for a null customer and otherwise fills the membership card
 * before the subscription part, which may hide that card again.
 */
package com.alvanex.app.features.profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvanex.app.databinding.ProfileItemSettingBinding
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.coupon.data.ShowCouponCase
import com.alvanex.base.extension.clickAllWithTrigger
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.model.Customer
import com.alvanex.base.model.CustomerSubscription
import com.alvanex.base.model.localize

class ProfileSettingHolder(
    private val binding: ProfileItemSettingBinding,
) : RecyclerView.ViewHolder(binding.root) {

    private val subscriptionGroup = binding.groupSubscriptionVip

    init {
        // The tap does nothing until a CustomerSubscription has been stored in the tag; a missing
        // tag, or one of another type, is skipped by the safe cast.
        subscriptionGroup.clickAllWithTrigger {
            (subscriptionGroup.tag as? CustomerSubscription)?.let { subscription ->
                FeaturePageRouter.navigateSubscriptionUpdate(it.context, subscription)
            }
        }
        binding.tvPersonCoupon.clickWithTrigger {
            FeaturePageRouter.navigateCoupon(
                it.context,
                ShowCouponCase.customer,
                null,
            )
        }
        binding.tvPersonCoin.clickWithTrigger {
            FeaturePageRouter.navigateRewardSummary()
        }
    }

    companion object {
        fun create(parent: ViewGroup): ProfileSettingHolder {
            // Inflated without a parent, the root gets no layout params from the XML, so full
            // width and wrap-content height are set here before the RecyclerView receives it.
            val binding = ProfileItemSettingBinding.inflate(LayoutInflater.from(parent.context))
            binding.root.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return ProfileSettingHolder(binding)
        }
    }

    fun bind(customer: Customer?) {
        if (customer != null) {
            binding.root.visibility = View.VISIBLE
            bindMembership(customer)
            bindSubscription(customer)
        } else {
            binding.root.visibility = View.GONE
        }
    }

    private fun bindMembership(customer: Customer?) {
        // Hidden first so that a recycled row whose customer has no plan does not keep the
        // previous customer's card; the click listener is replaced on each bind so it uses the
        // current plan.
        binding.inMembership.clMembership.visibility = View.GONE
        customer?.plan?.let { plan ->
            binding.inMembership.tvDividerTop.visibility = View.GONE
            binding.inMembership.tvMembershipTitle.text = plan.title.localize()
            binding.inMembership.tvMembershipSubtitle.text = plan.subtitle.localize()
            binding.inMembership.tvMembershipApply.text = plan.button.localize()
            binding.inMembership.clMembership.visibility = View.VISIBLE
            binding.inMembership.clMembership.clickWithTrigger {
                FeaturePageRouter.navigateSubscription(
                    binding.root.context,
                    plan,
                    false,
                    true,
                )
            }
        }
    }

    private fun bindSubscription(customer: Customer) {
        val subscription = customer.subscription
        if (subscription?.plan != null && subscription.currentPeriodEndAt != null) {
            subscriptionGroup.visibility = View.VISIBLE
            subscriptionGroup.tag = subscription
            // This runs after bindMembership, so a subscription with both a plan and an end date
            // takes the place of the membership card; swapping the two calls in bind would leave
            // both shown.
            binding.inMembership.clMembership.visibility = View.GONE
        } else {
            subscriptionGroup.visibility = View.GONE
        }
    }
}
