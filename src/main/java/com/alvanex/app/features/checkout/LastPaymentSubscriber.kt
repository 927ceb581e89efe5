/*
 * Reads the cached payment into paymentOwnMethod, unless a temporary method with a last4 exists,
 * in which case that method wins. Then it emits the chosen method, or true when none is set.
 */
package com.alvanex.app.features.checkout

import com.alvanex.app.data.kv.CustomerCache
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class LastPaymentSubscriber(private val model: CheckoutViewModel) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        CustomerCache.getPayment {
            model.paymentOwnMethod = if (null != model.paymentTempOwnMethod?.last4) {
                model.paymentTempOwnMethod
            }else {
                it
            }
            model.paymentOwnMethod?.run { emitter.onNext(this) } ?: emitter.onNext(true)
        }
    }
}
