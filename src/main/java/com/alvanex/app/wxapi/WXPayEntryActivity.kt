/*
 * Handles the result of a WeChat payment. After the base class processes the response, it reads
 * the cached order. A regular order is routed to the post-checkout order page, while a recharge
 * order has its outcome broadcast. It then clears the cached cart and order in the background and
 * closes.
 */
package com.alvanex.app.wxapi

import android.content.Intent

import com.alvanex.app.R
import com.alvanex.app.data.kv.OrderCache
import com.alvanex.app.data.kv.RestaurantCartCache
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.style.ResourcesUtil
import com.alvanex.tripartite.wechat.BaseWXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WXPayEntryActivity : BaseWXPayEntryActivity() {

    override fun onResp(resp: BaseResp?) {
        super.onResp(resp)

        OrderCache.getOrder { order ->
            val errCode = resp?.errCode ?: -1
            if (order?.rechargeOrder == null) {
                // a cancelled payment of a regular order is not reported as a failure
                val errMsg = when (errCode) {
                    BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL -> null
                    else -> ResourcesUtil.getString(R.string.wechat_payment_failed)
                }
                FeaturePageRouter.navigateOrderAfterCheckout(order, errMsg)
            } else {
                // Unlike a regular order, a recharge order counts a user cancel as not completed.
                val errMsg = when (errCode) {
                    BaseResp.ErrCode.ERR_OK -> null
                    else -> ResourcesUtil.getString(R.string.wechat_payment_failed)
                }
                notifyPaymentResult(errMsg == null)
            }

            // The deletes run on a background coroutine, and the finish() call below does not wait
            // for them.
            GlobalScope.launch {
                RestaurantCartCache.deleteRestaurantCart(order?.restaurant)
                OrderCache.deleteOrder()
            }
            finish()
        }
    }

    /**
     * Sends a broadcast with action driver_rating_payment, where payment_completed is true only
     * when errCode was ERR_OK.
     */
    private fun notifyPaymentResult(completed: Boolean) {
        val intent = Intent()
        intent.putExtra("payment_completed", completed)
        intent.action = "driver_rating_payment"
        sendBroadcast(intent)
    }
}
