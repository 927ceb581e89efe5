/*
 * Each State owns one CompositeDisposable, created once. add puts a subscription into its state's
 * group, and dispose clears that group, so the owner calls dispose at the matching lifecycle
 * event.
 */
package com.alvanex.base.lifecycle

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Subscriptions grouped by the lifecycle state that ends them.
 */
class LifecycleDisposables {

    enum class State { Pause, Stop, Destroy }

    private val disposables = State.values().associateWith { CompositeDisposable() }

    fun add(state: State, disposable: Disposable) {
        disposables.getValue(state).add(disposable)
    }

    /**
     * Disposes what was added for the state; later additions are kept again.
     */
    fun dispose(state: State) {
        disposables.getValue(state).clear()
    }
}
