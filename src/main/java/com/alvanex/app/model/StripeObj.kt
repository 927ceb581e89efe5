/*
 * Bundles a Stripe source, an intent secret, and Alipay and WeChat data into one Parcelable, each
 * of them nullable. writeToParcel and the parcel constructor must keep the same order: source
 * first, then intent, alipay and wechat, each written as a presence int followed, when that int is
 * 1, by that object's own fields.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.alvanex.base.parser.Exclude
import kotlin.jvm.JvmField

data class StripeObj(
    @Exclude var source: StripeSource?,
    val intent: StripeSecret?,
    val alipay: StripeAlipay?,
    val wechat: StripeWechat?
    ) : Parcelable {
    /**
     * Reads in the write order; a 0 presence int yields null and reads nothing more for that
     * field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(StripeObj::class.java.classLoader),
        parcel.readInt().let { if(it != 0) StripeSecret.CREATOR.createFromParcel(parcel) else null },
        parcel.readInt().let { if(it != 0) StripeAlipay.CREATOR.createFromParcel(parcel) else null },
        parcel.readInt().let { if(it != 0) StripeWechat.CREATOR.createFromParcel(parcel) else null }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable also stores the class name, so a null source reads back as null.
        parcel.writeParcelable(source, flags)
        // A null intent writes only the 0, and the constructor then skips straight to alipay.
        intent?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        alipay?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        wechat?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StripeObj> {
            override fun createFromParcel(parcel: Parcel): StripeObj {
                return StripeObj(parcel)
            }

            override fun newArray(size: Int): Array<StripeObj?> {
                return arrayOfNulls(size)
            }
        }
    }
}
