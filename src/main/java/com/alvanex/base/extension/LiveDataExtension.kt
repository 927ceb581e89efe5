/*
 * Sets the value directly on the main thread, posts it from any other thread, and ignores null.
 */
package com.alvanex.base.extension

import android.os.Looper

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.update(v: T?) {
    if (v == null) return
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        value = v
    } else {
        postValue(v)
    }
}
