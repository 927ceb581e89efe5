/*
 * Prepares checkout data for display. It fills each quote time window's formattedTime text in
 * place, and it turns a saved payment method into an icon drawable and a title string. Time
 * formatting uses formatTime inherited from MenuMapper, and drawables and strings come from
 * ResourcesUtil. The methods keep no state, so they can be called in any order.
 */
package com.alvanex.app.features.checkout

import android.graphics.drawable.Drawable
import com.alvanex.app.R
import com.alvanex.app.features.menu.MenuMapper
import com.alvanex.app.model.PaymentOwnMethod
import com.alvanex.app.model.Quote
import com.alvanex.app.model.QuoteWindows
import com.alvanex.base.model.localize
import com.alvanex.style.ResourcesUtil
import java.util.Locale
import javax.inject.Inject

open class CheckoutMapper @Inject constructor() : MenuMapper() {

    /**
     * Mutates the given quote's three window lists and returns the same quote object; a null list
     * stays null.
     */
    fun mapTimeWindow(quote: Quote): Quote {
        quote.windows = formatWindow(quote.windows)
        quote.availableWindows = formatWindow(quote.availableWindows)
        quote.pickupWindows = formatWindow(quote.pickupWindows)
        return quote
    }

    /**
     * Each window object is updated and returned itself rather than copied. With both a start and
     * an end the text reads like "9:00 AM - 10:00 AM (MON)". With only a start it is just the
     * start time, and with neither it is empty.
     */
    private fun formatWindow(windows: List<QuoteWindows>?): List<QuoteWindows>? {
        return windows?.map {
            var formattedTime = ""

            if (it.start != null) {
                formattedTime += formatTime(it.start, "h:mm a") ?: ""
            }

            if (it.end != null) {
                formattedTime += " - " + formatTime(it.end, "h:mm a (EEE)")
            }

            // Upper-casing with the default locale puts the AM/PM marker and the weekday
            // abbreviation in capitals.
            it.formattedTime = formattedTime.uppercase(Locale.getDefault())

            return@map it
        }
    }

    fun mapPaymentIcon(payment: PaymentOwnMethod?): Drawable {
        if (payment == null) return ResourcesUtil.getDrawable(R.drawable.ic_payment_none)

        // Card brands are resolved through Brand.invoke. An unknown or missing brand, or an
        // unlisted method, falls back to the no-payment icon.
        val id = when(payment.method) {
            "card", "credit" -> payment.brand?.let {
                 when(PaymentOwnMethod.Brand.invoke(it)) {
                     PaymentOwnMethod.Brand.amex -> R.drawable.ic_payment_amex
                     PaymentOwnMethod.Brand.discover -> R.drawable.ic_payment_discover
                     PaymentOwnMethod.Brand.masterCard -> R.drawable.ic_payment_master
                     PaymentOwnMethod.Brand.visa -> R.drawable.ic_payment_visa
                     PaymentOwnMethod.Brand.unionPay -> R.drawable.ic_payment_unionpay
                     else -> R.drawable.ic_payment_none
                 }
            } ?: R.drawable.ic_payment_none
            "wechatPay", "wechat_pay" -> R.drawable.ic_payment_wechatpay
            "unionPay" -> R.drawable.ic_payment_unionpay
            "alipay" -> R.drawable.ic_payment_alipay
            else -> R.drawable.ic_payment_none
        }

        return ResourcesUtil.getDrawable(id)
    }

    fun mapPaymentTitle(payment: PaymentOwnMethod?): String? {
        if (payment == null) return ResourcesUtil.getString(R.string.choose_payment)

        // A card needs both brand and last4, so "visa" with "4242" gives "Visa 4242". Other
        // methods prefer the localized name and otherwise use a string looked up by the method
        // value.
        return when (payment.method) {
            "card", "credit" -> {
                if (payment.brand != null && payment.last4 != null) {
                    payment.brand.capitalize() + " " + payment.last4
                } else {
                    ResourcesUtil.getString(R.string.choose_payment)
                }
            }
            else -> {
                if (payment.method != null) {
                    payment.name?.localize() ?: ResourcesUtil.getString(payment.method)
                } else {
                    ResourcesUtil.getString(R.string.choose_payment)
                }
            }
        }
    }

}
