/*
 * Launches a WeChat Pay payment from the signed JSON in a PaymentObj. The string is parsed as a
 * map, its orderInfo entry becomes a PrePay, and that PrePay's fields are copied into a PayReq.
 * The WeChat app must be installed, and registration with the stored app signature must return
 * null or "1", before launchPay runs. Each failure reports a localized text through completed,
 * together with the source.
 */
package com.alvanex.app.pattern.payment

import android.content.Context
import androidx.activity.ComponentActivity
import com.google.gson.reflect.TypeToken
import com.alvanex.app.R
import com.alvanex.app.model.PaymentObj
import com.alvanex.app.model.PrePay
import com.alvanex.app.model.parser.ParserModelFacade
import com.alvanex.base.animation.Loading
import com.alvanex.base.tools.SystemUtils
import com.alvanex.style.ResourcesUtil
import com.alvanex.tripartite.TripartiteSettings
import com.alvanex.tripartite.wechat.WeChatPay
import com.tencent.mm.opensdk.modelpay.PayReq

class PaymentWechat(source: String? = null) : PaymentStrategy() {

    init {
        setSource(source)
    }

    override fun handlePayment(
        context: Context, paymentObj: PaymentObj, completed: (failed: String?, source: String?) -> Unit
    ) {
        val wxData = paymentObj.signed
        // A null payload calls completed with a load failure text.
        if (wxData == null) {
            completed(ResourcesUtil.getString(R.string.error_load_failed), source)
            return
        }
        // The final elvis fires only when this parse gives null or orderInfo is missing, because
        // every path through the let block yields Unit, which is never null.
        val json = ParserModelFacade.fromJson(wxData, object :
            TypeToken<Map<String, Any>>() {}.type) as Map<*, *>?
        json?.get("orderInfo")?.let {
            // The orderInfo value is turned back into a string and parsed again; a null PrePay
            // leaves every PayReq field null.
            val prepay = ParserModelFacade.fromJson(it.toString(), PrePay::class.java)
            val req = PayReq().apply {
                appId = prepay?.appId
                partnerId = prepay?.partnerId
                packageValue = prepay?.packageStr
                prepayId = prepay?.prepayId
                nonceStr = prepay?.noncestr
                timeStamp = prepay?.timestamp
                sign = prepay?.sign
            }
            val wechatPay = WeChatPay(context, prepay?.appId)
            when {
                wechatPay.isWeiXinAppInstall -> {
                    // The loading view is hidden only when the context is a ComponentActivity.
                    if (context is ComponentActivity) Loading.hideLoading()
                    val tripartiteSettings = TripartiteSettings(context)
                    // launch the payment only when registration gave no error or "1"
                    wechatPay.isRegister(tripartiteSettings.getWechatAppSignature()).apply {
                        // completed gets the registration result whatever it is, so on the launch
                        // path the callback can run more than once.
                        completed(this, source)
                        if (this != null && this != "1") return@let
                    }
                    wechatPay.launchPay(req)
                    if (!SystemUtils.isAppOnForeground()) completed(ResourcesUtil.getString(R.string.error_load_failed), source)
                }
                else -> completed(ResourcesUtil.getString(R.string.error_wechat_notInstalled), source)
            }
        } ?: completed(ResourcesUtil.getString(R.string.error_load_failed), source)
    }

}
