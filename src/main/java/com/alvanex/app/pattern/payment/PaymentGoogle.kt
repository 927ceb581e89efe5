/*
 * Starts a Google Pay payment sheet built from the order, and checks whether Google Pay is usable
 * on the device. handlePayment turns the order's total and the restaurant's country into a
 * Stripe-built PaymentDataRequest. It hands the loadPaymentData task to AutoResolveHelper, so the
 * result comes back through the Activity's result callback under LOAD_PAYMENT_DATA_REQUEST_CODE
 * and never through completed. isReadyToPay answers through its callback, passing null when Google
 * Pay is ready and an error message otherwise.
 */
package com.alvanex.app.pattern.payment

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants.ENVIRONMENT_PRODUCTION
import com.alvanex.app.R
import com.alvanex.app.model.PaymentObj
import com.alvanex.base.tools.AssetUtils
import com.alvanex.style.ResourcesUtil
import com.stripe.android.GooglePayJsonFactory

class PaymentGoogle(source: String?): PaymentStrategy() {

    init {
        this.source = source
    }

    override fun handlePayment(
        context: Context,
        paymentObj: PaymentObj,
        completed: (String?, String?) -> Unit
    ) {
        val walletOpt = Wallet.WalletOptions.Builder().setEnvironment(ENVIRONMENT_PRODUCTION).build()
        val paymentsClient = Wallet.getPaymentsClient(context, walletOpt)

        val googlePayFactory = GooglePayJsonFactory(context)
        val currency = AssetUtils.getCurrency(paymentObj.order?.restaurant?.address?.innerItemValue?.country)
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException before any request is sent.
        val activity = context as Activity
        // maxOf floors the total at 1, so a null or 0 order total becomes 1, while a total of 250
        // stays 250.
        val transactionInfo = GooglePayJsonFactory.TransactionInfo(
            currencyCode = currency,
            totalPriceStatus = GooglePayJsonFactory.TransactionInfo.TotalPriceStatus.Final,
            countryCode = null,
            transactionId = null,
            totalPrice = maxOf(paymentObj.order?.total ?: 0, 1).run { toInt() },
            totalPriceLabel = null)
        val merchantInfo = GooglePayJsonFactory.MerchantInfo("Sample Merchant Inc")
        val shippingAddressParameters = GooglePayJsonFactory.ShippingAddressParameters(isRequired = true, allowedCountryCodes = setOf("US", "CN", "ES", "FR", "GB", "DE"), phoneNumberRequired = true)
        val billingAddressParameters = GooglePayJsonFactory.BillingAddressParameters(isRequired = true, format = GooglePayJsonFactory.BillingAddressParameters.Format.Full, isPhoneNumberRequired = true)
        val paymentDataRequest = googlePayFactory.createPaymentDataRequest(
            transactionInfo = transactionInfo,
            merchantInfo = merchantInfo,
            shippingAddressParameters = shippingAddressParameters,
            billingAddressParameters = billingAddressParameters)
        // The Stripe factory's JSON is turned into a string and parsed again into the Wallet
        // request type that the payments client expects.
        val request = PaymentDataRequest.fromJson(paymentDataRequest.toString())

        // resolveTask shows the payment sheet when needed and delivers the outcome to the
        // activity's onActivityResult with the given request code.
        AutoResolveHelper.resolveTask(
            paymentsClient.loadPaymentData(request),
            activity,
            LOAD_PAYMENT_DATA_REQUEST_CODE)
    }

    companion object {

        /**
         * This request code travels with the loadPaymentData task, and the activity's result
         * carries it back.
         */
        const val LOAD_PAYMENT_DATA_REQUEST_CODE = 5000

        fun isReadyToPay(context: Context, callback: (String?) -> Unit) {
            val walletOptions = Wallet.WalletOptions.Builder().setEnvironment(ENVIRONMENT_PRODUCTION).build()
            val paymentsClient: PaymentsClient = Wallet.getPaymentsClient(context, walletOptions)

            val isReadyToPayJson = GooglePayJsonFactory(context).createIsReadyToPayRequest()
            val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())
            val errorMsg = ResourcesUtil.getString(R.string.payment_google_not_support)
            // The three listeners share one task and each outcome produces a single callback:
            // success goes through the completion listener, cancellation through the cancel
            // listener, and failure through the failure listener.
            paymentsClient.isReadyToPay(request).addOnCompleteListener {
                // Failed and cancelled tasks are reported by the listeners below.
                if (!it.isSuccessful) return@addOnCompleteListener
                kotlin.runCatching {
                    // A null result counts as not ready.
                    it.getResult(ApiException::class.java) == true
                }.onSuccess {
                    // A true result passes null to mean ready; a false or null result passes the
                    // not-supported message.
                    callback(if (it) null else errorMsg)
                }.onFailure {
                    Log.e("StripeExample", "Exception in isReadyToPay", it)
                    // If getResult throws, the exception's message is passed on, and it may be
                    // null.
                    callback(it.message)
                }
            }.addOnCanceledListener {
                callback(errorMsg)
            }.addOnFailureListener {
                callback(it.message)
            }
        }
    }
}
