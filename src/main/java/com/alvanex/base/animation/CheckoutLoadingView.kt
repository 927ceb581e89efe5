/*
 * A ConstraintLayout that plays a numbered drawable frame sequence with an optional text line, and
 * can swap that sequence for a second one. init inflates the layout and loads the looping checkout
 * frames, forwarding the animation end to onOutterAnimEnd. checkoutSuccess then replaces those
 * frames with the tick frames, played once, and routes the end to its own callback instead. quit
 * releases the inner animation view, after which the ?. calls in start, pause, resume and
 * setRepeat do nothing.
 */
package com.alvanex.base.animation

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvanex.base.BaseApplication
import com.alvanex.base.R
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.view.DrawableAnimationView

class CheckoutLoadingView : ConstraintLayout {
    private lateinit var loadingView: View

    private var drawableAnimationView: DrawableAnimationView? = null

    var onOutterAnimEnd: () -> Unit = {}
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
            context, attrs
    ) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context, attrs, defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * When context is null, the inflater falls back to the application context from
     * BaseApplication.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context ?: BaseApplication.getContext())
        loadingView = inflater.inflate(R.layout.frame_drawable_loading, this)
        drawableAnimationView = loadingView.findViewById(R.id.v_drawable_loading)
        drawableAnimationView?.setData(getCheckoutData())
        drawableAnimationView?.repeat = true
        drawableAnimationView?.mAnimTime = 50
        drawableAnimationView?.gravity = Gravity.FILL
        drawableAnimationView?.setAnimCallBack(object : DrawableAnimationView.AnimCallBack {
            override fun onAnimEnd() {
                Log.i("dev", "on anim end")
                onOutterAnimEnd.invoke()
            }

            override fun onAnimChange(count: Int, suspendBitmap: Bitmap?) {

            }
        })
    }

    fun setRepeat(isRepeat: Boolean) {
        drawableAnimationView?.repeat = isRepeat
    }

    /**
     * Each frame name is built from a padding plus the index, giving a three-digit suffix: i=7
     * gives "checkout_loading_00007", i=42 gives "checkout_loading_00042" and i=131 gives
     * "checkout_loading_00131".
     */
    private fun getCheckoutData() : ArrayList<DrawableAnimationView.AnimData> {
        val list = ArrayList<DrawableAnimationView.AnimData>()
        var zeroPadding = ""
        for (i in 1..131) {
            zeroPadding = ""
            zeroPadding += if (i < 10) {
                "00"
            } else {
                if (i < 100) {
                    "0"
                } else ""
            }
            val id = ResourcesUtil.getDrawableId("checkout_loading_00$zeroPadding$i")
            // Names with no matching drawable (id not above zero) are skipped, so the list can
            // hold fewer than 131 frames.
            if(id > 0) {
                val data = DrawableAnimationView.AnimData()
                data.setDrawableId(id)
                list.add(data)
            }
        }

        return list
    }

    private fun getTickData() : ArrayList<DrawableAnimationView.AnimData> {
        val list = ArrayList<DrawableAnimationView.AnimData>()
        var zeroPadding = ""
        for (i in 1..49) {
            zeroPadding = ""
            zeroPadding += if (i < 10) {
                "00"
            } else {
                if (i < 100) {
                    "0"
                } else ""
            }
            // Uses the same naming as the checkout frames, so i=9 gives "checkout_tick_00009" and
            // i=49 gives "checkout_tick_00049".
            val id = ResourcesUtil.getDrawableId("checkout_tick_00$zeroPadding$i")
            if(id > 0) {
                val data = DrawableAnimationView.AnimData()
                data.setDrawableId(id)
                list.add(data)
            }
        }

        return list
    }

    fun setText(message: String?) {
        if (!message.isNullOrEmpty()) {
            val loadingText = loadingView.findViewById<TextView>(R.id.tv_loading)
            loadingText?.text = message
        }
    }

    /**
     * A msgId of 0 leaves the current text unchanged; any other id is resolved to a string, and an
     * empty result also leaves the text as it was.
     */
    fun setText(msgId: Int = 0) {
        when(msgId) {
            0 -> {
            }
            else -> {
                setText(ResourcesUtil.getString(msgId))
            }
        }
    }

    fun checkoutSuccess(success: () -> Unit = {}) {
        // The running sequence is paused and its data cleared before the tick frames are loaded,
        // so the two sequences are never mixed; start is called only after repeat and the callback
        // are set.
        pause()
        drawableAnimationView?.clearData()
        drawableAnimationView?.setData(getTickData())
        drawableAnimationView?.repeat = false
        // This replaces the callback from init, so from now on the end goes to success and
        // onOutterAnimEnd is no longer called.
        drawableAnimationView?.setAnimCallBack(object : DrawableAnimationView.AnimCallBack {
            override fun onAnimEnd() {
                success.invoke()
            }

            override fun onAnimChange(count: Int, suspendBitmap: Bitmap?) {

            }
        })
        start()
    }

    fun start() {
        drawableAnimationView?.start()
    }

    fun resume() {
        drawableAnimationView?.resume()
    }

    fun pause() {
        drawableAnimationView?.pause()
    }

    fun quit() {
        drawableAnimationView?.quit()
        // Nulling the reference makes every later control call on this view a no-op.
        drawableAnimationView = null
    }
}
