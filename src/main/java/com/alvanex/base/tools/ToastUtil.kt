/*
 * Shows short, centered toasts through one shared Toast held in toast. A new toast is built on the
 * first call and on every call on API 28. Otherwise the existing toast gets new text, so rapid
 * messages update one toast instead of queueing.
 */
package com.alvanex.base.tools

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes
import com.alvanex.base.BaseApplication
import com.alvanex.style.ResourcesUtil

object ToastUtil {
    var toast: Toast? = null

    fun showToast(message: String?) {
        // Empty strings are dropped, but a null message still goes on to the toast.
        if (message?.isEmpty() == true) return
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P || toast == null) {
            toast = Toast.makeText(BaseApplication.context, message, Toast.LENGTH_SHORT)
        } else {
            toast?.setText(message)
        }
        toast?.setGravity(Gravity.CENTER, 0, 0)
        toast?.show()
    }

    fun showToast(@StringRes resId: Int) {
        showToast(ResourcesUtil.getString(resId))
    }

    fun cancel() {
        toast?.cancel()
    }

    private fun showLongToast(context: Context, message: String?) {
    }
}
