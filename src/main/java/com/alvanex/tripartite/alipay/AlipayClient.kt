/*
 * Wraps Alipay's PayTask.payV2 in a new thread and reports the outcome through a new LiveData for
 * each call.
 */
package com.alvanex.tripartite.alipay

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alipay.sdk.app.PayTask
import com.alvanex.style.ResourcesUtil
import com.alvanex.tripartite.R

object AlipayClient {

    /** Alipay's resultStatus for a paid order. */
    private const val RESULT_SUCCESS = "9000"

    /**
     * Pays the signed order through Alipay, off the main thread. The LiveData gets null when
     * Alipay reports the order paid, and a failure message otherwise.
     */
    fun pay(activity: Activity, orderInfo: String): LiveData<String?> = MutableLiveData<String?>().apply {
        Thread {
            // payV2 blocks until Alipay returns, so it runs on its own thread. The true argument
            // lets the SDK show its loading indicator.
            val result = PayTask(activity).payV2(orderInfo, true)
            // postValue is used because this is a background thread. Every status other than
            // success, a cancel included, maps to the same message.
            postValue(if (result["resultStatus"] == RESULT_SUCCESS) null else ResourcesUtil.getString(R.string.payment_failed))
        }.start()
    }
}
