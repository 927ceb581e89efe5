/*
 * Holds a customer's fields as mapped by Gson, with id taken from the "_id" key, and carries them
 * across a Parcel. writeToParcel emits the fields in constructor order, and createFromParcel
 * rebuilds them by reading in that same order, so the two must change together. The days property
 * derives the customer's age in days from createdAt each time it is read.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alvanex.base.model.mapper.BaseMapper

data class Customer(
    @SerializedName("_id")
    val id : String,
    val createdAt: String?,
    val orderCount: Int?,
    val saving : Int?,
    val phone: String?,
    val refer: CustomerRefer?,
    val recommendation: CustomRecommend?,
    val subscription: CustomerSubscription?,
    val plan: SubscriptionPlan?,
    val region: RegionModel?,
    val language: String?,
    val lastOrder: CustomerOrder?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(createdAt)
        // Int fields use a presence flag because writeInt cannot store null. For example,
        // orderCount=null with saving=5 writes 0, then 1, 5.
        if(orderCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(orderCount)
        }
        else {
            parcel.writeInt(0)
        }
        if(saving != null) {
            parcel.writeInt(1)
            parcel.writeInt(saving)
        }
        else {
            parcel.writeInt(0)
        }
        parcel.writeString(phone)
        // Each nested object follows the same pattern: a 1 and its own parcel data, or a single 0.
        if(refer != null) {
            parcel.writeInt(1)
            refer.writeToParcel(parcel, 0)
        }
        else {
            parcel.writeInt(0)
        }
        if(recommendation != null) {
            parcel.writeInt(1)
            recommendation.writeToParcel(parcel, 0)
        }
        else {
            parcel.writeInt(0)
        }
        if(subscription != null) {
            parcel.writeInt(1)
            subscription.writeToParcel(parcel, 0)
        }
        else {
            parcel.writeInt(0)
        }
        if(plan != null) {
            parcel.writeInt(1)
            plan.writeToParcel(parcel, 0)
        }
        else {
            parcel.writeInt(0)
        }
        if(region != null) {
            parcel.writeInt(1)
            region.writeToParcel(parcel, 0)
        }
        else {
            parcel.writeInt(0)
        }
        parcel.writeString(language)
        if(lastOrder != null) {
            parcel.writeInt(1)
            lastOrder.writeToParcel(parcel, 0)
        }
        else {
            parcel.writeInt(0)
        }
    }

    /**
     * Declared in the body, so it is left out of the data class's equals, copy and the parcel. The
     * getter recomputes on every read through daysOnNow(createdAt) and gives 1 whenever that
     * returns null.
     */
    var days: Long = 1
        get() = BaseMapper().daysOnNow(createdAt)?.toLong() ?: 1

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Customer> {
        override fun createFromParcel(parcel: Parcel): Customer {
            // Kotlin evaluates these arguments left to right, which lines up each readInt flag
            // with the value after it. The !! on id throws if the parcel holds a null string
            // there.
            return Customer(
                parcel.readString()!!,
                parcel.readString(),
                if(parcel.readInt() != 0) parcel.readInt() else null,
                if(parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if(parcel.readInt() != 0) CustomerRefer.CREATOR.createFromParcel(parcel) else null,
                if(parcel.readInt() != 0) CustomRecommend.CREATOR.createFromParcel(parcel) else null,
                if(parcel.readInt() != 0) CustomerSubscription.CREATOR.createFromParcel(parcel) else null,
                if(parcel.readInt() != 0) SubscriptionPlan.CREATOR.createFromParcel(parcel) else null,
                if(parcel.readInt() != 0) RegionModel.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                if(parcel.readInt() != 0) CustomerOrder.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Customer?> {
            return arrayOfNulls(size)
        }
    }


}
