/*
 * Ties RxJava disposables to lifecycle callbacks: the untilPause, untilStop and untilDestroy
 * extensions file a disposable under a state, and onPause, onStop or onDestroy hands that state to
 * lifecycleDisposables.dispose.
 */
package com.alvanex.base.lifecycle

import io.reactivex.rxjava3.disposables.Disposable

interface DisposeOnLifecycleActivity {
    val lifecycleDisposables: LifecycleDisposables

    fun onPause() = lifecycleDisposables.dispose(LifecycleDisposables.State.Pause)

    fun onStop() = lifecycleDisposables.dispose(LifecycleDisposables.State.Stop)

    fun onDestroy() = lifecycleDisposables.dispose(LifecycleDisposables.State.Destroy)

    /**
     * Returns the receiver itself through also, so the call can end a subscribe chain.
     */
    fun Disposable.untilPause() =
        also { lifecycleDisposables.add(LifecycleDisposables.State.Pause, it) }

    fun Disposable.untilStop() =
        also { lifecycleDisposables.add(LifecycleDisposables.State.Stop, it) }

    fun Disposable.untilDestroy() =
        also { lifecycleDisposables.add(LifecycleDisposables.State.Destroy, it) }
}
