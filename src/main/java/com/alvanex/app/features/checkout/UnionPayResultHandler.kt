/*
 * Maps a UnionPay result string to a checkout outcome: pending and success both end in
 * paymentCompleted, and any other value reports a payment failure.
 */
package com.alvanex.app.features.checkout

import com.alvanex.app.R
import com.alvanex.base.animation.CheckoutLoading
import com.alvanex.style.ResourcesUtil
import com.alvanex.tripartite.unionpay.UnionPayClient

/**
         * unionPay event handler.
         * */
        class UnionPayResultHandler(private val activity: CheckoutActivity) : (String) -> Unit {
            override fun invoke(arg: String) {
                when (arg) {
                    // Pending shows the success loading state and completes the payment only
                    // through its callback.
                    UnionPayClient.PAY_PENDING -> CheckoutLoading.afterStripeSuccess(R.string.placing_order_success) {
                        activity.paymentCompleted()
                    }
                    // Success completes the payment directly, with no loading state.
                    UnionPayClient.PAY_SUCCESS -> activity.paymentCompleted()
                    else -> activity.paymentFailed(ResourcesUtil.getString(R.string.payment_failed))
                }
            }
        }
