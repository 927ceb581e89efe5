/*
 * Holds one piece of text in three locale variants, mapped by Gson from the JSON keys zh-HK, zh-CN
 * and en-US, and carries it through an Android Parcel. Item and LastOrder delegate their localized
 * text to its writeToParcel and CREATOR, so the three strings must be read back in the written
 * order.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InternationalizationContent(
        @SerializedName("zh-HK")
        override val zhHK: String?,
        @SerializedName("zh-CN")
        override val zhCN: String?,
        @SerializedName("en-US")
        override val enUS: String?
) : I18n, Parcelable {
    /**
     * Joins the variants with no separator, and Kotlin string concatenation renders a null variant
     * as the text null.
     */
    override fun toString() = enUS + zhCN + zhHK

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(zhHK)
        writeString(zhCN)
        writeString(enUS)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InternationalizationContent> = object : Parcelable.Creator<InternationalizationContent> {
            override fun createFromParcel(parcel: Parcel) = InternationalizationContent(parcel.readString(), parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<InternationalizationContent?> = arrayOfNulls(size)
        }

        /**
         * Text given with a Traditional Chinese (zh-TW) translation, which the app shows for zh-HK
         * (LocaleUtil treats zh-TW as zh-HK), so it is kept as zhHK.
         */
        operator fun invoke(zhCN: String?, zhTW: String?, enUS: String?) =
            InternationalizationContent(zhHK = zhTW, zhCN = zhCN, enUS = enUS)
    }
}
