/*
 * Flat-maps each menu into a one-item Observable that emits that same menu unchanged, so the
 * stream passes it through as is.
 */
package com.alvanex.app.features.menu

import com.alvanex.base.model.MenuBean

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object MenuWithFoodMapper : Function<MenuBean, ObservableSource<out MenuBean>> {
    override fun apply(menu: MenuBean): ObservableSource<out MenuBean> =
        Observable.just(menu)
}
