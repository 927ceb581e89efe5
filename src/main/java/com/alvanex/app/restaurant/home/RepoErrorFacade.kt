/*
 * Provides two toast paths for load failures. show passes the error through parseByBuzNetwork and
 * shows the message it yields, while showSystemError prints the stack trace and shows a fixed
 * string.
 */
package com.alvanex.app.restaurant.home

import com.alvanex.app.R
import com.alvanex.app.listener.parseByBuzNetwork
import com.alvanex.base.tools.ToastUtil

/**
 * Tells the user about a failed load of the home list with a toast.
 */
object RepoErrorFacade {

    /** The message the network layer gives for the error (an auth failure also logs out). */
    fun show(error: Throwable) {
        ToastUtil.showToast(error.parseByBuzNetwork().message)
    }

    /** The general load-failed text, whatever the error says. */
    fun showSystemError(error: Throwable) {
        error.printStackTrace()
        ToastUtil.showToast(R.string.error_load_failed)
    }
}
