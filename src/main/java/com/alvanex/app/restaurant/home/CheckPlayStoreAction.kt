/*
 * A zero-argument callback that calls the fragment's checkPlayStore with true.
 */
package com.alvanex.app.restaurant.home

class CheckPlayStoreAction(private val fragment: RestaurantFloorFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.checkPlayStore(true)
    }
}
