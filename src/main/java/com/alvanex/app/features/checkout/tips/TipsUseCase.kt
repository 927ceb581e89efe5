/*
 * Builds three suggested tips from the order subtotal and formats each one as a label through
 * CheckoutMapper's restaurant-specific price format.
 */
package com.alvanex.app.features.checkout.tips

import com.alvanex.app.features.checkout.CheckoutMapper
import com.alvanex.app.model.Fees
import com.alvanex.base.BaseUseCase
import com.alvanex.base.model.Restaurant
import javax.inject.Inject

class TipsUseCase @Inject constructor(
    private val mapper: CheckoutMapper
) : BaseUseCase() {

    data class TipPrice(
        val count: Int? = null,
        val percent: Double? = null
    )

    fun getPriceTitle(fees: Fees, num: TipPrice, restaurant: Restaurant): String {
        /**
         * count takes priority when both are set, and neither gives an empty title. For percent
         * 0.15 and subtotal 2005 the title is "15% - " plus the formatted 300, since 300.75 is
         * truncated.
         */
        return if (num.count != null) {
            mapper.formatPriceByRestaurant(num.count, restaurant)
        } else if (num.percent != null) {
            "${(num.percent * 100).toInt()}% - " +
                    mapper.formatPriceByRestaurant(
                        num.percent.times(fees.subtotal).toInt(), restaurant
                    )
        } else {
            ""
        }
    }

    fun getPriceList(fees: Fees): List<TipPrice> {
        val list = mutableListOf<TipPrice>()
        // Tiers are checked in order with exclusive upper bounds: a subtotal of 1200 gives 200,
        // 300 and 400, and 2000 or more switches to 12, 15 and 18 percent.
        when {
            fees.subtotal < 1000 -> {
                list.add(TipPrice(count = 100))
                list.add(TipPrice(count = 200))
                list.add(TipPrice(count = 300))
            }
            fees.subtotal < 1500 -> {
                list.add(TipPrice(count = 200))
                list.add(TipPrice(count = 300))
                list.add(TipPrice(count = 400))
            }
            fees.subtotal < 2000 -> {
                list.add(TipPrice(count = 300))
                list.add(TipPrice(count = 400))
                list.add(TipPrice(count = 500))
            }
            else -> {
                list.add(TipPrice(percent =0.12))
                list.add(TipPrice(percent =0.15))
                list.add(TipPrice(percent =0.18))
            }
        }
        return list
    }
}
