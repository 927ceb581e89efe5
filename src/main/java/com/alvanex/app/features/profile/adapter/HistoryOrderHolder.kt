/*
 * Fills one order row of a history list with the restaurant name, creation detail, price or rating
 * button, and a group marker, and dims cancelled orders. bind stores the order and its adapter
 * position as tags on both the row and the rating button. The listeners set once in init read
 * those tags at event time, so a reused holder routes the order it currently shows. A row click
 * opens the order page with a request code, and a rating touch opens driver rating.
 */
package com.alvanex.app.features.profile.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.alvanex.app.R
import com.alvanex.app.features.FeaturePageConst
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.profile.ProfileMapper
import com.alvanex.app.model.Order
import com.alvanex.base.extension.applyStyle
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.extension.touchWithTrigger
import com.alvanex.base.model.localize

class HistoryOrderHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    private val restaurantNameView = view.findViewById<TextView>(R.id.tv_order_restaurant_name)
    private val detailView = view.findViewById<TextView>(R.id.tv_order_detail)
    private val priceView = view.findViewById<TextView>(R.id.tv_order_price)
    private val ratingView = view.findViewById<Button>(R.id.btn_order_rating)
    private val groupView = view.findViewById<Group>(R.id.group_history_order)
    private val groupOrderView = view.findViewById<TextView>(R.id.tv_order_group_order)

    private val profileMapper = ProfileMapper()

    fun bind(order: Order, position: Int) {
        // Tags are rewritten on every bind because holders are recycled and the listeners read
        // them instead of capturing an order.
        view.tag = order
        view.setTag(R.id.tag_position, position)
        ratingView.tag = order
        ratingView.setTag(R.id.tag_position, position)

        restaurantNameView.text = order.restaurant?.name?.localize() ?: ""
        groupOrderView.visibility = if (order.group != null) View.VISIBLE else View.GONE
        detailView.text = profileMapper.mapOrderCreatedAt(order)
        priceView.text = profileMapper.mapOrderPrice(order)

        // Only the exact status "cancelled" dims the row to 0.2 alpha. Any other status, null
        // included, restores full alpha and re-enables rating, clearing state left from a previous
        // row.
        if (order.status == "cancelled") {
            groupView.applyStyle {
                it.alpha = 0.2f
            }
            ratingView.alpha = 0.2f
            ratingView.isEnabled = false
        } else {
            groupView.applyStyle {
                it.alpha = 1f
            }
            ratingView.alpha = 1f
            ratingView.isEnabled = true
        }

        // A null allowRating counts as false. Rating button and price swap places, so exactly one
        // of them is visible.
        if (order.allowRating == true) {
            ratingView.visibility = View.VISIBLE
            priceView.visibility = View.GONE
        } else {
            ratingView.visibility = View.GONE
            priceView.visibility = View.VISIBLE
        }
    }

    init {
        view.clickWithTrigger {
            val order = it.tag
            val position = it.getTag(R.id.tag_position)
            // The type checks skip navigation if the tags were never set or hold other types.
            if (order is Order && position is Int) {
                FeaturePageRouter.navigateOrderFromProfile(view.context, order, FeaturePageConst.REQUEST_CODE_HISTORY_ORDER, position)
            }
        }
        ratingView.touchWithTrigger { button, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val order = button.tag
                val position = button.getTag(R.id.tag_position)
                if (order is Order && position is Int) {
                    FeaturePageRouter.navigateDriverRating(view.context, order, position)
                }
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): HistoryOrderHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.profile_item_history_order, parent, false)
            return HistoryOrderHolder(view)
        }
    }
}
