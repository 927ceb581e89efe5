/*
 * Plays a looping frame animation on an ImageView by posting one Runnable, nextFrame, to a
 * main-thread Handler; each run shows frameRes[index], advances index and reposts itself after
 * duration ms. play and pauseAnimation set the running flag that ends the chain. The listener
 * added in init drops the pending post on detach and posts again on reattach while running.
 */
package com.alvanex.app.features.luckymenu.view

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView

/**
 * Shows frameRes on imageView one after another, duration ms each, round and round until it is
 * paused or released; it rests while the view is off the window. With isClearCacheAfterFinish the
 * image is cleared when the animation is released.
 */
class FrameAnimation(
    private val imageView: ImageView,
    private val frameRes: IntArray,
    private val duration: Int,
    private val isClearCacheAfterFinish: Boolean
) {
    private val handler = Handler(Looper.getMainLooper())
    private var index = 0
    private var running = false

    private val nextFrame = object : Runnable {
        override fun run() {
            if (!running || frameRes.isEmpty()) return
            imageView.setImageResource(frameRes[index])
            // Wraps around: with three frames, index 2 becomes 0, so the loop ends only when
            // running is cleared.
            index = (index + 1) % frameRes.size
            handler.postDelayed(this, duration.toLong())
        }
    }

    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            if (running) handler.post(nextFrame)
        }

        override fun onViewDetachedFromWindow(v: View) {
            handler.removeCallbacks(nextFrame)
        }
    }

    init {
        imageView.addOnAttachStateChangeListener(attachListener)
    }

    fun play(i: Int) {
        // Clearing first keeps a repeated play from leaving two chains posted, which would show
        // frames twice as fast.
        handler.removeCallbacks(nextFrame)
        index = if (frameRes.isEmpty()) 0 else i % frameRes.size
        running = true
        handler.post(nextFrame)
    }

    fun pauseAnimation() {
        running = false
        handler.removeCallbacks(nextFrame)
    }

    /** Goes on from the frame where it was paused. */
    fun restartAnimation() {
        if (!running) play(index)
    }

    fun release() {
        pauseAnimation()
        imageView.removeOnAttachStateChangeListener(attachListener)
        if (isClearCacheAfterFinish) imageView.setImageDrawable(null)
    }
}
