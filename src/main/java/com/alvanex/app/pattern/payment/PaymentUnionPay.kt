/*
 * Starts a UnionPay payment from the signed string of a PaymentObj. A null or empty string calls
 * completed with the payment failure text; otherwise completed is not called here.
 */
package com.alvanex.app.pattern.payment

import android.content.Context
import com.alvanex.app.R
import com.alvanex.app.model.PaymentObj
import com.alvanex.style.ResourcesUtil
import com.alvanex.tripartite.unionpay.UnionPayClient

class PaymentUnionPay(source: String? = null) : PaymentStrategy() {

    init {
        setSource(source)
    }

    override fun handlePayment(
        context: Context, paymentObj: PaymentObj, completed: (failed: String?, source: String?) -> Unit
    ) {
        if (paymentObj.signed.isNullOrEmpty()) completed(ResourcesUtil.getString(R.string.payment_failed), source)
        else UnionPayClient.pay(context, paymentObj.signed)
    }

}
