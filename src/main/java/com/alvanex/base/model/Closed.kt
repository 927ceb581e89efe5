/*
 * Holds a closed notice in the three I18n locales, plus an optional reason and user; Parcelize
 * lets it travel in an Android Bundle.
 */
package com.alvanex.base.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Closed(
    @SerializedName("en-US")
    override val enUS: String?,
    @SerializedName("zh-CN")
    override val zhCN: String?,
    @SerializedName("zh-HK")
    override val zhHK: String?,
    val reason: String?,
    val user: String?
) : I18n, Parcelable
