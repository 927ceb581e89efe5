/*
 * Completes an Alipay payment. If the PaymentObj has no signed string, it reports (null, source)
 * at once. Otherwise, when the context is a ComponentActivity, it observes AlipayClient.pay for
 * that activity's lifecycle and forwards each emitted value with the source.
 */
package com.alvanex.app.pattern.payment

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import com.alvanex.app.model.PaymentObj
import com.alvanex.tripartite.alipay.AlipayClient

class PaymentAlipay(source: String? = null): PaymentStrategy() {

    init {
        this.source = source
    }

    override fun handlePayment(
        context: Context,
        paymentObj: PaymentObj,
        completed: (String?, String?) -> Unit
    ) {
        val signed = paymentObj.signed
        if (signed == null) {
            completed(null, source)
            return
        } else if (context is ComponentActivity){
            AlipayClient.pay(context, signed).observe(context, Observer {
                completed(it, source)
            })
        }
    }
}
