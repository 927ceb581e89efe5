/*
 * Loads the frame resource IDs listed in the `dice` array resource and drives one shared
 * `FrameAnimation` on a given `ImageView`. `init` must run first; before that, `play`, `stop` and
 * `release` do nothing.
 */
package com.alvanex.app.features.luckymenu.view

import android.annotation.SuppressLint
import android.widget.ImageView
import com.alvanex.app.R
import com.alvanex.style.ResourceApplication

object FrameAnimationUtils {
    private var frameAnimation: FrameAnimation? = null

    @SuppressLint("ResourceType")
    fun init(
        vDice: ImageView
    ): FrameAnimationUtils {
        frameAnimation = FrameAnimation(
            vDice, getRes(), 20, true
        )
        return this
    }

    fun play() {
        frameAnimation?.play(0)
    }

    fun release() {
        frameAnimation?.release()
    }

    fun stop() {
        frameAnimation?.pauseAnimation()
    }

    /**
     * Copies each entry of the typed array into an `IntArray`, with -1 for an entry that is not a
     * resource, and recycles the typed array afterwards.
     */
    fun getRes(): IntArray {
        val array = ResourceApplication.resources.obtainTypedArray(R.array.dice)
        val resId = IntArray(array.length())
        for (i in resId.indices) {
            resId[i] = array.getResourceId(i, -1)
        }
        array.recycle()
        return resId
    }

}
