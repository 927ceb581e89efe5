/*
 * Names the four RxJava schedulers that callers choose from for subscribing and observing work.
 */
package com.alvanex.network.executor

import io.reactivex.rxjava3.core.Scheduler

public interface PostExecutionThread {
    public val mainScheduler: Scheduler
    public val ioScheduler: Scheduler
    public val loopedIoScheduler: Scheduler
    public val computationScheduler: Scheduler
}
