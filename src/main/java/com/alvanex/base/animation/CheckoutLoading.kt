/*
 * Shows a full-screen checkout overlay on an activity and later turns it into a one-shot success
 * sequence. showLoading adds a CheckoutLoadingView to the activity's android.R.id.content frame
 * and starts its looping frames. afterStripeSuccess turns looping off, and when the view then
 * reports its end, the handler set here swaps in the tick frames and finally runs the caller's
 * callback. The activity is held only through a weak reference kept in shared object state, which
 * hideLoading reads to detach the view.
 */
package com.alvanex.base.animation

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import com.alvanex.base.lifecycle.weak.WeakRef
import com.alvanex.base.lifecycle.weak.weakReference

object CheckoutLoading {
    private var loadingView: CheckoutLoadingView? = null
    private lateinit var loadingContext: WeakRef<Activity>
    private var isAnimEnd: Boolean = false

    fun showLoading(activity: Activity?, msgId: Int = 0, middleMsgId: Int = 0, onStripeSuccess: () -> Unit) {
        // Any earlier overlay is removed first, so at most one is attached at a time.
        hideLoading()
        if (activity != null) {
            val view = activity.window?.run {
                decorView
            }
            view?.let { contentView ->
                loadingContext = activity.weakReference()
                val rootContent = contentView.findViewById<FrameLayout>(android.R.id.content)
                loadingView = CheckoutLoadingView(loadingContext.get())
                rootContent.addView(loadingView)
                loadingView?.setText(msgId)
                isAnimEnd = false
                // when the looping animation finishes, switch to the tick animation once
                loadingView?.onOutterAnimEnd = {
                    if(!isAnimEnd) {
                        // This flag is reset on every show, so the switch to the tick frames
                        // happens at most once per show even if the end callback fires again.
                        isAnimEnd = true
                        if(msgId != 0) {
                            loadingView?.setText(msgId)
                        }
                        loadingView?.checkoutSuccess {
                            onStripeSuccess.invoke()
                        }
                    }
                }
                loadingView?.start()
            }
        }
    }

    fun afterStripeSuccess(msgId: Int = 0, success: () -> Unit = {}) {
        Log.i("dev", "after stripe")
        // With no overlay showing, the callback runs at once instead of after the tick sequence.
        if(loadingView == null) {
            success.invoke()
        }else{
            loadingView?.setRepeat(false)
        }
    }

    fun hideLoading() {
        loadingView?.apply {
            val view = loadingContext.get().window?.run {
                decorView
            }
            view?.let { contentView ->
                val rootContent = contentView.findViewById<FrameLayout>(android.R.id.content)
                rootContent.removeView(this@CheckoutLoading.loadingView)
                this.quit()
            }

           this@CheckoutLoading.loadingView = null
        }
    }
}
