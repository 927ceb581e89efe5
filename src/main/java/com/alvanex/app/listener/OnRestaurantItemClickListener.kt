/*
 * Callback contract for a tapped restaurant item, which may be null.
 */
package com.alvanex.app.listener

import com.alvanex.base.model.Restaurant

interface OnRestaurantItemClickListener {
    fun onItemClick(item: Restaurant?)
}
