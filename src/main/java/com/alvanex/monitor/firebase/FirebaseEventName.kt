/*
 * Gathers the analytics event names in one place, so events are logged under matching keys; each
 * constant holds the snake_case name that is sent.
 */
package com.alvanex.monitor.firebase

object FirebaseEventName {
    const val rReorder = "r_reorder"
    const val rRefer = "r_refer"
    const val rAddItem = "r_add_item"
    const val rRemoveItem = "r_remove_item"
    const val rGetReceipt = "r_get_receipt"
    const val rLuckyCheckout = "r_lucky_checkout"
    const val rLuckyAdd = "r_lucky_add"
    const val rLuckyRemove = "r_lucky_remove"
    const val rLuckyRefresh = "r_lucky_refresh"
    /**
     * These two values carry a restaurant infix, unlike the other lucky names, so the constant
     * name and the sent name differ.
     */
    const val rLuckySwipe = "r_restaurant_lucky_swipe"
    const val rLuckySubmit = "r_restaurant_lucky_submit"
    const val rExitApp = "r_exit_app"
    const val rPoolOrder = "r_pool_order"
    const val rPoolCheckout = "r_pool_checkout"
    const val rMenuSelectTab = "r_menu_select_tab"
    const val rSearchMenu = "r_search_menu"
    const val rShowMore = "r_show_more"
    const val rPoolView = "r_pool_view"
    const val rScrollHorizontal = "r_scroll_horizontal"
    const val rSelectRestaurant = "r_select_restaurant"
    /**
     * Names are plain strings, so callers must use these constants to avoid typos splitting one
     * event into two.
     */
    const val rLeavePage = "r_leave_page"
}
