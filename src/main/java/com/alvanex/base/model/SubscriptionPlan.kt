/*
 * Describes a subscription plan with an id, a type, a price and five InternationalizationContent
 * text blocks, and passes it between components as a Parcelable. Each nested block is written and
 * read inline through its own writeToParcel and CREATOR, so the parent's field order decides where
 * every block sits in the Parcel.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SubscriptionPlan(
    @SerializedName("_id")
    val id: String,
    val type: String,
    val name: InternationalizationContent,
    val price: Int,
    val title: InternationalizationContent,
    val subtitle: InternationalizationContent,
    val description: InternationalizationContent,
    val button: InternationalizationContent
) : Parcelable {
    /**
     * Must mirror writeToParcel exactly: two strings, name, the int price, then title, subtitle,
     * description and button. Reordering either side misreads every later field, and a null id or
     * type throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        InternationalizationContent.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        InternationalizationContent.CREATOR.createFromParcel(parcel),
        InternationalizationContent.CREATOR.createFromParcel(parcel),
        InternationalizationContent.CREATOR.createFromParcel(parcel),
        InternationalizationContent.CREATOR.createFromParcel(parcel)
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        name.writeToParcel(parcel, 0)
        parcel.writeInt(price)
        title.writeToParcel(parcel, 0)
        subtitle.writeToParcel(parcel, 0)
        description.writeToParcel(parcel, 0)
        button.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionPlan> {
        override fun createFromParcel(parcel: Parcel): SubscriptionPlan {
            return SubscriptionPlan(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionPlan?> {
            return arrayOfNulls(size)
        }
    }
}
