/*
 * Shows and hides a plain looping loading overlay on an activity, holding at most one LoadingView
 * in shared object state. The view is added to the activity's android.R.id.content frame, and the
 * activity is kept only through a weak reference.
 */
package com.alvanex.base.animation

import android.app.Activity
import android.widget.FrameLayout
import com.alvanex.base.lifecycle.weak.WeakRef
import com.alvanex.base.lifecycle.weak.weakReference

object Loading {
    private var loadingView: LoadingView? = null
    private lateinit var loadingContext: WeakRef<Activity>

    fun showLoading(activity: Activity?) {
        hideLoading()
        if (activity != null) {
            val view = activity.window?.run {
                decorView
            }
            view?.let { contentView ->
                loadingContext = activity.weakReference()
                val rootContent = contentView.findViewById<FrameLayout>(android.R.id.content)
                loadingView = LoadingView(loadingContext.get())
                rootContent.addView(loadingView)
                loadingView?.showLoading()
            }
        }
    }

    fun hideLoading(
            isDestroy: Boolean = false
    ) {
        loadingView?.apply {
            // With isDestroy set, the inner animation view is also dropped; otherwise it is only
            // quit. Either way the overlay is then removed and the field cleared.
            if(isDestroy)  {
                destroy()
            }else{
                clear()
            }
            val view = loadingContext.get().window?.run {
                decorView
            }
            view?.let { contentView ->
                val rootContent = contentView.findViewById<FrameLayout>(android.R.id.content)
                rootContent.removeView(this@Loading.loadingView)
            }

            this@Loading.loadingView = null
        }
    }
}
