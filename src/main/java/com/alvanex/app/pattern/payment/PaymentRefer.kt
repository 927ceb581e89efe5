/*
 * Maps a payment source name to a PaymentStrategy and turns each provider's result back into the
 * caller's callbacks. Stripe setup and payment results are sorted by intent status: some call
 * failed, capture or completed, and others are confirmed again. A WeChat outcome is read from a
 * broadcast extra. Google Pay data becomes a Stripe payment method that is reported as a
 * PaymentOwnMethod. UnionPay results are passed to its client. The object keeps no state and
 * reaches Stripe through the StripeClient singleton.
 */
package com.alvanex.app.pattern.payment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.alvanex.app.model.PaymentOwnMethod
import com.alvanex.tripartite.stripe.StripeClient
import com.alvanex.tripartite.unionpay.UnionPayClient
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.StripeIntent
import org.json.JSONObject

object PaymentRefer {

    /**
     * Aliases share one strategy and one canonical source, e.g. "credit" gives PaymentCard("card")
     * and "wechat_pay" gives PaymentWechat("wechatPay"); null or any other value gives null.
     */
    fun paymentHandler(source: String?): PaymentStrategy? {
        return when (source) {
            "card", "credit" -> PaymentCard("card")
            "wechatPay", "wechat_pay" -> PaymentWechat("wechatPay")
            "unionPay" -> PaymentUnionPay("unionPay")
            "alipay" -> PaymentAlipay("alipay")
            "googlePay" -> PaymentGoogle("googlePay")
            else -> null
        }
    }

    fun onPaymentSetupIntentResult(
        activity: Activity, requestCode: Int, intent: Intent?,
        capture: () -> Unit, completed: () -> Unit, failed: () -> Unit
    ) = StripeClient.getInstance().onSetupResult(requestCode, intent) { result ->
        result.exceptionOrNull()?.run { failed() } ?: kotlin.run {
            // This branch runs only when the Result holds no exception, so getOrThrow cannot throw
            // here; a failed Result calls failed and nothing else.
            val setupIntent = result.getOrThrow().intent
            when (setupIntent.status) {
                // Confirmation and action statuses call none of the three callbacks and hand the
                // intent to confirmPayment; any status not listed, such as succeeded, counts as
                // completed.
                StripeIntent.Status.RequiresPaymentMethod, StripeIntent.Status.Canceled -> failed()
                StripeIntent.Status.RequiresConfirmation, StripeIntent.Status.RequiresAction -> StripeClient.getInstance()
                    .confirmPayment(activity, setupIntent)
                StripeIntent.Status.RequiresCapture -> capture()
                else -> completed()
            }
        }
    }

    /**
     * Sorts statuses exactly as the setup handler does, but for a payment intent result.
     */
    fun onPaymentCardResult(
        activity: Activity, requestCode: Int, intent: Intent?,
        capture: () -> Unit, completed: () -> Unit, failed: () -> Unit
    ) = StripeClient.getInstance().onPaymentResult(requestCode, intent) { result ->
        result.exceptionOrNull()?.run { failed() } ?: kotlin.run {
            // This local shadows the intent parameter; from here on, intent means the Stripe
            // intent.
            val intent = result.getOrThrow().intent
            when (intent.status) {
                StripeIntent.Status.RequiresPaymentMethod, StripeIntent.Status.Canceled -> failed()
                StripeIntent.Status.RequiresConfirmation, StripeIntent.Status.RequiresAction -> StripeClient.getInstance()
                    .confirmPayment(activity, intent)
                StripeIntent.Status.RequiresCapture -> capture()
                else -> completed()
            }
        }
    }

    /**
     * The caller must register the returned receiver; completed runs only when the extra
     * "payment_completed" is true, so a null intent or a missing extra calls failed.
     */
    fun onPaymentWechatResult(completed: () -> Unit, failed: () -> Unit) =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.getBooleanExtra("payment_completed", false) == true) completed()
                else failed()
            }
        }

    fun onPaymentGoogleResult(
        resultCode: Int, data: Intent?, success: (PaymentOwnMethod) -> Unit, failed: () -> Unit
    ) {
        // Any other result code calls neither callback, and RESULT_OK with null data also calls
        // neither.
        when (resultCode) {
            Activity.RESULT_OK -> data?.run { handleGooglePayResult(this, success, failed) }
            Activity.RESULT_CANCELED -> failed()
            AutoResolveHelper.RESULT_ERROR -> {
                val status = AutoResolveHelper.getStatusFromIntent(data)
                Log.i("payment", "Got error: ${status?.statusMessage ?: "unknown" }")
                failed()
            }
        }
    }

    /**
     * When PaymentData.getFromIntent gives null, neither callback runs; otherwise the Google Pay
     * JSON becomes Stripe create params.
     */
    private fun handleGooglePayResult(
        data: Intent, success: (PaymentOwnMethod) -> Unit, failed: () -> Unit
    ) = PaymentData.getFromIntent(data)?.run {
        val paymentInfo = JSONObject(toJson())
        val params = PaymentMethodCreateParams.createFromGooglePay(paymentInfo)
        StripeClient.getInstance().createPaymentMethod(params) { result ->
            result.exceptionOrNull()?.run {
                Log.e("payment", "Exception while creating PaymentMethod", this)
                failed()
            } ?: kotlin.run{
                val paymentMethod = result.getOrThrow()
                Log.d("payment", "Created PaymentMethod ${paymentMethod.id}")
                val card = paymentMethod.card
                // The type is always "card"; brand name and last4 are null when the payment method
                // has no card.
                success(PaymentOwnMethod("card", card?.brand?.name, card?.last4, paymentMethod.id))
            }
        }
    }

    fun handleUnionPayResult(requestCode: Int, resultCode: Int, data: Intent?, completed: (String?) -> Unit) =
        UnionPayClient.onUnionPayResult(requestCode, resultCode, data, completed)

}
