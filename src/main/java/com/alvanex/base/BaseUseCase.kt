/*
 * Gathers RxJava subscriptions from subclasses so one dispose() call cancels them together.
 */
package com.alvanex.base

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

open class BaseUseCase {

    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        // Once disposed, the composite immediately disposes any later additions.
        if (!disposable.isDisposed) disposables.add(disposable)
    }

    /**
     * 销毁，释放所有已添加的订阅
     */
    open fun dispose() {
        disposables.dispose()
    }

}
