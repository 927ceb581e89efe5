package com.alvanex.base.adapter

/**
 * @param view [androidx.viewbinding.ViewBinding] or [android.view.View]
 */
interface OnBindViewListener<V, T> {
    /**
     * value is passed on exactly as the holder received it, so it may be null.
     */
    fun onBindView(view: V, value: T?)
}
