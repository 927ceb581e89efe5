package com.alvanex.network.executor

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Abstract class for a Use Case that returns an instance of a {@link Single}
 */
public abstract class SingleUseCase<T, in Params>(private val postExecutionThread: PostExecutionThread) {

    private val disposables = CompositeDisposable()

    /**
     * Builds a [Single] which will be used when the current
     * [SingleUseCase] is executed.
     */
    protected abstract fun buildUseCaseObservable(params: Params? = null): Single<T>

    /**
     * Executes the current use case.
     *
     * @param singleObserver [DisposableSingleObserver] which will be listening to the observable build
     * by [.buildUseCaseObservable] ()} method.
     * @param params Parameters (Optional) used to build/execute this use case.
     */
    public fun execute(singleObserver: DisposableSingleObserver<T>, params: Params? = null) {
        // Work always subscribes on Schedulers.io(), whatever the injected thread provides; only
        // delivery uses mainScheduler.
        this.buildUseCaseObservable(params)
            .subscribeOn(Schedulers.io())
            .observeOn(postExecutionThread.mainScheduler)
            .subscribeWith(singleObserver)
            .also(::addDisposable)
    }

    /**
     * An observer that is already disposed is not added to the composite.
     */
    private fun addDisposable(disposable: Disposable) {
        if (!disposable.isDisposed) {
            disposables.add(disposable)
        }
    }

    /**
     * Dispose from current [CompositeDisposable].
     */
    public open fun dispose() {
        // This is permanent: a disposed CompositeDisposable disposes anything added later, so
        // observers passed to later execute calls never receive results.
        disposables.dispose()
    }
}
