/*
 * Fills one restaurant row of a menu list from a Restaurant model. bind ignores null input, then
 * sets the name text, which can carry a busy badge as an image span, and calls bindInfo. bindInfo
 * builds the delivery summary line and then sets the promotion, message and closed views. Text
 * pieces come from ResourcesUtil string lookups, and prices come from
 * RestaurantMapper.formatPrice, with the address country defaulting to "US". Views are looked up
 * once in the constructor and reused on every bind.
 */
package com.alvanex.app.features.menu.adapter.holder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.alvanex.app.R
import com.alvanex.app.restaurant.RestaurantMapper
import com.alvanex.app.restaurant.data.BusyImage
import com.alvanex.base.model.AddressObj
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.localize
import com.alvanex.style.DisplayUtil
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.view.CenterAlignImageSpan
import com.alvanex.style.view.headerlayout.SectionItemHolder

class RestaurantViewHolder(
    private val view: View
) : SectionItemHolder(view) {

    private val nameView = view.findViewById<TextView>(R.id.tv_restaurant_name)
    private val infoView = view.findViewById<TextView>(R.id.tv_restaurant_info)
    private val promotionView = view.findViewById<TextView>(R.id.tv_restaurant_promotion)
    private val vipPromotionView =
        view.findViewById<TextView>(R.id.tv_restaurant_vip_promotion)
    private val motdView = view.findViewById<TextView>(R.id.tv_restaurant_motd)
    private val motdGroupView = view.findViewById<Group>(R.id.group_restaurant_motd)
    private val closedView = view.findViewById<TextView>(R.id.tv_restaurant_closed)

    fun bind(item: Restaurant?) {
        item ?: return

        nameView.text = bindName(item)

        bindInfo(item)
    }

    /**
     * Appends two spaces after the name and places the busy span over the last one only, so the
     * name text itself stays unstyled. With no span, the plain localized name is returned, or an
     * empty builder when the name is null.
     */
    fun bindName(item: Restaurant): SpannableStringBuilder {
        val imageSpan: ImageSpan? = getBusySpan(item)
        val name = item.name?.localize() ?: ""
        val builder = SpannableStringBuilder(name)
        if (imageSpan != null) {
            builder.append("  ")
            builder.setSpan(
                imageSpan,
                builder.length - 1,
                builder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return builder
    }

    /**
     * Returns null unless delivery.busy is exactly true, or when the localized drawable cannot be
     * found; a found drawable gets fixed pixel bounds before it is wrapped.
     */
    private fun getBusySpan(item: Restaurant): ImageSpan? {
        if (item.delivery?.busy != true) {
            return null
        }
        val drawable = ResourcesUtil.getDrawable(BusyImage().localize(), view.context)
        return if (drawable != null) {
            drawable.setBounds(0, 0, 80, 45)
            CenterAlignImageSpan(drawable, ImageSpan.ALIGN_CENTER)
        } else {
            null
        }
    }

    private fun bindInfo(item: Restaurant) {
        val mapper = RestaurantMapper()
        var tagStr = ""
        val tags = item.tags
        if (tags != null && tags.size > 0) {
            // At most the first two tags are shown, each looked up as a "tags_"-prefixed string
            // and followed by a dot separator; with five tags, only indices 0 and 1 are used.
            val size = 2.coerceAtMost(tags.size)
            for (i in 0 until size) {
                tagStr = tagStr + ResourcesUtil.getString("tags_" + tags[i]) + " ⋅ "
            }
        }
        var deliveryStr: String
        val delivery = item.delivery
        val freeDelivery = mapper.computeFreeDelivery(delivery?.fees)
        val countryCode = (item.address as? AddressObj)?.country ?: "US"

        // When free-delivery data exists, the fee shown is the delivery amount minus the customer
        // adjustment, so delivery 300 with customer 100 formats 200, and the minimum is truncated
        // to Int. Otherwise the flat fee and the minimum are shown, each defaulting to 0.
        if (freeDelivery != null) {
            val fee = mapper.formatPrice(
                freeDelivery.delivery - (freeDelivery.adjustments?.customer ?: 0),
                countryCode,
                null
            )
            val minimum = mapper.formatPrice(freeDelivery.minimum.toInt(), countryCode, null)
            deliveryStr =
                tagStr + ResourcesUtil.getString("free_delivery", minimum, fee)
        } else {
            deliveryStr = tagStr + mapper.formatPrice(item.delivery?.fee?.flat ?: 0, countryCode, null) +
                    ResourcesUtil.getString("delivery_fee") + " ⋅ "
            deliveryStr += mapper.formatPrice(item.delivery?.minimum ?: 0, countryCode, null) +
                    ResourcesUtil.getString("delivery_min")
        }

        item.delivery?.estimate?.let {
            // prefer the average, otherwise the middle of min and max
            val est =
                (it.avg ?: ((it.min ?: 0.0) + (it.max ?: 0.0)) / 2).toInt()
            // With avg null, min 20.0 and max 35.0 give 27.5, which is truncated to 27 and
            // appended after a separator with the minutes label.
            deliveryStr += " ⋅ ${est}${ResourcesUtil.getString("min")}"
        }

        val spanString = SpannableStringBuilder(deliveryStr)
        // Only when a provider is set is a trailing space added, and the delivery icon span covers
        // just that space.
        if (item.delivery?.provider != null) {
            spanString.append(" ")
            val deliveryIcon =
                ResourcesUtil.getDrawable(R.drawable.ic_delivery)
            deliveryIcon.setBounds(0, -6, 80, 30)
            val iconSpan = CenterAlignImageSpan(
                deliveryIcon,
                ImageSpan.ALIGN_BASELINE
            )
            spanString.setSpan(
                iconSpan,
                spanString.length - 1,
                spanString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // A null delivery fee replaces the whole built summary with the out-of-delivery message in
        // the alert color.
        if (item.delivery?.fee == null) {
            infoView.text = ResourcesUtil.getString(R.string.error_address_out_of_delivery)
            infoView.setTextColor(
                ResourcesUtil.getColor(
                    R.color.alert
                )
            )
        } else {
            infoView.text = spanString
            infoView.setTextColor(
                ResourcesUtil.getColor(
                    R.color.subTextMenu
                )
            )
        }

        bindPromotion(item)

        item.motd?.let {
            val motdStr = "*${it.localize()}"
            motdGroupView.visibility = if (motdStr.isNotEmpty()) View.VISIBLE else View.GONE
            motdView.text = motdStr
        }
        // An explicit closed text takes precedence; otherwise the mapper decides, and a null
        // result hides the closed view.
        val closeMsg = if (item.closed != null) {
            item.closed?.localize()
        } else {
            mapper.mapClosed(item)
        }
        closedView.visibility = if (closeMsg != null) View.VISIBLE else View.GONE
        closedView.text = closeMsg
    }

    /**
     * Both promotions follow one pattern: a leading space carries a 12dp icon span at index 0, the
     * localized text follows it, and a null promotion hides its view.
     */
    private fun bindPromotion(item: Restaurant) {
        item.vipPromotion?.let {
            val drawable = ResourcesUtil.getDrawable(R.drawable.ic_crown)
            drawable.setBounds(
                0,
                0,
                DisplayUtil.dp2PxOffset(12f),
                DisplayUtil.dp2PxOffset(12f)
            )
            val imageSpan = CenterAlignImageSpan(drawable)
            val spanString = SpannableStringBuilder(" ").apply {
                append(it.localize())
            }
            spanString.setSpan(
                imageSpan,
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            vipPromotionView.text = spanString
            vipPromotionView.visibility = View.VISIBLE
        } ?: let {
            vipPromotionView.visibility = View.GONE
        }

        item.promotion?.let {
            val drawable = ResourcesUtil.getDrawable(R.drawable.ic_promotion)
            drawable.setBounds(0, 0, DisplayUtil.dp2PxOffset(12f), DisplayUtil.dp2PxOffset(12f))
            val imageSpan = CenterAlignImageSpan(drawable)
            val spanString = SpannableStringBuilder(" ").apply {
                append(it.localize())
            }
            spanString.setSpan(
                imageSpan,
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            promotionView.text = spanString
            promotionView.visibility = View.VISIBLE
        } ?: let {
            promotionView.visibility = View.GONE
        }
    }
}
