/*
 * An RxJava Consumer declared as an object, so one shared instance serves every subscription and
 * the MenuBean passed in is never read.
 */
package com.alvanex.app.features.menu

import com.alvanex.base.animation.Loading
import com.alvanex.base.model.MenuBean
import io.reactivex.rxjava3.functions.Consumer

/**
 * Hides the loading indicator once the menu arrives; the emitted value is unused.
 */
internal object HideMenuLoadingConsumer : Consumer<MenuBean> {
    override fun accept(it: MenuBean) = Loading.hideLoading()
}
