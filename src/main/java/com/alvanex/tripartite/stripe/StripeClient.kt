/*
 * Holds one Stripe SDK object per process and exposes the confirm, next-action, result and create
 * calls the app uses. init must run before getInstance, which throws otherwise, and calling init
 * again replaces the instance. Steps that leave the app report back through the activity's
 * onActivityResult. There onSetupResult and onPaymentResult hand the data to Stripe, and
 * resultCallback turns Stripe's two-method callback into a single Result for the caller.
 */
package com.alvanex.tripartite.stripe

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.SetupIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.SetupIntent
import com.stripe.android.model.StripeIntent
import com.stripe.android.model.StripeModel

/**
 * The app's one Stripe client, made by init with the publishable key that PaymentConfiguration
 * holds. Stripe's callbacks are handed on as Kotlin Results.
 */
class StripeClient private constructor(context: Context, isDebug: Boolean) {

    /**
     * The key is read from PaymentConfiguration, so PaymentConfiguration must be initialised
     * first. Passing the application context keeps the client from holding on to an activity.
     */
    private val stripe = Stripe(
        context.applicationContext,
        PaymentConfiguration.getInstance(context).publishableKey,
        enableLogging = isDebug
    )

    /**
     * Runs the action a setup intent waits for (such as 3D Secure); the result comes to the
     * activity's onActivityResult, for onSetupResult.
     */
    fun handleConfirmSetupIntent(context: Context, clientSecret: String) {
        // The cast throws ClassCastException for a context that is not an Activity.
        stripe.handleNextActionForSetupIntent(context as Activity, clientSecret)
    }

    /**
     * Runs the action a payment intent waits for; the result comes to onPaymentResult.
     */
    fun handleNextAction(context: Context, clientSecret: String) {
        stripe.handleNextActionForPayment(context as Activity, clientSecret)
    }

    /**
     * Confirms the intent with the payment method it holds; an intent without one is left alone.
     */
    fun confirmPayment(activity: Activity, intent: StripeIntent) {
        // If either value is missing the call returns without confirming and without any callback,
        // so the caller hears nothing.
        val paymentMethodId = intent.paymentMethodId ?: return
        val clientSecret = intent.clientSecret ?: return
        // A SetupIntent is confirmed as a setup; any other StripeIntent is confirmed as a payment.
        if (intent is SetupIntent) {
            stripe.confirmSetupIntent(activity, ConfirmSetupIntentParams.create(paymentMethodId, clientSecret))
        } else {
            stripe.confirmPayment(activity, ConfirmPaymentIntentParams.createWithPaymentMethodId(paymentMethodId, clientSecret))
        }
    }

    /**
     * True when the activity result was Stripe's, and then the callback gets the setup intent.
     */
    fun onSetupResult(requestCode: Int, data: Intent?, callback: (Result<SetupIntentResult>) -> Unit): Boolean =
        stripe.onSetupResult(requestCode, data, resultCallback(callback))

    /**
     * Same as onSetupResult, for payment intents started by confirmPayment or handleNextAction.
     */
    fun onPaymentResult(requestCode: Int, data: Intent?, callback: (Result<PaymentIntentResult>) -> Unit): Boolean =
        stripe.onPaymentResult(requestCode, data, resultCallback(callback))

    fun createPaymentMethod(params: PaymentMethodCreateParams, callback: (Result<PaymentMethod>) -> Unit) {
        stripe.createPaymentMethod(params, callback = resultCallback(callback))
    }

    /**
     * Adapts the SDK's onSuccess and onError to one lambda, so the caller handles both outcomes in
     * a single place.
     */
    private fun <T : StripeModel> resultCallback(callback: (Result<T>) -> Unit) = object : ApiResultCallback<T> {
        override fun onSuccess(result: T) = callback(Result.success(result))

        override fun onError(e: Exception) = callback(Result.failure(e))
    }

    companion object {
        /**
         * A plain field with no locking; it is written only by init.
         */
        private var instance: StripeClient? = null

        fun init(context: Context, isDebug: Boolean) {
            instance = StripeClient(context, isDebug)
        }

        fun getInstance(): StripeClient =
            instance ?: throw IllegalStateException("StripeClient.init has not run")
    }
}
