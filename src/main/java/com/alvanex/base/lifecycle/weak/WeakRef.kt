/*
 * Holds a value only weakly and turns a cleared reference into a CancellationException, so callers
 * stop instead of touching a collected object, whether they read it with get or suspend through
 * invoke.
 */
package com.alvanex.base.lifecycle.weak

import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class WeakRef<T : Any>(any: T) {
    private val weakRef = WeakReference(any)

    /**
     * Throws rather than returning null once the referent has been collected.
     */
    fun get(): T = weakRef.get() ?: throw CancellationException("WeakRef cancel")

    // Resumes with the referent, or ends as cancelled once the reference is cleared.
    suspend operator fun invoke(): T = suspendCoroutine {
        // The block resumes at once, so the coroutine never actually waits here.
        val w = weakRef.get()
        if (w == null) {
            print("weakRef cancellation exception")
            it.resumeWithException(CancellationException("WeakRef cancel"))
        } else {
            it.resume(w)
        }
    }
}
