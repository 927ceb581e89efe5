/*
 * Handles a successful Stripe payment by starting the order-success loading state, with
 * paymentCompleted as its callback.
 */
package com.alvanex.app.features.checkout

import com.alvanex.app.R
import com.alvanex.base.animation.CheckoutLoading

/**
         * Stripe success event handler.
         * */
        class StripePaymentSucceeded(private val activity: CheckoutActivity) : () -> Unit {
            override fun invoke() {
                CheckoutLoading.afterStripeSuccess(R.string.placing_order_success) {
                    activity.paymentCompleted()
                }
                // Runs right after the loading call, without waiting for that callback.
                activity.checkoutViewModel.saveTempPaymentCard()
            }
        }
