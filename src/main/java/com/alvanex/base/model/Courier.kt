/*
 * Holds a courier's contact details, with id read from the JSON key "_id"; Parcelize lets it
 * travel in an Android Bundle.
 */
package com.alvanex.base.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Courier(
    @SerializedName("_id")
    val id: String?,
    val email: String?,
    val image: String?,
    val name: String?,
    val phone: String?
) : Parcelable
