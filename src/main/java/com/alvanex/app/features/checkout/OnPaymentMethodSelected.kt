package com.alvanex.app.features.checkout

import com.alvanex.app.model.PaymentOwnMethod
import com.alvanex.base.extension.uiSubscribe

        /**
         * Creates the payment for the selected method and hands the result on.
         * */
        class OnPaymentMethodSelected(val activity: CheckoutActivity) :
            (PaymentOwnMethod) -> Unit {
            override fun invoke(method: PaymentOwnMethod) {
                // Passes null as the second argument; each result emitted for this method goes to
                // handlePayment.
                activity.checkoutViewModel.createPayment(method, null).uiSubscribe().subscribe {
                    activity.handlePayment(it)
                }
            }
        }
