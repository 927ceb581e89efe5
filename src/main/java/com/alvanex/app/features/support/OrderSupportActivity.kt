/*
 * Builds a help screen for one order from the order and support rule groups passed in the
 * launching intent. The order's passcode is shown first, then each group appends a title row and
 * one clickable row per rule to llOrderSupport, so rows appear in the same order as the intent
 * data. Rules whose type matches feedbackType get the "other" layout and the rest get the normal
 * layout. Clicking any row routes to the issue page with the order, the clicked rule and the whole
 * rule list of its group. A second path builds rows the same way from useCase.getSupportList.
 */
package com.alvanex.app.features.support

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvanex.app.R
import com.alvanex.app.databinding.ActivityOrderSupportBinding
import com.alvanex.app.databinding.LayoutOrderSupportGroupBinding
import com.alvanex.app.databinding.LayoutOrderSupportNormalBinding
import com.alvanex.app.databinding.LayoutOrderSupportOtherBinding
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.model.Order
import com.alvanex.app.model.SupportRule
import com.alvanex.app.model.SupportRuleGroup
import com.alvanex.app.model.SupportRuleItem
import com.alvanex.app.model.feedbackType
import com.alvanex.base.BaseActivity
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.model.InternationalizationContent
import com.alvanex.base.model.localize
import com.alvanex.style.ResourcesUtil
import javax.inject.Inject

class OrderSupportActivity: BaseActivity() {

    private lateinit var binding: ActivityOrderSupportBinding

    @Inject lateinit var useCase: OrderSupportUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderSupportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // These extra keys must match the ones the caller writes; if the group list is absent,
        // only the order header is shown.
        val order = intent.getParcelableExtra<Order>("order_support_order")
        val groups = intent.getParcelableArrayListExtra<SupportRuleGroup>("order_support_items")
        showOrderView(order)
        showSupportGroupView(order, groups)
    }

    private fun showOrderView(order: Order) {
        setTitleSubText(ResourcesUtil.getString(R.string.get_help))
        binding.tvOrderCode.text = ResourcesUtil.getString(R.string.support_order_number, order.passcode)
    }

    /**
     * A group with no name still shows its rules without a title, and a group with no items shows
     * only its title.
     */
    private fun showSupportGroupView(order: Order, groups: List<SupportRuleGroup>?) {
        groups?.forEachIndexed { index, group ->
            group.name?.let { addSupportGroupView(index, it) }
            group.items?.let { showSupportView(order, it) }
        }
    }

    private fun addSupportGroupView(index: Int, name: InternationalizationContent) {
        val groupBinding = LayoutOrderSupportGroupBinding.inflate(layoutInflater)
        groupBinding.tvSupportGroupTitle.text = localize(name)
        // Only the first group's title gets the dip_10 top margin; later titles keep the layout's
        // own margin.
        if (index == 0) {
            val params = (groupBinding.tvSupportGroupTitle.layoutParams as ConstraintLayout.LayoutParams)
                .also { it.topMargin = ResourcesUtil.getDimenPixelOffset(R.dimen.dip_10) }
            groupBinding.tvSupportGroupTitle.layoutParams = params
        }
        binding.llOrderSupport.addView(groupBinding.root)
    }

    /**
     * Copies the items into an ArrayList because the router takes that type; every row of a group
     * shares this one list, so a group of 3 rules yields 3 rows that each carry all 3 rules.
     */
    private fun showSupportView(order: Order, items: List<SupportRuleItem>) {
        val rules = arrayListOf<SupportRuleItem>()
        items.map { rules.add(it) }
        rules.forEach {
            // The match ignores case, so a type in any letter case picks the feedback layout.
            if (feedbackType.equals(it.type, true)) {
                addSupportFeedbackView(order, it, rules)
            } else {
                addSupportRuleView(order, it, rules)
            }
        }
    }

    private fun addSupportRuleView(
        order: Order,
        item: SupportRuleItem,
        rules: ArrayList<SupportRuleItem>) {
        val normalBinding = LayoutOrderSupportNormalBinding.inflate(layoutInflater)
        // A rule with no title leaves the row text unset.
        normalBinding.tvSupportNormal.text = item.title?.let { localize(it) }
        binding.llOrderSupport.addView(normalBinding.root)
        normalBinding.root.clickWithTrigger {
            FeaturePageRouter.navigateOrderSupportIssue(this, order, item, rules)
        }
    }

    private fun addSupportFeedbackView(
        order: Order,
        item: SupportRuleItem,
        rules: ArrayList<SupportRuleItem>) {
        val otherBinding = LayoutOrderSupportOtherBinding.inflate(layoutInflater)
        otherBinding.tvSupportOther.text = item.title?.let { localize(it) }
        binding.llOrderSupport.addView(otherBinding.root)
        otherBinding.root.clickWithTrigger {
            FeaturePageRouter.navigateOrderSupportIssue(this, order, item, rules)
        }
    }

    /**
     * The rules list holds each item's issue in list order, so its positions line up with the
     * items even when a row is skipped.
     */
    private fun showSupportView(order: Order) {
        // get support item
        val items = useCase.getSupportList(order)
        val rules = arrayListOf<SupportRule>()
        items.map { rules.add(it.issue) }
        // Items that are neither Normal nor Other get no row, but their issue is still in rules.
        items.forEach {
            if (it is OrderSupportItem.Normal) {
                addNormalView(order, it, rules)
            } else if (it is OrderSupportItem.Other) {
                addOtherView(order, it, rules)
            }
        }
    }

    private fun addNormalView(
        order: Order,
        normal: OrderSupportItem.Normal,
        rules: ArrayList<SupportRule>
    ) {
        val normalBinding = LayoutOrderSupportNormalBinding.inflate(layoutInflater)
        normalBinding.tvSupportNormal.text = normal.issue.item.title
        binding.llOrderSupport.addView(normalBinding.root)
        normalBinding.root.clickWithTrigger {
            FeaturePageRouter.navigateOrderSupportIssue(this, order, normal.issue, rules)
        }
    }

    private fun addOtherView(
        order: Order,
        other: OrderSupportItem.Other,
        rules: ArrayList<SupportRule>
    ) {
        val otherBinding = LayoutOrderSupportOtherBinding.inflate(layoutInflater)
        otherBinding.tvSupportOther.text = other.issue.item.title
        binding.llOrderSupport.addView(otherBinding.root)
        otherBinding.root.clickWithTrigger {
            FeaturePageRouter.navigateOrderSupportIssue(this, order, other.issue, rules)
        }
    }

    /**
     * Only delegates to the base class; results from the issue page get no handling here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
