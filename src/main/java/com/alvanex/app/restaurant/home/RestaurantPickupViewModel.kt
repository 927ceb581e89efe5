/*
 * Adds no state or behavior to BaseViewModel and only provides an injectable no-argument
 * constructor.
 */
package com.alvanex.app.restaurant.home

import com.alvanex.base.viewmodel.BaseViewModel

import javax.inject.Inject

class RestaurantPickupViewModel @Inject constructor() : BaseViewModel() {
}
