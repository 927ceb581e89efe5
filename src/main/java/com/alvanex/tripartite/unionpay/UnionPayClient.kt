/*
 * Launches a UnionPay payment through UPPayAssistEx and reads back the outcome carried in an
 * activity result Intent. The call order is fixed: pay only starts the control, and the host
 * activity must pass its onActivityResult data to onUnionPayResult. That method reports one of the
 * PAY_ constants, or a localized failure message when no Intent arrives.
 */
package com.alvanex.tripartite.unionpay

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alvanex.style.ResourcesUtil
import com.alvanex.tripartite.R
import com.unionpay.UPPayAssistEx
import org.json.JSONException
import org.json.JSONObject

object UnionPayClient {

    private const val URL_PAY_API = "https://api.nihaopay.com/v1.2/transactions/apppay"
    private const val URL_IPN = "http://www.nihaopay.com"

    val REQUEST_CODE_UNION_PAY: Int = 10

    private const val TOKEN = ""

    val PAY_CANCELLED = "cancel"
    val PAY_FAILURE = "fail"
    val PAY_PENDING = "pending"
    val PAY_SUCCESS = "success"

    fun pay(context: Context, orderInfo: String): LiveData<String> = MutableLiveData<String>().apply {
        if (context is Activity) {
            UPPayAssistEx.startPay(context, null, null, orderInfo, "00")// 01-接入环境 00-正式环境
            // The empty string only signals that the control was started, not a payment outcome. A
            // non-Activity context starts nothing, and the LiveData then never gets a value.
            postValue("")
        }

    }

    /**
     * Builds a query string in a fixed key order, with note and description always empty; amount
     * 100, currency USD and order A1 give
     * amount=100&currency=USD&reference=A1&ipn_url=...&note=&description=&vendor=unionpay.
     */
    private fun getPayInfo(orderId: String, ipnUrl: String, amount: Int, currency: String): String {
        var info = "amount=$amount"
        info = "$info&currency=$currency"
        info = "$info&reference=$orderId"
        info = "$info&ipn_url=$ipnUrl"
        info = "$info&note="
        info = "$info&description="
        info = "$info&vendor=unionpay"
        return info
    }

    /**
     * 处理银联手机支付控件返回的支付结果
     */
    fun onUnionPayResult(requestCode: Int, resultCode: Int, data: Intent?, completed: (String?) -> Unit) {
        data?.run {
            var payState = extras?.getString("pay_result")
            // The comparison ignores case and is false for a null payState, so "SUCCESS" is
            // normalized to PAY_SUCCESS while any other value passes through unchanged.
            if (payState.equals(PAY_SUCCESS, true)) {
                payState = PAY_SUCCESS
                if (hasExtra("result_data")) {
                    val result = extras?.getString("result_data")
                    // Success survives only if result_data parses as JSON holding both "sign" and
                    // "data"; a missing key throws JSONException and turns the state into
                    // PAY_FAILURE.
                    payState = try {
                        val resultInfo = JSONObject(result)
                        resultInfo.getString("sign")
                        resultInfo.getString("data")
                        payState
                    } catch (e: JSONException) {
                        PAY_FAILURE
                    }
                }
            }
            // A null Intent gets a localized message rather than one of the PAY_ constants, so
            // callers must handle both kinds of string.
            completed(payState)
        } ?: completed(ResourcesUtil.getString(R.string.payment_failed))

    }
}
