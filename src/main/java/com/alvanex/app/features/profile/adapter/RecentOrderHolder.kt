/*
 * Builds the recent-order row of the profile list, which shows an order's status, its restaurant
 * name and a map image of its destination, and opens the order page on tap. create inflates the
 * row and starts a two-second fade-in of the map frame and image once per created holder, not once
 * per bind. bind stores the order in the view's tag, and the click handler set up in init reads it
 * back from there.
 */
package com.alvanex.app.features.profile.adapter

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alvanex.app.R
import com.alvanex.app.features.FeaturePageConst
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.model.Order
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.image.ImageLoader
import com.alvanex.base.model.localize
import com.alvanex.map.MapFacade
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.ThemeUtil
import com.alvanex.style.round.RoundImageView
import com.alvanex.style.round.RoundLayout

class RecentOrderHolder(private val view: View) :
    RecyclerView.ViewHolder(view) {

    companion object {
        fun create(parent: ViewGroup): RecentOrderHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.profile_item_recent_order, parent, false)
            alphaAddressView(itemView)
            return RecentOrderHolder(itemView)
        }

        private fun alphaAddressView(itemView: View) {
            val roundView = itemView.findViewById<RoundLayout>(R.id.round_order_address)
            ObjectAnimator.ofFloat(roundView, "alpha", 0f, 1f).apply {
                duration = 2000
            }.start()
            val addressView = itemView.findViewById<RoundImageView>(R.id.iv_order_address)
            addressView?.let {
                ObjectAnimator.ofFloat(addressView, "alpha", 0f, 1f).apply {
                    duration = 2000
                    // Besides running the fade, this listener sets alpha to 1 once the animation
                    // ends.
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            addressView.alpha = 1f
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                }.start()
            }
        }
    }

    private val addressView: RoundImageView = itemView.findViewById(R.id.iv_order_address)
    private val statusView: TextView = view.findViewById(R.id.tv_order_status)
    private val restaurantView: TextView = view.findViewById(R.id.tv_restaurant_label)

    init {
        view.clickWithTrigger {
            // Taps that come before the first bind, or that find a tag of another type, are
            // ignored.
            val order = (it.tag as? Order) ?: return@clickWithTrigger
            FeaturePageRouter.navigateRecentOrder(view.context, order, FeaturePageConst.REQUEST_CODE_RECENT_ORDER)
        }
    }

    /**
     * The status string resource name comes from the order state with dashes turned into
     * underscores, so a state of in-progress looks up status_in_progress. The map destination is
     * the delivery address, else the restaurant address, else an empty string.
     */
    fun bind(order: Order) {
        view.tag = order

        //bind order status
        statusView.text = ResourcesUtil.getString("status_" + order.obtainState().replace("-", "_"))

        //bind restaurant name
        restaurantView.text = order.restaurant?.name?.localize() ?: ""

        //bind address map image
        val destination =
            order.delivery?.address?.innerItemValue?.formatted ?: order.restaurant?.address?.innerItemValue?.formatted
            ?: ""
        val isDarkMode = ThemeUtil.isDarkMode()
        // The theme flag is read again at each bind and passed into the map URL request.
        val mapUrl = MapFacade.generateMapUrl(destination, isDarkMode)
        ImageLoader.load(addressView, mapUrl)
    }

}
