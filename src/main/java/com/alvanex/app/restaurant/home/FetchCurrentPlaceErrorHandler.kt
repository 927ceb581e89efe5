/*
 * An Rx error consumer that only hides the global loading indicator and ignores the throwable.
 */
package com.alvanex.app.restaurant.home

import com.alvanex.base.animation.Loading
import io.reactivex.rxjava3.functions.Consumer

object FetchCurrentPlaceErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        Loading.hideLoading()
    }
}
