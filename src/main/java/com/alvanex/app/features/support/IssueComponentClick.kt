/*
 * Routes a support button click by the rule item's type, and all work goes through the activity's
 * support view model. The change-item type fetches a cancel link and shows the issue component
 * view. Five complaint types submit a chosen subject, and the cancel type cancels the order. Any
 * other type submits the subject for the stored component.
 */
package com.alvanex.app.features.support

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import com.alvanex.app.databinding.LayoutOrderSupportIssueNormalBinding
import com.alvanex.app.model.Order
import com.alvanex.app.model.SupportItemComponent
import com.alvanex.app.model.SupportRuleItem
import com.alvanex.app.model.cancelOrderType
import com.alvanex.app.model.changeItemType
import com.alvanex.app.model.driverProblemType
import com.alvanex.app.model.missingOrderType
import com.alvanex.app.model.packagingIssueType
import com.alvanex.app.model.tastingBadType
import com.alvanex.app.model.wrongOrderType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class IssueComponentClick(
    private val component: SupportItemComponent,
    private val activity: OrderSupportIssueActivity,
    private val normalBinding: LayoutOrderSupportIssueNormalBinding,
    private val ruleItem: SupportRuleItem,
    private val order: Order
) : (AppCompatButton) -> Unit {
    override fun invoke(button: AppCompatButton) {
        when (ruleItem.type) {
            changeItemType -> {
                // The coroutine runs in the activity's lifecycle scope, so collection is cancelled
                // when the activity is destroyed.
                activity.lifecycleScope.launch {
                    // A null flow means nothing is collected and no view is shown. collectLatest
                    // cancels an unfinished view update when a newer link arrives.
                    activity.supportViewModel.linkToCancel()
                        ?.collectLatest { linkToCancel ->
                            activity.showIssueComponentView(
                                order,
                                linkToCancel
                            )
                        }
                }
            }
            // These five complaint types share one path: choosing a subject for the component.
            missingOrderType, wrongOrderType,
            tastingBadType, packagingIssueType, driverProblemType ->
                activity.supportViewModel.submitChooseSubject(activity, component)
            cancelOrderType ->
                activity.supportViewModel.cancelOrder(activity, component)
            else -> {
                // Fallback for every type not matched above.
                activity.supportViewModel.submitSubject(activity, component)
            }
        }
    }
}
