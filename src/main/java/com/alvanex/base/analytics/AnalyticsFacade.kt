/*
 * Sends analytics to Firebase: user properties from a Customer, and events built from view tags,
 * foods or cart entries. Each event except a ready-made one is stamped with the shared
 * ScrollDepthFacade.scrollDepth before FirebaseMonitor.logEvent. Scroll logging hooks a
 * RecyclerView listener that waits for a drag or fling to come to rest, then logs the tag of the
 * first visible item. Views must carry their event under R.id.tag_firebase_event for the view and
 * scroll paths to log anything.
 */
package com.alvanex.base.analytics

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.alvanex.base.R
import com.alvanex.base.model.Cart
import com.alvanex.base.model.Customer
import com.alvanex.base.model.Food
import com.alvanex.base.model.mapper.BaseMapper
import com.alvanex.monitor.firebase.FirebaseEvent
import com.alvanex.monitor.firebase.FirebaseMenuEvent
import com.alvanex.monitor.firebase.FirebaseMonitor
import com.alvanex.monitor.firebase.FirebaseRestaurantEvent


object AnalyticsFacade {

    fun updateUserProp(customer: Customer?) {
        // A null customer leaves all properties untouched. Otherwise every key is written, and a
        // null value clears that property in Firebase Analytics.
        customer ?: return
        setUserProp("orderCount", customer.orderCount?.toString())
        setUserProp("region__id", customer.region?.id)
        setUserProp(
            "subscription_status",
            customer.subscription?.status
        )
        setUserProp(
            "createdAt",
            formatDate(customer.createdAt)
        )
        setUserProp("language", customer.language)
        setUserProp(
            "lastOrder_createdAt",
            customer.lastOrder?.createdAt
        )
    }

    /**
     * A null date, or one that fails to parse, gives null. The ISO (UTC) input is formatted as
     * yyyyMM in the device's zone.
     */
    private fun formatDate(date: String?): String? {
        // formatTime gives "" for a time that does not parse.
        return BaseMapper().formatTime(date, "yyyyMM")?.takeIf { it.isNotEmpty() }
    }

    private fun setUserProp(key: String, prop: String?) {
        Firebase.analytics.setUserProperty(key, prop)
    }

    fun horizontalScrollRestaurant(recyclerView: RecyclerView?, eventName: String) {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Any scroll while dragging or settling sets this flag, and the next idle clears it.
            // So each gesture logs at most one event, and idle changes without scrolling log none.
            var isDraggingOrFling = false
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                    || recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING
                ) isDraggingOrFling = true
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!isDraggingOrFling || recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE)
                    return
                isDraggingOrFling = false
                (recyclerView.layoutManager as? LinearLayoutManager)?.let { lm ->
                    lm.findViewByPosition(lm.findFirstVisibleItemPosition())?.let { view ->
                        (view.getTag(R.id.tag_firebase_event) as? FirebaseRestaurantEvent)?.let {
                            // Only a LinearLayoutManager (or subclass) with a
                            // FirebaseRestaurantEvent tag on the first visible view reaches here.
                            // The depth is written into the tag object itself, so the tag keeps
                            // the last value.
                            it.rScrollDepth = ScrollDepthFacade.scrollDepth
                            FirebaseMonitor.logEvent(eventName, it)
                        }
                    }
                }
            }
        })
    }

    fun logEvent(view: View, eventName: String) {
        // Views without a FirebaseEvent tag log nothing. The tag is updated in place with the
        // current depth.
        val tag = view.getTag(R.id.tag_firebase_event) as? FirebaseEvent ?: return
        tag.rScrollDepth = ScrollDepthFacade.scrollDepth
        FirebaseMonitor.logEvent(eventName, tag)
    }

    fun logEvent(food: Food, eventName: String) {
        // A food without a category logs an event whose category fields are all null.
        val menuEvent = FirebaseMenuEvent(
            rCategoryType = food.category?.categoryType,
            rCategoryId = food.category?.id,
            rCategoryIndex = food.category?.categoryIndex?.toLong(),
            rFoodIndex = food.category?.foodIndex?.toLong(),
            rScrollDepth = ScrollDepthFacade.scrollDepth
        )
        if (menuEvent is FirebaseEvent) {
            FirebaseMonitor.logEvent(eventName, menuEvent)
        }
    }

    fun logEvent(cart: Cart, cartIndex: Int, eventName: String) {
        // cartIndex is sent as the food index, and the category type and index are left unset.
        val menuEvent = FirebaseMenuEvent(
            rCategoryId = cart.categoryId,
            rFoodIndex = cartIndex.toLong(),
            rScrollDepth = ScrollDepthFacade.scrollDepth
        )
        if (menuEvent is FirebaseEvent) {
            FirebaseMonitor.logEvent(eventName, menuEvent)
        }
    }

    fun logEvent(event: FirebaseEvent, eventName: String) {
        // Unlike the other overloads, this sends the event as given, with no scroll depth stamped
        // on it.
        FirebaseMonitor.logEvent(eventName, event)
    }
}
