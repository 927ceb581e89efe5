package com.alvanex.base.lifecycle.weak

import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlin.coroutines.suspendCoroutine

class WeakRef<T : Any>(any: T) {
    private val weakRef = WeakReference(any)

    /**
     * Throws once the referent is collected, so a coroutine caller ends as cancelled rather than
     * failed.
     */
    fun get(): T = weakRef.get() ?: throw CancellationException("WeakRef cancel")

    // The continuation is never resumed; a cleared reference is only reported.
    suspend operator fun invoke(): T = suspendCoroutine {
        val w = weakRef.get()
        if (w == null) {
            print("weakRef cancellation exception")
        }
    }
}
