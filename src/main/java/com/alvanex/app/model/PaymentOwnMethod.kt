/*
 * Holds one payment method as a method string plus an optional card brand, last four digits,
 * stripeId and localized name, and passes it between Android components as a Parcel. writeToParcel
 * and the Parcel constructor must keep the same field order, and CREATOR builds each instance
 * through that constructor. Brand turns a raw brand string into an enum value.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.alvanex.base.model.InternationalizationContent

data class PaymentOwnMethod(
    val method: String = "",
    val brand: String? = null,
    val last4: String? = null,
    val stripeId: String? = null,
    val name: InternationalizationContent? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(PaymentOwnMethod::class.java.classLoader)
    )

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PaymentOwnMethod> =
            object : Parcelable.Creator<PaymentOwnMethod> {
                override fun createFromParcel(parcel: Parcel) = PaymentOwnMethod(parcel)
                override fun newArray(size: Int): Array<PaymentOwnMethod?> = arrayOfNulls(size)
            }

        const val WECHAT = "wechat"
        const val WECHAT_PAY = "wechatPay"
        const val WECHAT_PAY_PREVIOUSLY = "wechat_pay"
        const val CREDIT = "card"
        const val CREDIT_PREVIOUSLY = "credit"
        const val ADD_NEW_CARD = "add_new_card"
        const val ALIPAY = "alipay"
        const val UNION_PAY = "unionPay"
        const val GOOGLE_PAY = "googlePay"
        const val INTENT = "intent"
    }

    enum class Brand(val rawValue: String) {
        amex("amex"),
        discover("discover"),
        masterCard("mastercard"),
        unionPay("unionpay"),
        visa("visa");

        companion object {
            /**
             * Matching ignores case, so Brand("MasterCard") returns masterCard, and a string that
             * matches no rawValue returns null.
             */
            operator fun invoke(rawValue: String): Brand? =
                Brand.values().find { it.rawValue.equals(other = rawValue, ignoreCase = true) }
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(method)
        parcel.writeString(brand)
        parcel.writeString(last4)
        parcel.writeString(stripeId)
        parcel.writeParcelable(name, flags)
    }
}
