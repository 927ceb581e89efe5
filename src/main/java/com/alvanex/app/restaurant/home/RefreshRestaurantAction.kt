/*
 * A callback that emits true through the fragment's aRefreshRestaurant using onNext.
 */
package com.alvanex.app.restaurant.home

class RefreshRestaurantAction(private val fragment: RestaurantFloorFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.aRefreshRestaurant.onNext(true)
    }
}
