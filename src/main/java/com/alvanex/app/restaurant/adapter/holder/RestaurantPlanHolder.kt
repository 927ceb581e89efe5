/*
 * A RecyclerView row that shows one subscription plan's localized title, subtitle and button text.
 * create builds a full-width row whose height comes from a dimension resource. The click listener
 * is attached once in init, but bind stores the current plan in the root view's tag and the
 * listener reads that tag only at click time, so a recycled row opens whichever plan it was last
 * bound to.
 */
package com.alvanex.app.restaurant.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.databinding.RestaurantItemPlanBinding
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.restaurant.RestaurantUiModel
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.model.SubscriptionPlan
import com.alvanex.base.model.localize
import com.alvanex.style.ResourcesUtil

class RestaurantPlanHolder(private val binding: RestaurantItemPlanBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): RestaurantPlanHolder {
            // The one-argument inflate has no parent, so the root gets no layout params from the
            // XML; they are set explicitly below.
            val binding = RestaurantItemPlanBinding.inflate(LayoutInflater.from(parent.context))
            val lp = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ResourcesUtil.getDimenPixelOffset(R.dimen.restaurant_plan_height),
            )
            binding.root.layoutParams = lp
            return RestaurantPlanHolder(binding)
        }
    }

    init {
        // signed-in customers open the subscription plan stored in the tag, others go to login
        binding.root.clickWithTrigger { view ->
            CustomerCache.liveCustomer {
                if (it?.id.isNullOrEmpty()) {
                    FeaturePageRouter.navigateLogin()
                    return@liveCustomer
                }
                // The tag stays null until bind has run, and a click then does nothing.
                val plan = view.tag ?: return@liveCustomer
                FeaturePageRouter.navigateSubscription(view.context, plan as SubscriptionPlan, true)
            }
        }
    }

    fun bind(uiModel: RestaurantUiModel.RestaurantPlan) {
        val plan = uiModel.plan
        // This must be set on every bind, because the shared click listener takes its plan from
        // this tag.
        binding.root.tag = plan
        binding.tvMembershipTitle.text = plan.title.localize()
        binding.tvMembershipSubtitle.text = plan.subtitle.localize()
        binding.tvMembershipApply.text = plan.button.localize()
    }
}
