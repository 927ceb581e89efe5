/*
 * A FrameLayout that inflates a layout holding a DrawableAnimationView and loads it with a fixed
 * sequence of 40 numbered frames set to repeat. showLoading starts the sequence. clear quits it
 * but keeps the inner view, while destroy quits it and drops the reference, so later calls do
 * nothing.
 */
package com.alvanex.base.animation

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.alvanex.base.BaseApplication
import com.alvanex.base.R
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.view.DrawableAnimationView

class LoadingView : FrameLayout {
    private var loadingView: DrawableAnimationView? = null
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

    private fun init(context: Context?, attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context ?: BaseApplication.getContext())
        val loadingView = inflater.inflate(R.layout.frame_loading, this)
        this.loadingView = loadingView.findViewById(R.id.iv_loading)
        this.loadingView?.setData(getLoadingData())
        this.loadingView?.repeat = true
        this.loadingView?.mAnimTime = 16
        this.loadingView?.gravity = Gravity.FILL
        this.loadingView?.setAnimCallBack(object : DrawableAnimationView.AnimCallBack {
            override fun onAnimEnd() {

            }

            override fun onAnimChange(count: Int, suspendBitmap: Bitmap?) {

            }
        })
    }

    private fun getLoadingData() : ArrayList<DrawableAnimationView.AnimData> {
        val list = ArrayList<DrawableAnimationView.AnimData>()
        var zeroPadding = ""
        // The padding gives a two-digit suffix: i=5 gives "loading_0005" and i=12 gives
        // "loading_0012".
        for (i in 0..39) {
            zeroPadding = ""
            zeroPadding += if (i < 10) {
                "0"
            } else
                ""
            val id = ResourcesUtil.getDrawableId("loading_00$zeroPadding$i")
            // Every index adds a frame with whatever id the lookup returned, so the list always
            // holds 40 entries.
            val data = DrawableAnimationView.AnimData()
            data.setDrawableId(id)
            list.add(data)
        }

        return list
    }

    fun showLoading() {
        loadingView?.start()
    }

    fun destroy() {
        this.loadingView?.quit()
        this.loadingView = null
    }

    fun clear() {
        this.loadingView?.quit()
    }
}
