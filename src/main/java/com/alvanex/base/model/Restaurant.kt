/*
 * Holds one restaurant record as parsed from JSON by Gson and passed between Android components as
 * a Parcelable. writeToParcel writes each constructor field in declaration order, and
 * Creator.createFromParcel reads them back in that same order, so the two must always be changed
 * together. A companion helper classifies a restaurant by its first tag. deepCopy makes a separate
 * copy by writing the record to JSON with the app's Gson and parsing it back.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.alvanex.base.parser.Exclude
import com.alvanex.base.parser.ParserFacade
import kotlinx.parcelize.parcelableCreator

/**
 * Every field is a constructor parameter, so Gson can fill it from JSON and copy() covers all of
 * them; id is read from the JSON key "_id". Defaults apply when a caller leaves the argument out:
 * featured, suspended and canDeliver then start false and light starts true.
 */
data class Restaurant(
        @SerializedName("_id") var id: String? = null,
        val canPickup: Boolean? = null,
        val color: String? = null,
        val hours: List<Hour>? = null,
        val language: String? = null,
        val location: RestaurantLocation? = null,
        val tags: List<String>? = null,
        val tax: Double? = null,
        val region: RestaurantRegion? = null,
        val fake: Boolean = false,
        val createdAt: String? = null,
        val name: InternationalizationContent? = null,
        val acceptCredit: String? = null,
        val delivery: RestaurantDelivery? = null,
        val updatedAt: String? = null,
        val manual: Boolean? = null,
        val zscore: Double? = null,
        var score: RestaurantScore? = null,
        val timezone: String? = null,
        val credit: Credit? = null,
        val featured: Boolean? = false,
        val suspended: Boolean? = false,
        val canDeliver: Boolean? = false,
        @Exclude var address: Address? = null,
        @Exclude var requireTip: RequireTip? = null,
        var closed: Closed? = null,
        val items: List<Food>? = null,
        // The accessors are renamed on the JVM so that isClosed() below does not clash with the
        // getter; Kotlin callers use the property as isClosed and the function as isClosed().
        @get:JvmName("getIsClosedText") @set:JvmName("setIsClosedText")
        var isClosed: String? = null,
        val phone: String? = null,
        var groups: List<RestaurantGroup>? = null,
        var group: RestaurantGroup? = null,
        val promotion: InternationalizationContent? = null,
        val vipPromotion: InternationalizationContent? = null,
        val motd: InternationalizationContent? = null,
        var match: RestaurantSearchMatch? = null,
        val light: Boolean? = true,
        val vip: Boolean? = false,
        val reward: Reward? = null,
        val serviceFee: Discount? = null,
        val lastOrder: LastOrder? = null,
        val bundleItems: List<Food>? = null,
        val hourlyClosed: Boolean? = null,
        val image: ThemeImage? = null,
        val distance: Int? = null,
        var pool: RestaurantPool? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Restaurant> = Creator()

        /**
         * Returns true only when the first tag is exactly "market". The elvis binds tighter than
         * &&, so a null restaurant, null tags or an empty list give false before get(0) is
         * reached. For example, tags ["market", "pizza"] give true and ["pizza", "market"] give
         * false.
         */
        fun isMarketCategory(restaurant: Restaurant?): Boolean {
            return restaurant?.tags?.isNotEmpty() ?: false && restaurant?.tags?.get(0) == "market"
        }
    }

    // Rebuilds a Restaurant from the layout written by writeToParcel and passes the values to the
    // constructor by position. Argument order here must match both the constructor and the write
    // order, because one missing or extra read shifts every later field.
    class Creator : Parcelable.Creator<Restaurant> {
        override fun createFromParcel(parcel: Parcel): Restaurant {
            // Each "if (parcel.readInt() == 0) null else ..." reads the presence flag first and
            // then the value. A nullable Boolean takes two ints: canPickup = false is written as
            // 1, 0 and read back as false, while null is a single 0. Arguments are evaluated left
            // to right, and that keeps the reads in stream order.
            return Restaurant(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ArrayList<Hour>().apply {
                        // The list size follows the presence flag, and repeat reads that many Hour
                        // records. A size of 0 gives an empty list, not null.
                        repeat(parcel.readInt()) {
                            this.add(Hour.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else RestaurantLocation.CREATOR.createFromParcel(parcel),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else RestaurantRegion.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else InternationalizationContent.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<RestaurantDelivery>().createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else RestaurantScore.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Credit.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readParcelable(Restaurant::class.java.classLoader),
                    parcel.readParcelable(Restaurant::class.java.classLoader),
                    if (parcel.readInt() == 0) null else parcelableCreator<Closed>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ArrayList<Food>().apply {
                        repeat(parcel.readInt()) {
                            this.add(Food.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ArrayList<RestaurantGroup>().apply {
                        // RestaurantGroup, RestaurantDelivery and Closed are read through the
                        // kotlinx.parcelize creator lookup, while the other nested types use their
                        // own CREATOR fields.
                        repeat(parcel.readInt()) {
                            this.add(parcelableCreator<RestaurantGroup>().createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else parcelableCreator<RestaurantGroup>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else InternationalizationContent.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else InternationalizationContent.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else InternationalizationContent.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else RestaurantSearchMatch.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else Reward.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Discount.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else LastOrder.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ArrayList<Food>().apply {
                        repeat(parcel.readInt()) {
                            this.add(Food.CREATOR.createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else ThemeImage.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else RestaurantPool.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of nulls for the framework to fill when it unparcels arrays of
         * restaurants.
         */
        override fun newArray(size: Int): Array<Restaurant?> {
            return arrayOfNulls(size)
        }
    }


    // Writes the fields in constructor order. A nullable value is prefixed with 1 when present and
    // 0 when null. A list adds its size after the flag and then each element. The non-null fake is
    // written as a bare 0 or 1. Nested objects get flags 0, except address and requireTip, which
    // pass on the caller's flags.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (canPickup != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (canPickup) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(color)
        // Each Hour is written directly with writeToParcel and no class name, so the reader must
        // know the element type; createFromParcel uses Hour.CREATOR for this.
        if (hours != null) {
            parcel.writeInt(1)
            parcel.writeInt(hours.size)
            hours.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(language)
        if (location != null) {
            parcel.writeInt(1)
            location.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // writeStringList records null and the size itself, so tags has no separate presence flag,
        // and createStringArrayList reads it back.
        parcel.writeStringList(tags)
        if (tax != null) {
            parcel.writeInt(1)
            parcel.writeDouble(tax)
        } else {
            parcel.writeInt(0)
        }
        if (region != null) {
            parcel.writeInt(1)
            region.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (fake) 1 else 0)
        parcel.writeString(createdAt)
        if (name != null) {
            parcel.writeInt(1)
            name.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(acceptCredit)
        if (delivery != null) {
            parcel.writeInt(1)
            delivery.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(updatedAt)
        if (manual != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (manual) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (zscore != null) {
            parcel.writeInt(1)
            parcel.writeDouble(zscore)
        } else {
            parcel.writeInt(0)
        }
        // score is a var, so Kotlin cannot smart-cast it after the null check, and the safe call
        // is needed. closed, groups, group, match and pool follow the same pattern.
        if (score != null) {
            parcel.writeInt(1)
            score?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(timezone)
        if (credit != null) {
            parcel.writeInt(1)
            credit.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (featured != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (featured) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (suspended != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (suspended) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (canDeliver != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (canDeliver) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // writeParcelable stores the object's class name with it, or a null marker, so these two
        // fields need no presence flag. The reader resolves the class with Restaurant's class
        // loader.
        parcel.writeParcelable(address, flags)
        parcel.writeParcelable(requireTip, flags)
        if (closed != null) {
            parcel.writeInt(1)
            closed?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (items != null) {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            items.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
        // The closed message text from the isClosed property, written as a plain nullable string
        // with no flag.
        parcel.writeString(isClosed)
        parcel.writeString(phone)
        if (groups != null) {
            parcel.writeInt(1)
            parcel.writeInt(groups?.size ?: 0)
            groups?.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
        if (group != null) {
            parcel.writeInt(1)
            group?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (promotion != null) {
            parcel.writeInt(1)
            promotion?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (vipPromotion != null) {
            parcel.writeInt(1)
            vipPromotion?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (motd != null) {
            parcel.writeInt(1)
            motd?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (match != null) {
            parcel.writeInt(1)
            match?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (light != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (light) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (vip != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (vip) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (reward != null) {
            parcel.writeInt(1)
            reward.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (serviceFee != null) {
            parcel.writeInt(1)
            serviceFee.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (lastOrder != null) {
            parcel.writeInt(1)
            lastOrder.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (bundleItems != null) {
            parcel.writeInt(1)
            parcel.writeInt(bundleItems.size)
            bundleItems.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }

        if (hourlyClosed != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (hourlyClosed) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        if (image != null) {
            parcel.writeInt(1)
            image.writeToParcel(parcel, 0)

        } else {
            parcel.writeInt(0)
        }

        // distance is a nullable Int, so it uses the flag pattern: 1 then 350 for a value of 350,
        // or a single 0 for null.
        if (distance != null) {
            parcel.writeInt(1)
            parcel.writeInt(distance)
        } else {
            parcel.writeInt(0)
        }

        // pool is written last and read last by createFromParcel. A new field has to be added at
        // the same position on both sides.
        if (pool != null) {
            parcel.writeInt(1)
            pool?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

    }

    // 0 means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The server's closed message (the isClosed field), or null while the restaurant is open. The
     * callers show it when no mapped closed message (closed) is set, and count a non-null value as
     * closed when ranking.
     */
    fun isClosed(): String? = isClosed

    // Makes a copy that shares no lists or nested objects with this one, by turning the record
    // into JSON with the app's Gson and parsing that back. The copy holds only what that Gson
    // instance writes and reads, so a field it skips can come back as null.
    fun deepCopy(): Restaurant {
        // Inside with, this is the Gson instance, so the restaurant has to be named as
        // this@Restaurant. The TypeToken supplies the target type to fromJson.
        with(ParserFacade.buildGson()) {
            return fromJson(toJson(this@Restaurant), object : TypeToken<Restaurant>() {}.type)
        }
    }

}
