/*
 * Builds a Rules value from an order's delivery provider, status, readiness, courier phone and
 * delivery state. From each group of support rules it then keeps the first rule that equals that
 * value. getSupportList does this for an order, and getOtherSupportList matches with every field
 * null. Matching is exact equality, so a group with no equal rule adds nothing.
 */
package com.alvanex.app.features.support

import com.alvanex.app.model.Order
import com.alvanex.app.model.Rules
import com.alvanex.app.model.SupportRule
import com.alvanex.app.model.allSupportList
import com.alvanex.app.model.otherSupportList
import com.alvanex.base.model.mapper.BaseMapper
import java.util.Calendar
import javax.inject.Inject

class OrderSupportMapper @Inject constructor() : BaseMapper() {

    fun getSupportList(order: Order): List<SupportRule>? {
        // "tron" needs a non-empty delivery id and provider "alvanex". A missing delivery or
        // provider gives "restaurant"; any other provider gives "3rd".
        val provider =
            if (order.delivery?.id.isNullOrEmpty().not() &&
                order.delivery?.provider == "alvanex"
            ) {
                "tron"
            } else {
                if (order.delivery?.provider == null) {
                    "restaurant"
                } else {
                    "3rd"
                }
            }

        // Only pending, created, sent and confirmed give a status, and sent is folded into
        // created. Any other status, including null, becomes null.
        val status = when {
            order.status == "pending" ->
                "pending"
            order.status == "created" ||
                order.status == "sent" ->
                "created"
            order.status == "confirmed" ->
                "confirmed"
            else -> null
        }

        // Restaurant orders are ready by age. Every other provider is ready when the delivery time
        // is positive, and a missing time counts as 0.
        val isReady = when (provider) {
            "restaurant" -> {
                val pickupTime = BaseMapper().toDate(order.createdAt)
                // A creation time that is missing or cannot be parsed means not ready.
                if (pickupTime == null) {
                    false
                } else {
                    val afterTime = Calendar.getInstance()
                    // Full date and time are compared, in whole hours: an order created more than
                    // 2 hours ago is ready. Created at 12h and now 15h gives 3, which is ready.
                    val result = (afterTime.timeInMillis - pickupTime.timeInMillis) / (60 * 60 * 1000L)
                    result > 2
                }
            }
            else -> {
                (order.delivery?.time ?: 0) > 0
            }
        }
        val showSms = order.delivery?.courier?.phone != null
        // This is null when ready and "other" otherwise. A delivery whose status contains dropoff
        // overrides both with "dropoff".
        var showDelivery = when {
            isReady -> null
            else -> "other"
        }
        if (
            order.delivery != null &&
            order.delivery?.status?.contains("dropoff") == true
        ) {
            showDelivery = "dropoff"
        }

        val rules = Rules(
            provider,
            status,
            isReady,
            showSms,
            showDelivery
        )

        // A null group list gives a null result, while groups with no match give an empty list.
        val supportList = allSupportList(order) ?: return null
        val list = mutableListOf<SupportRule>()
        supportList.forEach {
            val matchItem = matchItem(rules, it)
            matchItem?.let { list.add(matchItem) }
        }

        return list
    }

    fun getOtherSupportList(): List<SupportRule>? {
        // With every field null, only rules stored with all-null values can match.
        val rules = Rules(
            null, null, null, null, null
        )
        val list = mutableListOf<SupportRule>()
        otherSupportList().forEach {
            val matchItem = matchItem(rules, it)
            matchItem?.let { list.add(matchItem) }
        }
        return list
    }

    /**
     * Scans in order and returns the first entry whose rule equals the given Rules, or null if
     * none does.
     */
    private fun matchItem(rule: Rules, supportRuleArray: List<SupportRule>): SupportRule? {
        supportRuleArray.forEach {
            if (rule == it.rule) return it
        }
        return null
    }
}
