package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class LuckRecommendBean(
    val items: List<Food>,
    val restaurant: Restaurant,
    var index: Int? = null
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes: list size, each Food, the Restaurant, then
     * the presence flag and index. Any change on one side must be mirrored on the other.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { Food.CREATOR.createFromParcel(parcel) },
        Restaurant.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size is written first so the reader knows how many Food entries follow; an empty
        // list writes only 0.
        parcel.writeInt(items.size)
        for (food in items) {
            food.writeToParcel(parcel, 0)
        }
        restaurant.writeToParcel(parcel, 0)
        // a leading 1/0 marks whether index is present
        val index = index
        if (index != null) {
            parcel.writeInt(1)
            parcel.writeInt(index)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LuckRecommendBean> {
        override fun createFromParcel(parcel: Parcel): LuckRecommendBean {
            return LuckRecommendBean(parcel)
        }

        override fun newArray(size: Int): Array<LuckRecommendBean?> {
            return arrayOfNulls(size)
        }

        /**
         * A lucky combo as the server returns it, a restaurant with the foods picked for it
         * (raw.items): items are those foods and raw is the restaurant.
         */
        operator fun invoke(items: List<Food>, raw: Restaurant): LuckRecommendBean =
            LuckRecommendBean(items = items, restaurant = raw, index = null)
    }
}
