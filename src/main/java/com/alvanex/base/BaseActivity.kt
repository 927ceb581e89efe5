/*
 * Activity base that calls fitStatusBar right after the superclass's onCreate, for subclasses that
 * call super.onCreate.
 */
package com.alvanex.base

import android.os.Bundle

open class BaseActivity : BaseSuperActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fitStatusBar()
    }
}
