/*
 * Does the same as RefreshRestaurantAction: it emits true to aRefreshRestaurant.
 */
package com.alvanex.app.restaurant.home

class RefreshRestaurantLetAction(private val fragment: RestaurantFloorFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.aRefreshRestaurant.onNext(true)
    }
}
