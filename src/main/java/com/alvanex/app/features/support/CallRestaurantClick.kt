/*
 * Adapts a call-restaurant action to the (AppCompatButton) -> Unit function type, so an instance
 * can be set as a button's click handler. On each click it asks the activity's support view model
 * to call the restaurant for the stored component.
 */
package com.alvanex.app.features.support

import androidx.appcompat.widget.AppCompatButton
import com.alvanex.app.databinding.LayoutOrderSupportIssueNormalBinding
import com.alvanex.app.model.Order
import com.alvanex.app.model.SupportItemComponent
import com.alvanex.app.model.SupportRuleItem

/**
 * Click handler that hands the call-restaurant action and its component to the view
 * model.
 */
class CallRestaurantClick(
    private val component: SupportItemComponent,
    private val activity: OrderSupportIssueActivity,
    private val normalBinding: LayoutOrderSupportIssueNormalBinding,
    private val ruleItem: SupportRuleItem,
    private val order: Order
) : (AppCompatButton) -> Unit {
    override fun invoke(button: AppCompatButton) {
        // The activity is passed along with the component, and the clicked button does not affect
        // the result.
        activity.supportViewModel.callRestaurant(activity, component)
    }
}
