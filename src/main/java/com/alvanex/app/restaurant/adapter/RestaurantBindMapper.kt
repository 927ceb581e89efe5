/*
 * Builds the styled texts, colours and image list used to show one Restaurant: its name with a
 * badge, VIP and regular promotion lines, a closed message, a delivery info line and food image
 * URLs. Each bind method starts a fresh SpannableStringBuilder from the item's fields and places
 * drawables through CenterAlignImageSpan on padding spaces added before or after the text.
 * bindClosed and bindInfo return the text paired with a colour from resources. bindClosed also
 * writes item.isClosed back onto the model it was given. The optional context is passed to every
 * ResourcesUtil drawable and colour lookup except the delivery icon.
 */
package com.alvanex.app.restaurant.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import com.alvanex.app.R
import com.alvanex.app.restaurant.RestaurantMapper
import com.alvanex.app.restaurant.data.BusyImage
import com.alvanex.app.restaurant.data.localRestaurantTags
import com.alvanex.base.model.AddressObj
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.localize
import com.alvanex.style.DisplayUtil
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.view.CenterAlignImageSpan

class RestaurantBindMapper(
    private val item: Restaurant,
    private val context: Context? = null
) {
    /**
     * Only one badge is shown, and busy wins over the reward coin. The span covers the last
     * appended space: busy appends two spaces, so one stays as a gap before the image, while the
     * coin appends only one.
     */
    fun bindName(): SpannableStringBuilder {
        val coinSpan = getCoinSpan(item)
        val busySpan = getBusySpan(item)
        return when {
            busySpan != null -> {
                SpannableStringBuilder(item.name?.localize() ?: "").apply {
                    append("  ")
                    val endIndex = length
                    setSpan(busySpan, endIndex - 1, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            coinSpan != null -> {
                SpannableStringBuilder(item.name?.localize() ?: "").apply {
                    append(" ")
                    val endIndex = length
                    setSpan(coinSpan, endIndex - 1, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            else -> SpannableStringBuilder(item.name?.localize() ?: "")
        }
    }

    private fun getCoinSpan(item: Restaurant): ImageSpan? =
        if (item.reward?.enabled != true) {
            null
        } else {
            // A missing balance counts as 0, which still selects ic_coin_0.
            val balance = item.reward?.balance ?: 0
            val coin = getCoinDrawable(balance)
            // 40 by 22 units scaled by screen density into pixels.
            coin?.setBounds(
                0,
                0,
                (DisplayUtil.density * 40).toInt(),
                (DisplayUtil.density * 22).toInt()
            )
            if (coin != null) {
                CenterAlignImageSpan(coin, ImageSpan.ALIGN_BASELINE)
            } else {
                null
            }
        }

    private fun getBusySpan(item: Restaurant): ImageSpan? {
        return if (item.delivery?.busy != true) {
            null
        } else {
            val busy = ResourcesUtil.getDrawable(BusyImage().localize(), context)
            // These bounds are raw pixels, not scaled by density as the coin's are.
            busy?.setBounds(
                0,
                0,
                80,
                45
            )
            if (busy != null) {
                CenterAlignImageSpan(busy, ImageSpan.ALIGN_CENTER)
            } else {
                null
            }
        }
    }

    private fun getCoinDrawable(balance: Int): Drawable? {
        // Integer division picks the tier. A balance of 999 gives 9 and ic_coin_2, 1000 gives
        // ic_coin_3, 50 gives 0 and ic_coin_0, and -150 gives -1, so there is no drawable and no
        // coin span.
        val coin = balance / 100
        return when {
            coin >= 10 -> ResourcesUtil.getDrawable(
                R.drawable.ic_coin_3,
                context
            )
            coin >= 5 -> ResourcesUtil.getDrawable(R.drawable.ic_coin_2, context)
            coin >= 1 -> ResourcesUtil.getDrawable(R.drawable.ic_coin_1, context)
            coin >= 0 -> ResourcesUtil.getDrawable(R.drawable.ic_coin_0, context)
            else -> null
        }
    }

    /**
     * Null when vipPromotion is absent. The crown, 12 dp square, sits on the first of two leading
     * spaces, and the second space is the gap before the text.
     */
    fun bindVipPromotion(): SpannableStringBuilder? = item.vipPromotion?.let {
        val drawableFree = ResourcesUtil.getDrawable(R.drawable.ic_crown, context).apply {
            setBounds(0, 0, DisplayUtil.dp2PxOffset(12f), DisplayUtil.dp2PxOffset(12f))
        }
        CenterAlignImageSpan(drawableFree).let {
            SpannableStringBuilder("  ").apply {
                append(item.vipPromotion?.localize())
                setSpan(it, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
    }

    /**
     * Same layout as bindVipPromotion, with the promotion icon and the promotion text.
     */
    fun bindPromotion(): SpannableStringBuilder? = item.promotion?.let {
        val drawableFree = ResourcesUtil.getDrawable(R.drawable.ic_promotion, context).apply {
            setBounds(0, 0, DisplayUtil.dp2PxOffset(12f), DisplayUtil.dp2PxOffset(12f))
        }
        CenterAlignImageSpan(drawableFree).let {
            SpannableStringBuilder("  ").apply {
                append(item.promotion?.localize())
                setSpan(it, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
    }

    fun bindClosed(): Pair<SpannableStringBuilder?, Int> {
        // Overwrites item.isClosed on the shared model as a side effect.
        item.isClosed = RestaurantMapper().mapClosed(item)
        // A temporary closure (closed) wins; otherwise the mapped hours message item.isClosed()
        // is used, and a null result yields a null first value.
        val notAvailableText = if (item.closed != null) item.closed?.localize() else item.isClosed()
        val spannableTime = notAvailableText?.let {
            SpannableStringBuilder(it)
        }
        // The alert colour is returned even when the text is null.
        val color = ResourcesUtil.getColor(R.color.alert, context)
        return (spannableTime to color)
    }

    /**
     * Builds a line such as "tag ⋅ tag ⋅ fee ⋅ minimum ⋅ time". With isOnlyShowTag set, only the
     * tags are kept, and the separator after the last one is dropped.
     */
    fun bindInfo(
        isShowDelivery: Boolean = true,
        isOnlyShowTag: Boolean = false,
        tagSize: Int = 2
    ): Pair<SpannableStringBuilder, Int> {
        val dotSpan = " \u22c5 "
        var deliveryText = ""
        if (item.tags != null && !item.tags.isNullOrEmpty()) {
            // The loop runs min(tags.size, tagSize) times: 5 tags with tagSize 2 give 2 passes,
            // and 1 tag gives 1.
            for (i in 0 until ((item.tags?.size ?: 0).takeIf {
                it <= tagSize
            } ?: tagSize)) {
                // Each tag is shown through the string resource named "tags_" followed by the tag.
                deliveryText += ResourcesUtil.getString("tags_" + item.tags?.get(i))
                // separate each tag from the following text
                if (!isOnlyShowTag || i < minOf(item.tags?.size ?: 0, tagSize) - 1)
                    deliveryText += dotSpan
            }
        }
        if (!isOnlyShowTag) {
            val mapper = RestaurantMapper()
            // The address country is passed to formatPrice as the currency argument. It falls back
            // to "US" when the address is not an AddressObj or has no country.
            val currency =
                (item.address as? AddressObj)?.country
                    ?: "US"
            val freeCondition = mapper.computeFreeDelivery(item.delivery?.fees)
            deliveryText += if (freeCondition != null) {
                // Free-delivery case: the charge shown is delivery minus the customer adjustment.
                // For example, 500 with an adjustment of 200 formats 300, alongside the minimum,
                // in the "free_delivery" string.
                val deliveryFixed =
                    freeCondition.delivery - (freeCondition.adjustments?.customer ?: 0)
                val delivery = mapper.formatPrice(deliveryFixed, currency, null)

                val minimumFixed = freeCondition.minimum
                val minimum = mapper.formatPrice(minimumFixed.toInt(), currency, null)
                ResourcesUtil.getString("free_delivery", minimum, delivery)
            } else {
                // Otherwise the flat fee and the order minimum are joined by the dot separator,
                // and missing values format as 0.
                mapper.formatPrice((item.delivery?.fee?.flat ?: 0), currency, null) +
                        ResourcesUtil.getString("delivery_fee") + dotSpan + mapper.formatPrice(
                    item.delivery?.minimum ?: 0,
                    currency,
                    null
                ) +
                        ResourcesUtil.getString("delivery_min")
            }
            item.delivery?.estimate?.let {
                if (isShowDelivery) {
                    // Without avg, the midpoint of min and max is used, with missing bounds as 0.
                    // For example, 20.0 and 40.0 give "30", while an average of 75 shows "60+".
                    val avg =
                        it.avg ?: (((it.min ?: 0.0) + (it.max ?: 0.0)) / 2)

                    deliveryText = "$deliveryText$dotSpan" +
                            ((avg.toInt().takeIf {
                                it <= 60
                            }?.toString() ?: "60+")) +
                            ResourcesUtil.getString("min")
                }
            }
        }

        val spannableTime = SpannableStringBuilder(deliveryText).apply {
            // The delivery-provider icon goes on a trailing space. Its bounds are raw pixels with
            // a -6 top offset, and it is loaded without the context.
            if (item.delivery?.provider != null && isShowDelivery) {
                append(" ")
                setSpan(
                    ResourcesUtil.getDrawable(R.drawable.ic_delivery).also {
                        it.setBounds(0, -6, 80, 30)
                    }.let {
                        CenterAlignImageSpan(it, ImageSpan.ALIGN_BASELINE)
                    },
                    length - 1,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        val color = ResourcesUtil.getColor(R.color.subTextMenu, context)
        return (spannableTime to color)
    }

    /**
     * Reads the item passed as a parameter, not the one given to the constructor. The first tag,
     * or "default", chooses the local fallback images.
     */
    fun bindFoodImage(
        item: Restaurant
    ): List<String> {
        val result = mutableListOf<String>()
        val tag = if (!item.tags.isNullOrEmpty()) item.tags?.get(0) ?: "default" else "default"
        // True only when items is non-null and non-empty. Every non-empty remote URL is kept, even
        // beyond three, and local images only top the list up to three.
        if (item.items != null && item.items?.isNotEmpty() != false) {
            item.items?.forEach {
                if (!it.image?.url.isNullOrEmpty()) {
                    result.add(it.image?.url ?: "")
                }
            }
            // fill up to 3 images with the tag's local images
            (localRestaurantTags[tag]?.images ?: listOf()).forEach { s ->
                if (result.size < 3) {
                    result.add(s)
                }
            }
        } else {
            // With no items, all the tag's local images are used, falling back to the "default"
            // entry when the tag is unknown, or to an empty list.
            result.addAll(localRestaurantTags[tag]?.images?.toMutableList()
                ?: localRestaurantTags["default"]?.images?.toMutableList() ?: mutableListOf())
        }
        return result
    }
}
