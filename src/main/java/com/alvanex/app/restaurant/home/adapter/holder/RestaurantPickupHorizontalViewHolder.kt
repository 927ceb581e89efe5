/*
 * Binds one restaurant into a horizontal pickup card and passes taps on the card to the click
 * callback. bind stores the restaurant as the root view's tag, which the click listener set up in
 * init reads back. It also stores an analytics event under a second tag key. It then fills the
 * plate images and the name, and picks one of two text layouts: the last order's items and time
 * when the restaurant has a last order, otherwise the info, distance, promotion and closed rows.
 */
package com.alvanex.app.restaurant.home.adapter.holder

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alvanex.app.R
import com.alvanex.app.databinding.RestaurantPickupHorizontalItemBinding
import com.alvanex.app.restaurant.adapter.RestaurantBindMapper
import com.alvanex.app.restaurant.adapter.holder.RestaurantHorizontalUiModel
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.image.ImageLoader
import com.alvanex.base.model.LastOrder
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.localize
import com.alvanex.monitor.firebase.FirebaseRestaurantEvent
import com.alvanex.style.DisplayUtil
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.view.CenterAlignImageSpan

/**
 * restaurant pickup horizontal view holder
 */
class RestaurantPickupHorizontalViewHolder(
    val binding: RestaurantPickupHorizontalItemBinding,
    private val clickItem: (restaurant: Restaurant) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The listener is set once per holder and reads whatever restaurant the latest bind stored in
     * the root tag, so a tap on a card whose tag is not a Restaurant does nothing.
     */
    init {
        binding.root.clickWithTrigger {
            (it.tag as? Restaurant)?.let(clickItem)
        }
    }

    /**
     * position is recorded as the restaurant index in the analytics event, so position 3 gives
     * rRestaurantIndex 3L.
     */
    fun bind(data: RestaurantHorizontalUiModel, position: Int, size: Int) {
        // Any other item type returns here and leaves the views and tags as they were.
        if (data !is RestaurantHorizontalUiModel.RestaurantItem) return
        val restaurant = data.restaurant
        binding.root.tag = restaurant
        binding.root.setTag(
            R.id.tag_firebase_event, FirebaseRestaurantEvent(
                rGroupType = data.group.type,
                rGroupId = data.group.groupId,
                rGroupIndex = data.groupIndex,
                rRestaurantIndex = position.toLong()
            )
        )
        val bindMapper = RestaurantBindMapper(restaurant, binding.root.context)

        val foodImages = bindMapper.bindFoodImage(restaurant)
        updateView(foodImages, restaurant)

        binding.tvRestaurantName.text = bindMapper.bindName()

        // bindOrder returns Unit, so the elvis branch runs only when lastOrder is null. A
        // restaurant with a last order never shows distance, promotions or the closed label.
        restaurant.lastOrder?.run(::bindOrder) ?: bindRestaurantInfo(bindMapper, restaurant)
    }

    /**
     * Reuses the info row for the ordered items and the promotion row for the order time. It hides
     * the VIP promotion and closed rows, which the other layout may have shown on this reused
     * holder.
     */
    private fun bindOrder(lastOrder: LastOrder?) {
        if (lastOrder == null) return

        binding.tvRestaurantInfo.text = lastOrder.items?.localize()
        binding.tvRestaurantInfo.visibility =
            if (binding.tvRestaurantInfo.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvRestaurantVipPromotion.visibility = View.GONE
        binding.tvRestaurantClosed.visibility = View.GONE
        // The clock icon is bounded to a 12dp square so the span can draw it inline with the text.
        val drawable = ResourcesUtil.getDrawable(R.drawable.ic_clock)
        drawable.setBounds(
            0, 0, DisplayUtil.dp2PxOffset(12f),
            DisplayUtil.dp2PxOffset(12f)
        )
        val imageSpan = CenterAlignImageSpan(drawable)
        // The span covers only index 0 of the two-space prefix, so the icon replaces the first
        // space and the second space separates it from the time text.
        val spannableString = SpannableStringBuilder("  ")
        spannableString
            .append(lastOrder.time?.localize() ?: "")
            .setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        binding.tvRestaurantPromotion.visibility = if (lastOrder.time == null)  View.GONE else View.VISIBLE
        binding.tvRestaurantPromotion.text = spannableString
    }

    private fun bindRestaurantInfo(bindMapper: RestaurantBindMapper, item: Restaurant) {

        val bindInfo = bindMapper.bindInfo(false, true, 1)
        // The distance is an Int: 2 becomes " ⋅ 2" followed by the unit string. A null distance adds
        // nothing.
        val distance = item.distance?.run{ " ⋅ $this${ResourcesUtil.getString(R.string.pickup_unit_miles)}"}?: ""
        // The distance suffix goes after the mapper's info text, and the row hides only when both
        // are empty.
        val info = bindInfo.first.append(distance)

        binding.tvRestaurantInfo.text = info
        binding.tvRestaurantInfo.visibility = if (info.isNotEmpty()) View.VISIBLE else View.GONE

        val binVipPromotion = bindMapper.bindVipPromotion()
        val binPromotion = bindMapper.bindPromotion()

        binding.tvRestaurantVipPromotion.visibility =
            if (binVipPromotion.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvRestaurantPromotion.visibility =
            if (binPromotion.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.tvRestaurantVipPromotion.text = binVipPromotion
        binding.tvRestaurantPromotion.text = binPromotion

        // Only the first element of the pair is used, and a null text hides the closed label.
        val bindClosed = bindMapper.bindClosed()
        binding.tvRestaurantClosed.visibility = if (bindClosed.first == null) View.GONE else View.VISIBLE
        binding.tvRestaurantClosed.text = bindClosed.first
    }

    /**
     * Both food images get the placeholder before any URL loads. This way a reused holder never
     * keeps the previous restaurant's dishes when the new restaurant has fewer than two images.
     */
    private fun updateView(foodImages: List<String>, item: Restaurant) {
        val size = foodImages.size
        val restaurant = item
        setMenuBackground(binding.ivLeftBg, restaurant)
        setMenuBackground(binding.ivMiddleBg, restaurant)
        ImageLoader.load(binding.ivLeft, R.drawable.dish_placeholder)
        ImageLoader.load(binding.ivMiddle, R.drawable.dish_placeholder)
        if (foodImages.isNotEmpty()) {
            // The food images load only when at least two URLs exist. With fewer, the food images
            // show the placeholder and only the plate backgrounds are set.
            if (size > 1) {
                ImageLoader.load(binding.ivLeft, foodImages[0])
                ImageLoader.load(binding.ivMiddle, foodImages[1])
            }
        }
    }

    /**
     * vip is compared with true, so both false and null select the plain plate.
     */
    private fun setMenuBackground(view: ImageView, item: Restaurant) {
        view.setImageResource(
            if (item.vip == true) {
                R.drawable.bg_plate_membership
            } else {
                R.drawable.bg_plate
            }
        )
    }
}
