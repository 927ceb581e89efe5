/*
 * Prepares order data for display and for the cart. It merges repeated order items under a key
 * built from their fields, builds a one-line address, turns an item into cart entries and reads
 * the restaurant and delivery coordinates. The methods share no state, but groupOrderItems changes
 * qty on the items it is given.
 */
package com.alvanex.app.features.order

import com.alvanex.app.model.Order
import com.alvanex.app.model.OrderItem
import com.alvanex.base.model.Cart
import com.alvanex.base.model.InternationalizationContent
import com.alvanex.base.model.LatLon
import com.alvanex.base.model.mapper.BaseMapper
import javax.inject.Inject

class OrderMapper @Inject constructor() : BaseMapper() {

    /**
     * Items with the same identifier are counted, and the count is written into the qty of the
     * first such item. For example, three equal items give the first one qty 3. The list is then
     * filtered to items with a positive qty. Null input returns an empty list.
     */
    fun groupOrderItems(its: List<OrderItem>?): List<OrderItem> {
        its?.also { items ->
            val regrouped = items.groupBy { item ->
                getFoodItemIdentifier(item)
            }

            regrouped.forEach { (identifier, sameItems) ->
                val index = items.indexOfFirst { itemIdentifier -> identifier == getFoodItemIdentifier(itemIdentifier) }
                if (index > -1) {
                    items[index].qty = sameItems.size
                }
            }

            return items.filter { it.qty ?: 0 > 0 }
        }
        return emptyList()
    }

    /**
     * Joins the id, each option id, both names and the price with no separator, so two different
     * field sets can produce the same key.
     */
    private fun getFoodItemIdentifier(item: OrderItem): String {
        var id = item.id.orEmpty()
        item.options.orEmpty().forEach { option ->
            id += option.id
        }

        id += item.name?.zhCN.orEmpty()
        id += item.name?.enUS.orEmpty()
        id += item.price?.toString().orEmpty()

        return id
    }

    fun getDeliveryFinishAt(order: Order): String {
        return formatTime(order.delivery?.finishAt, pattern = "HH:mm")
    }

    fun getRestaurantPreparedAt(order: Order): String {
        return formatTime(order.delivery?.preparedAt, pattern = "HH:mm")
    }

    fun getOrderAddress(order: Order): String {
        val aObj = order.delivery?.address?.innerItemValue

        var address = ""

        aObj?.also {
            // The formatted text is used only when number is null. An empty number falls through
            // to the later branches.
            if (aObj.number == null && aObj.formatted != null) {
                // Keeps the text before the first comma of the formatted text.
                address = aObj.formatted!!.split(",")[0]
            } else if (it.number.isNullOrEmpty().and(it.street.isNullOrEmpty())) {
                // Reached when number and street are both null or empty. If city is null too, the
                // address stays empty.
                address = it.city ?: address
            } else {
                address = "${it.number.orEmpty()} ${it.street.orEmpty()}"
            }

            // The unit is added after a space in every branch, even when the address before it is
            // empty.
            it.unit?.also {
                address += " $it"
            }
        }

        return address
    }

    // One cart entry for each unit of the item's quantity
    fun mapCart(item: OrderItem, maxItem: Int? = null, categoryId: String? = null): List<Cart>
    = (0 until (item.qty ?: 0)).map {
        // A qty that is null or zero gives an empty list. A missing price becomes 0 and a missing
        // name becomes empty content. The time is read once per entry.
        Cart(
            foodId = item.id.orEmpty(),
            price = item.price ?: 0,
            originalPrice = item.originalPrice,
            point = item.point,
            reward = item.reward,
            foodName = item.name ?: InternationalizationContent("", "", ""),
            options = item.options.orEmpty(),
            addedAtMillis = System.currentTimeMillis(),
            max = maxItem,
            categoryId = categoryId,
            shopId = item.restaurant?.id,
            minimum = item.condition?.minimum,
            image = item.image
        )
    }

    fun mapCoordinate(order: Order): Pair<LatLon?, LatLon?> {
        // Coordinates hold lon at index 0 and lat at index 1. A missing index becomes 0.0, and
        // null coordinates give null.
        val rLocation = order.restaurant?.address?.innerItemValue?.location?.coordinates?.let {
             LatLon(
                lat = it.getOrNull(1) ?: 0.0,
                lon = it.getOrNull(0) ?: 0.0
            )
        }

        val dLocation = order.delivery?.address?.innerItemValue?.location?.coordinates?.let {
             LatLon(
                lat = it.getOrNull(1) ?: 0.0,
                lon = it.getOrNull(0) ?: 0.0
            )
        }

        // The first value is the restaurant location and the second is the delivery location.
        return rLocation to dLocation
    }
}
