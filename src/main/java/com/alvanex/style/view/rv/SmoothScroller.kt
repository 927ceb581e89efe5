/*
 * Shared base for the list's smooth scrollers, adding string constants for top, bottom, none and
 * center.
 */
package com.alvanex.style.view.rv

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

open class SmoothScroller(context: Context): LinearSmoothScroller(context) {


    companion object {
        const val TYPE_TOP = "top"
        const val TYPE_BOTTOM = "bottom"
        const val TYPE_NONE = "none"
        const val TYPE_CENTER = "center"
    }
}
