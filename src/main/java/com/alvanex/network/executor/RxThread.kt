/*
 * Supplies schedulers from RxJava's standard pools and Android's main thread, plus one bound to
 * the injected looper thread's Looper.
 */
package com.alvanex.network.executor

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

public class RxThread @Inject constructor(public val looperThread: LooperThread) :
    PostExecutionThread {
    override val mainScheduler: Scheduler
        get() = AndroidSchedulers.mainThread()

    override val ioScheduler: Scheduler
        get() = Schedulers.io()

    /**
     * Reading this before the looper thread has started and prepared its Looper throws, because
     * looper is lateinit.
     */
    override val loopedIoScheduler: Scheduler
        get() = AndroidSchedulers.from(looperThread.looper)

    override val computationScheduler: Scheduler
        get() = Schedulers.computation()
}
