/*
 * Hides the floor list by making it fully transparent; the view keeps its layout space.
 */
package com.alvanex.app.restaurant.home

internal suspend fun RestaurantFloorFragment.hideRecyclerList() {
    binding.recyclerFloorList?.alpha = 0f
}
