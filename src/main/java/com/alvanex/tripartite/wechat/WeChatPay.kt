/*
 * Extends WeChatClient to register the app and send a prepared PayReq. Registration must succeed
 * before launchPay is called.
 */
package com.alvanex.tripartite.wechat

import android.content.Context
import com.alvanex.style.ResourcesUtil
import com.alvanex.tripartite.R
import com.tencent.mm.opensdk.modelpay.PayReq

class WeChatPay(context: Context, appId: String?) : WeChatClient(context, appId) {

    companion object {
        const val RESULT_SUCCESS = 0
        const val RESULT_ERROR = -1
        const val RESULT_CANCELED = -2
        const val PENDING = "1"
    }

    /**
     * Returns the string PENDING ("1") when registration succeeds and a localized error text
     * otherwise. Callers must compare against PENDING rather than check for a boolean.
     */
    fun isRegister(appSignature: String?): String = when (weChatApi.registerApp(appSignature)) {
        true -> PENDING
        else -> ResourcesUtil.getString(R.string.wechat_payment_failed)
    }

    fun launchPay(payReq: PayReq) {
        weChatApi.sendReq(payReq)
    }
}
