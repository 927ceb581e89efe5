/*
 * Shows one restaurant card in a horizontal list. bind stores the Restaurant and a
 * FirebaseRestaurantEvent as tags on the root view, and the click listener set once in init reads
 * them back, so clicks do nothing until bind has run. bind then fills the images and name. After
 * that it takes one of two branches: the last order with its time, or info, promotions and pool.
 * Both branches also set the closed label.
 */
package com.alvanex.app.restaurant.adapter.holder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.databinding.RestaurantHorizontalItemBinding
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.restaurant.adapter.RestaurantBindMapper
import com.alvanex.base.analytics.AnalyticsFacade
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.image.ImageLoader
import com.alvanex.base.model.LastOrder
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.RestaurantPool
import com.alvanex.base.model.localize
import com.alvanex.base.tools.SimpleDateUtils
import com.alvanex.monitor.firebase.FirebaseRestaurantEvent
import com.alvanex.style.DisplayUtil
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.view.CenterAlignImageSpan

class RestaurantHorizontalViewHolder(
    val binding: RestaurantHorizontalItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The listener is attached once per holder, and it reads the tags on each click. A
        // recycled holder therefore always acts on the restaurant that was bound most recently.
        binding.root.clickWithTrigger {

            // The tag is set by bind. If it is missing or not a Restaurant, the click is ignored,
            // with no navigation and no logging.
            val restaurant = it.tag as? Restaurant ?: return@clickWithTrigger
            FeaturePageRouter.navigateMenuForBusy(binding.root.context, restaurant)


            // record firebase analytics event
            (it.getTag(R.id.tag_firebase_event) as? FirebaseRestaurantEvent)?.run {
                // Only restaurants with a pool get rPoolTime. It is the seconds until
                // pool.expiresAt, and the updated event is written back under the same tag.
                restaurant.pool?.let { pool -> rPoolTime = SimpleDateUtils.toDateDiffSeconds(pool.expiresAt) }
                it.setTag(R.id.tag_firebase_event, this)
            }
            // The clicked view is passed in, and its firebase event tag has just been refreshed.
            AnalyticsFacade.logEvent(it, "r_select_restaurant")
        }
    }

    fun bind(data: RestaurantHorizontalUiModel, position: Int, size: Int) {
        // Any other model variant leaves the views exactly as they were.
        if (data is RestaurantHorizontalUiModel.RestaurantItem) {
            val item = data
            val restaurant = item.restaurant

            binding.root.tag = restaurant
            // The event records the group's type and id, the item's index within the group, and
            // the adapter position as a Long. The size parameter is not used.
            binding.root.setTag(
                    R.id.tag_firebase_event, FirebaseRestaurantEvent(
                    item.group.type,
                    item.group.groupId,
                    item.groupIndex,
                    position.toLong()
                )
            )

            // A new mapper is built for each bind and shared by the helpers below.
            val mapper = RestaurantBindMapper(restaurant, binding.root.context)

            updateView(mapper.bindFoodImage(restaurant), restaurant)

            binding.tvRestaurantName.text = mapper.bindName()

            // A last order takes precedence: the VIP promotion and pool are hidden and the info shows the order.
            if (item.restaurant.lastOrder != null) {
                binding.tvRestaurantInfo.visibility = View.VISIBLE
                binding.tvRestaurantVipPromotion.visibility = View.GONE
                binding.rtvPool.visibility = View.GONE
                // Visibility is set before bindOrder runs, because bindOrder does not touch these
                // three views.
                bindOrder(mapper, item.restaurant.lastOrder)
            } else {
                // This branch resets the pool view itself and sets every view that the last-order
                // branch hides.
                bindRestaurantInfo(mapper, item.restaurant)
            }
        }
    }

    private fun bindOrder(bindMapper: RestaurantBindMapper, lastOrder : LastOrder?) {
        lastOrder?.let {
            binding.tvRestaurantInfo.text = it.items?.localize()
            val mDrawable = ResourcesUtil.getDrawable(R.drawable.ic_clock).also { drawable ->
                val dp12 = DisplayUtil.dp2PxOffset(12f)
                // An ImageSpan draws its drawable at these bounds, so the clock is 12dp square.
                drawable.setBounds(0, 0, dp12, dp12)
            }
            val imageSpan = CenterAlignImageSpan(mDrawable)
            val content = SpannableStringBuilder().apply {
                // There are two spaces. The span covers index 0..1, so the first space becomes the
                // clock icon and the second one separates it from the time. For example, "10:30"
                // displays as icon, space, "10:30".
                append("  ")
                append(lastOrder.time?.localize() ?: "")
                setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            // When the order has no time, the promotion line is hidden, even though its text is
            // still set to the icon alone.
            binding.tvRestaurantPromotion.visibility = if (it.time != null) View.VISIBLE else View.GONE
            binding.tvRestaurantPromotion.text = content

            // closed
            val closedPair = bindMapper.bindClosed()
            // The closed label shows only when the mapper returns non-null text in first.
            binding.tvRestaurantClosed.visibility = if (closedPair.first == null) View.GONE else View.VISIBLE
            binding.tvRestaurantClosed.text = closedPair.first
        }
    }

    private fun bindRestaurantInfo(bindMapper: RestaurantBindMapper, item: Restaurant) {
        //info
        val infoPair = bindMapper.bindInfo(false)
        // An empty info string hides the view. The pair's second value is the text color.
        binding.tvRestaurantInfo.visibility = if (infoPair.first.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvRestaurantInfo.text = infoPair.first
        binding.tvRestaurantInfo.setTextColor(infoPair.second)
        //promotion
        val vipPromotion = bindMapper.bindVipPromotion()
        val promotion = bindMapper.bindPromotion()
        // Each promotion line hides separately when it is null or empty.
        binding.tvRestaurantVipPromotion.visibility = if (vipPromotion.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvRestaurantPromotion.visibility = if (promotion.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvRestaurantVipPromotion.text = vipPromotion
        binding.tvRestaurantPromotion.text = promotion
        //closed
        val closedPair = bindMapper.bindClosed()
        binding.tvRestaurantClosed.visibility = if (closedPair.first == null) View.GONE else View.VISIBLE
        binding.tvRestaurantClosed.text = closedPair.first
        // The pool is hidden first, so a recycled view does not keep a previous restaurant's pool.
        // It becomes visible again only through bindPool.
        binding.rtvPool.visibility = View.GONE
        // pool
        if (item.pool != null) {
            bindPool(item.pool)
        }
    }

    private fun bindPool(pool: RestaurantPool?) {
        if (pool != null) {
            binding.rtvPool.visibility = View.VISIBLE
            binding.rtvPool.setMessage(pool.message?.localize())
            binding.rtvPool.setExpireAt(pool.expiresAt)
        }
    }

    private fun updateView(foodImages: List<String>, item: Restaurant) {
        val imageSize = foodImages.size

        setMenuBackground(binding.ivLeftBg, item)
        setMenuBackground(binding.ivMiddleBg, item)

        // The food images load only when there are at least two; with zero or one image both
        // image views show the placeholder.
        if (!foodImages.isNullOrEmpty() && imageSize > 1) {
            ImageLoader.load(binding.ivLeft, foodImages[0])
            ImageLoader.load(binding.ivMiddle, foodImages[1])
        } else {
            ImageLoader.load(binding.ivLeft, R.drawable.dish_placeholder)
            ImageLoader.load(binding.ivMiddle, R.drawable.dish_placeholder)
        }

    }

    private fun setMenuBackground(view: ImageView, item: Restaurant) {
        // Only vip == true picks the membership plate. False and null both fall back to the
        // regular plate.
        if (item.vip == true) {
            view.setImageResource(R.drawable.bg_plate_membership)
        } else {
            view.setImageResource(R.drawable.bg_plate)
        }
    }


}
