/*
 * Groups four optional lists of Food (recent, cross, popular, featured) and can merge them into
 * one list or move them through a Parcel. Each list is written as a presence int, then its size,
 * then every Food in turn. createFromParcel reads the same four blocks in the same order to
 * rebuild the object.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class CustomRecommend(
    var recent: List<Food>? = null,
    var cross: List<Food>? = null,
    var popular: List<Food>? = null,
    var featured: List<Food>? = null
) : Parcelable {

    /**
     * Joins the lists in the fixed order recent, cross, popular, featured. Null lists add nothing
     * and duplicates across lists are kept, so recent=[a] and featured=[a] give [a, a].
     */
    fun flatten(): List<Food> {
        val customerModel: MutableList<Food> = mutableListOf<Food>()
        customerModel.addAll(recent ?:  listOf())
        customerModel.addAll(cross ?:  listOf())
        customerModel.addAll(popular ?:  listOf())
        customerModel.addAll(featured ?: listOf())
        return customerModel
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The !! is needed because a mutable property cannot be smart-cast after the null check.
        // Example: recent=[a, b] writes 1, 2, a, b, while recent=null writes only 0.
        if(recent != null) {
            parcel.writeInt(1)
            parcel.writeInt(recent!!.size)
            recent!!.forEach { it.writeToParcel(parcel, 0) }
        }
        else {
            parcel.writeInt(0)
        }
        if(cross != null) {
            parcel.writeInt(1)
            parcel.writeInt(cross!!.size)
            cross!!.forEach { it.writeToParcel(parcel, 0) }
        }
        else {
            parcel.writeInt(0)
        }
        if(popular != null) {
            parcel.writeInt(1)
            parcel.writeInt(popular!!.size)
            popular!!.forEach { it.writeToParcel(parcel, 0) }
        }
        else {
            parcel.writeInt(0)
        }
        if(featured != null) {
            parcel.writeInt(1)
            parcel.writeInt(featured!!.size)
            featured!!.forEach { it.writeToParcel(parcel, 0) }
        }
        else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomRecommend> {
        override fun createFromParcel(parcel: Parcel): CustomRecommend {
            var recent : ArrayList<Food>? = null
            var cross : ArrayList<Food>? = null
            var popular : ArrayList<Food>? = null
            var featured : ArrayList<Food>? = null
            // A flag of 1 followed by size 0 gives an empty list, so an empty list stays apart
            // from null after a round trip.
            if(parcel.readInt() != 0) {
                var size = parcel.readInt()
                recent = arrayListOf()
                // Counts size down to zero, reading one Food per step. Each Food must consume
                // exactly what it wrote, or every later read falls out of step.
                while (size != 0) {
                    recent.add(
                        Food.CREATOR.createFromParcel(parcel)
                    )
                    size--
                }
            }
            if(parcel.readInt() != 0) {
                var size = parcel.readInt()
                cross = arrayListOf()
                while (size != 0) {
                    cross.add(
                        Food.CREATOR.createFromParcel(parcel)
                    )
                    size--
                }
            }
            if(parcel.readInt() != 0) {
                var size = parcel.readInt()
                popular = arrayListOf()
                while (size != 0) {
                    popular.add(
                        Food.CREATOR.createFromParcel(parcel)
                    )
                    size--
                }
            }
            if(parcel.readInt() != 0) {
                var size = parcel.readInt()
                featured = arrayListOf()
                while (size != 0) {
                    featured.add(
                        Food.CREATOR.createFromParcel(parcel)
                    )
                    size--
                }
            }
            return CustomRecommend(recent,cross,popular,featured)
        }

        override fun newArray(size: Int): Array<CustomRecommend?> {
            return arrayOfNulls(size)
        }
    }

}
