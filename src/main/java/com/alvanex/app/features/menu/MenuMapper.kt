/*
 * Turns menu foods and cart entries into display text, prices and cart models for the menu and
 * cart screens. Cart lists are grouped by food id, or by food id plus option ids, and the first
 * entry of each group is changed in place to carry the group size as its quantity. The grouped
 * entries are then joined into spannable text with a vertical-line image between names, and totals
 * sum price times quantity. Chosen option items are checked against each option's minimum,
 * repeated by their count into the food's opt list and added to its price. Price and delivery text
 * is formatted with the restaurant address country when the address is an AddressObj.
 */
package com.alvanex.app.features.menu

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import com.alvanex.app.R
import com.alvanex.app.features.menu.cart.CartUiModel
import com.alvanex.app.restaurant.data.OptionsModify
import com.alvanex.base.extension.deepCopy
import com.alvanex.base.model.AddressObj
import com.alvanex.base.model.Cart
import com.alvanex.base.model.Food
import com.alvanex.base.model.InternationalizationContent
import com.alvanex.base.model.Item
import com.alvanex.base.model.Option
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.RestaurantCart
import com.alvanex.base.model.localize
import com.alvanex.base.model.mapper.BaseMapper
import com.alvanex.style.DisplayUtil
import com.alvanex.style.ResourcesUtil
import javax.inject.Inject

open class MenuMapper @Inject constructor() : BaseMapper() {
    /**
     * Sorts in place and returns the same instance. Item sort key: an available item with
     * popularity 5 gets -5, popularity 2 gets -2, any unavailable item gets 1, so the order is 5,
     * 2, unavailable. Option sort key: min 1 sorts before min 3, and an option with no minimum
     * gets 9999 and goes last.
     */
    fun mapFood(food: Food): Food {
        // available items first, ordered by popularity; unavailable ones last
        food.options?.map { o ->
            o.items = o.items?.sortedWith { i1, i2 ->
                (if (i1?.available == true) -(i1.analytics?.popularity ?: 0) else 1).compareTo(if (i2?.available == true) -(i2.analytics?.popularity ?: 0) else 1)
            } ?: emptyList()
        }
        // options with a minimum first, options without one last
        food.options = food.options?.sortedWith { o1, o2 ->
            (if ((o1?.min ?: 0) > 0) o1?.min ?: 0 else 9999).compareTo(if ((o2?.min
                    ?: 0) > 0
            ) o2?.min ?: 0 else 9999)
        }?.toMutableList()
        return food
    }

    /**
     * Examples: min 0, max 3 gives option_max; min 2, max 0 gives option_min; min 2, max 2 gives
     * option_exact; min 1, max 3 gives option_range; min 0, max 0 and min 3, max 2 fall through to
     * an empty string.
     */
    fun mapRange(option: Option?): String {
        val min = option?.min ?: 0
        val max = option?.max ?: 0
        return when {
            min == 0 && max > 0 -> ResourcesUtil.getString(R.string.option_max, max)
            min > 0 && max == 0 -> ResourcesUtil.getString(R.string.option_min, min)
            min > 0 && max == min -> ResourcesUtil.getString(R.string.option_exact, min)
            min in 1 until max -> ResourcesUtil.getString(R.string.option_range, min, max)
            else -> ""
        }
    }

    /**
     * createdAt is the creation time in milliseconds, which the grouping methods later sort by.
     * The restaurantName argument is used only when the food's own restaurant name is null.
     */
    fun mapCart(food: Food, restaurantName: InternationalizationContent?) = Cart(
        id = food.id,
        price = food.price,
        originalPrice = food.originalPrice,
        point = food.point,
        reward = food.reward,
        name = food.name,
        opt = food.opt ?: emptyList(),
        limit = food.limit,
        createdAt = System.currentTimeMillis().toDouble(),
        maxItem = food.category?.maxItem,
        categoryId = food.category?.id,
        restBalance = food.category?.restBalance,
        restaurantId = food.restaurant?.id,
        restaurantName = food.restaurant?.name ?: restaurantName,
        minimum = food.condition?.minimum,
        foodImage = food.image
    )

    /**
     * Groups by food id alone, ignoring options, and keeps first-seen order. The first cart of
     * each group is changed and returned: [A, B, A] gives [A with qty 2, B with qty 1].
     */
    fun mapCarts(carts: List<Cart>?): List<Cart>? {
        return carts?.groupBy {
            it.id
        }?.map {
            it.value[0].qty = it.value.size
            it.value[0]
        }
    }

    fun mapCartsAndOptions(carts: List<Cart>?): List<Cart>? {
        // The key is the food id followed by the option ids in opt order, so the same options
        // chosen in a different order give separate entries.
        return carts?.groupBy {
            val name = StringBuilder()
            it.opt?.forEach {
                name.append(it.id)
            }
            "${it.id}$name"
        }?.map {
            it.value[0].qty = it.value.size
            it.value[0]
        }?.sortedBy { it.createdAt }
    }

    /**
     * Example: a group of two carts priced 500 plus a single cart priced 300 gives a total of
     * 1300. The returned RestaurantCart, newly created when none is passed, has its cartList set
     * to the groups sorted by createdAt, while the UI list keeps grouping order.
     */
    fun mapCartUiModel(foods: List<Cart>?, restaurantCart: RestaurantCart?)
            : Triple<List<CartUiModel>, Int, RestaurantCart> {
        val grouped = groupByCarts(foods)
        val data = restaurantCart ?: RestaurantCart(emptyList())
        data.cartList = grouped?.sortedBy { it.createdAt }
        val cartMenu = mutableListOf<CartUiModel>()
        var totalPrice = 0
        grouped?.forEachIndexed { i, cart ->
            val qty = cart.qty ?: 0
            totalPrice += (cart.price ?: 0) * qty
            val menuItem = StringBuilder()
            if (qty > 0) {
                menuItem.append(cart.name?.localize())
                if (qty > 1) menuItem.append(" x $qty")
            }
            val spanText = SpannableStringBuilder()
            spanText.append(menuItem)
            // Every entry except the last ends with three spaces, and appendVertLine draws the
            // line image over the final one; the last entry gets one trailing space.
            if (i != grouped.size - 1) {
                spanText.append("   ")
                appendVertLine(spanText)
            } else {
                spanText.append(" ")
            }
            cartMenu.add(CartUiModel.CartMenuUiModel(spanText, cart.foodImage))
        }
        return Triple(cartMenu, totalPrice, data)
    }

    fun mapCarts(foods: List<Cart>?, restaurantCart: RestaurantCart?)
            : Triple<SpannableStringBuilder, Int, RestaurantCart> {
        val grouped = groupByCarts(foods)
        val data = restaurantCart ?: RestaurantCart(emptyList())
        data.cartList = grouped?.sortedBy { it.createdAt }
        // Builds one spannable for all groups: entries after the first are preceded by two spaces,
        // the line image over the second space, then one space. When foods is null the fallback
        // returns zero and the given or a new RestaurantCart.
        return grouped?.fold(
            Triple(
                SpannableStringBuilder(), 0, data
        )) { acc: Triple<SpannableStringBuilder, Int, RestaurantCart>, cart ->
            val totalPrice = acc.second
            val spanText = StringBuilder()
            val qty = cart.qty ?: 0
            val _totalPrice = totalPrice + ((cart.price ?: 0) * qty)
            if (qty > 0) {
                spanText.append(cart.name?.localize())
                if (qty > 1) spanText.append(" x $qty")
            }
            if (acc.first.isNotEmpty()) {
                acc.first.append("  ")
                appendVertLine(acc.first)
                acc.first.append(" ")
                acc.first.append(spanText)
            } else acc.first.append(spanText)
            Triple(acc.first, _totalPrice, acc.third)
        } ?: Triple(SpannableStringBuilder(), 0, restaurantCart ?: RestaurantCart(emptyList()))
    }

    // groups carts by food id plus the ids of the chosen options
    fun groupByCarts(cartList: List<Cart>?): List<Cart>? {
        // Same key as mapCartsAndOptions but without sorting; the first cart of each group is
        // changed to hold the group size as qty.
        return cartList?.groupBy {
            val name = StringBuilder()
            it.opt?.forEach {
                name.append(it.id)
            }
            "${it.id}$name"
        }?.map {
            it.value[0].qty = it.value.size
            it.value[0]
        }
    }

    /**
     * Example: base price 1000 and one option with a selected item priced 200 and count 2 gives
     * 1400. Item names inside an option are joined with two spaces and the line image, and options
     * with one space and the line image.
     */
    fun mapOptions(food: Food): Pair<SpannableStringBuilder, Int> {
        val options = food.options
        if (options.isNullOrEmpty()) return Pair(SpannableStringBuilder(), food.price)
        return options.fold(Pair(SpannableStringBuilder(), food.price)) { acc, option ->
            // keep only the first selected item for each id
            val items = option.selected?.distinctBy { it.id }
            val (itemPrefix, price) = items?.fold(Pair(SpannableStringBuilder(), 0))
            { acc: Pair<SpannableStringBuilder, Int>, item: Item? ->
                val count = item?.count ?: 0
                val name = StringBuilder()
                if (count > 0) {
                    name.append(item?.name?.localize())
                    if (count > 1) name.append(" x $count")
                }
                // An item with a zero count adds an empty name, so when it comes first the next
                // name gets no separator.
                if (acc.first.isNotEmpty()) {
                    acc.first.append("  ")
                    appendVertLine(acc.first)
                    acc.first.append(" ")
                    acc.first.append(name)
                } else acc.first.append(name)
                Pair(acc.first, acc.second + (item?.price ?: 0) * count)
            } ?: Pair(SpannableStringBuilder(), 0)
            val (prefix, total) = acc
            // The separator is added only when both the text so far and this option's text are
            // non-empty, so an option with nothing selected leaves no stray line image.
            if (prefix.isNotEmpty() && itemPrefix.toString() != "") {
                prefix.append(" ")
                appendVertLine(prefix)
                prefix.append(" ")
                prefix.append(itemPrefix)
            } else prefix.append(itemPrefix)
            Pair(prefix, total + price)
        }
    }

    /**
     * Works on a deep copy, so the passed food is left as it is. The returned text is the
     * minimum-order notice when the priced copy is below its minimum, otherwise one line per
     * option whose selected count is under its min, or empty.
     */
    fun mapOptionsComplete(food: Food, restaurant: Restaurant?): Pair<StringBuilder, Food?> {
        val foodCopy = food.deepCopy()
        val options = foodCopy?.options
        if (foodCopy == null || options.isNullOrEmpty()) return Pair(StringBuilder(), foodCopy)
        val notCompleted = mutableListOf<Option>()
        options.forEach { option ->
            val count = option.selected?.fold(0) { acc, item ->
                acc + (item.count ?: 0)
            } ?: 0
            if (count < (option.min ?: 0)) notCompleted.add(option)
        }
        val textNotCompleted = StringBuilder()
        notCompleted.forEach {
            textNotCompleted.append(ResourcesUtil.getString(
                R.string.error_options_not_reach_min,
                it.name?.localize() ?: "",
                it.min ?: ""))
            textNotCompleted.append("\n")
        }
        val selectedItems = mutableListOf<Item>()
        // Each selected item, one per id, is added count times: base 1000 with an item priced 150
        // and count 2 puts two entries in opt and makes the price 1300.
        options.forEach { option ->
            option.selected?.sortedBy { it.id }?.distinctBy { it.id }?.forEach { item: Item ->
                repeat(item.count ?: 0) {
                    selectedItems.add(item)
                }
            }
        }
        foodCopy.opt = selectedItems
        foodCopy.price = foodCopy.price + selectedItems.fold(0) { acc, item: Item ->
            acc + (item.price ?: 0)
        }
        val minimum = foodCopy.minimum ?: 0
        return if (foodCopy.price < minimum) {
            Pair(StringBuilder(toMinimumInfo(minimum, restaurant)), foodCopy)
        } else {
            Pair(textNotCompleted, foodCopy)
        }
    }

    /**
     * Changes and returns the same food: each option with a non-null name becomes one Item built
     * from the option's id and name, and options without a name are dropped.
     */
    fun mapOptionsLucky(food: Food): Food {
        food.opt = food.options?.mapNotNull {
            return@mapNotNull it.name?.run {
                Item(it.id, null, null, this, 0, 1)
            }
        }
        return food
    }

    /**
     * Sets the image span over the builder's last character, so callers append a space first for
     * the drawable to replace. The builder must be non-empty, since on an empty one the span would
     * start at -1. The bounds make the image 30 px wide and 40 px tall, with its top 20 px above
     * the baseline.
     */
    fun appendVertLine(builder: SpannableStringBuilder) {
        val vertLine = ResourcesUtil.getDrawable(R.drawable.ic_vert_line)
        vertLine.setBounds(0, -20, 30, 20)
        builder.setSpan(ImageSpan(vertLine),
            builder.length - 1,
            builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    /**
     * Formats with 0 passed as fixed, unlike the default of 2 in toTotalPrice; without an
     * AddressObj address the result is an empty string.
     */
    fun toMinimumInfo(minimum: Int, restaurant: Restaurant?) =
        when (val address = restaurant?.address) {
            is AddressObj -> "${formatPrice(minimum, address.country, 0)} ${ResourcesUtil.getString(R.string.food_minimum)}"
            else -> ""
        }

    /**
     * Returns an empty string when there are no fees or no free-delivery tier. Example: a tier
     * minimum of 2000 and a total of 1500 formats the 500 still needed, with toInt truncating the
     * difference. Otherwise the tier reached at totalPrice, if any, gives free_delivery_ok. Both
     * messages show the delivery amount minus the customer adjustment.
     */
    fun toDeliveryMessage(totalPrice: Int = 0, restaurant: Restaurant?): String {
        restaurant?.delivery?.fees?.run {
            val freeDelivery = getFreeDelivery(this) ?: return ""
            return when {
                freeDelivery.minimum > totalPrice ->
                    ResourcesUtil.getString(
                        R.string.free_delivery_diff,
                        toTotalPrice((freeDelivery.minimum - totalPrice).toInt(),
                            restaurant, null),
                        toTotalPrice((freeDelivery.delivery
                            - (freeDelivery.adjustments?.customer
                            ?: 0)),
                            restaurant, null))
                else -> {
                    val reached = getFreeDelivery(this, totalPrice)
                    if (reached != null) {
                        ResourcesUtil.getString(
                            R.string.free_delivery_ok,
                            toTotalPrice(reached.delivery - (reached.adjustments?.customer
                                ?: 0), restaurant, null))
                    } else ""
                }
            }
        }
        return ""
    }

    /**
     * Only an AddressObj address supplies a country; any other address, or none, formats with a
     * null country.
     */
    fun toTotalPrice(price: Int, restaurant: Restaurant?, fixed: Int? = 2) =
        when (val address = restaurant?.address) {
            is AddressObj -> formatPrice(price, address.country, fixed)
            else -> formatPrice(price, null, fixed)
        }


    /**
     * Returns null when showModify is false or the drawable cannot be loaded. The bounds are 28 by
     * 18 dp converted to pixels with the display density.
     */
    fun getModifySpan(context: Context, showModify: Boolean): ImageSpan? {
        if (!showModify) return null
        var span: ImageSpan? = null
        ResourcesUtil.getDrawable(OptionsModify().localize(), context)
            ?.run {
                setBounds(0, 0, (DisplayUtil.density * 28).toInt(), (DisplayUtil.density * 18).toInt())
                span = ImageSpan(this, ImageSpan.ALIGN_BOTTOM)
            }
        return span
    }
}
