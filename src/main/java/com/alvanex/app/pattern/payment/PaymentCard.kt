package com.alvanex.app.pattern.payment

import android.content.Context
import com.alvanex.app.R
import com.alvanex.app.model.PaymentObj
import com.alvanex.base.tools.SystemUtils
import com.alvanex.style.ResourcesUtil
import com.alvanex.tripartite.stripe.StripeClient
import com.stripe.android.model.StripeIntent

class PaymentCard(source: String? = null): PaymentStrategy() {

    init {
        this.source = source
    }

    override fun handlePayment(
        context: Context,
        paymentObj: PaymentObj,
        completed: (String?, String?) -> Unit
    ) {
        val signed = paymentObj.signed
        // The first argument of completed is null for success and a message for a failure. A
        // missing secret is reported with a null message.
        if (signed == null) {
            completed(null, source)
            return
        }

        try {
            // a "seti" prefix marks a setup intent secret
            if (signed.startsWith("seti")) {
                // Only a setup intent looks at status. RequiresAction passes the secret to Stripe
                // without calling completed here.
                when(paymentObj.status) {
                    StripeIntent.Status.RequiresAction.code -> {
                        StripeClient.getInstance().handleConfirmSetupIntent(context, signed)
                    }
                    StripeIntent.Status.Succeeded.code -> {
                        completed(null, source)
                        return
                    }
                    else -> {
                        completed(ResourcesUtil.getString(R.string.error_card_declined), source)
                        return
                    }
                }
            } else {
                // Any other secret is treated as an intent whose next action Stripe handles.
                StripeClient.getInstance().handleNextAction(context, signed)
            }
        } catch (e: Exception) {
            // Exceptions are printed and reported to the caller as a load failure.
            e.printStackTrace()
            completed(ResourcesUtil.getString(R.string.error_load_failed), source)
            return
        }

        // This check runs only after branches that did not call completed, and
        // reports a load failure when the app is in the background.
        if (!SystemUtils.isAppOnForeground()) {
            completed(ResourcesUtil.getString(R.string.error_load_failed), source)
        }
    }
}
