/*
 * Runs a thread with its own message loop and exposes its Looper once run has prepared it.
 */
package com.alvanex.network.executor

import android.os.Looper
import javax.inject.Inject

class LooperThread @Inject constructor() : Thread() {

    lateinit var looper: Looper
        private set

    override fun run() {
        Looper.prepare()
        looper = Looper.myLooper() ?: return
        Looper.loop()
    }
}
