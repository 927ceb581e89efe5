/*
 * Food carries a menu item's data: Gson maps its fields from JSON, with the "_id" key going to id,
 * and Android passes it between components as a Parcelable. writeToParcel writes the fields in
 * constructor order. Creator.createFromParcel reads them back in that same order and hands them to
 * the constructor by position, so the two methods and the parameter list must always change
 * together. Each nullable field is preceded by an int presence marker. The companion CREATOR
 * exposes the Creator to the platform, and hasImage is the only helper beyond the Parcelable
 * contract.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alvanex.base.parser.Exclude

/**
 * Every parameter has a default, so the type can be built with no arguments. createFromParcel
 * passes values by position in this exact parameter order, so reordering two parameters of the
 * same type would silently swap their values after unparcelling.
 */
data class Food(
    @SerializedName("_id")
    val id: String = "",

    val analytics: FoodAnalytics? = null,

    var available: Boolean? = null,

    var category: FoodCategory? = null,

    val code: String? = null,

    val color: String? = null,

    val cost: Int = 0,

    val point: Int? = 0,

    val description: InternationalizationContent? = null,

    val featured: Boolean? = null,

    val hours: List<Hour>? = null,

    @Exclude
    var image: FoodImage? = null,

    var isHiddenImage: Boolean? = true,

    val label: InternationalizationContent? = null,

    val minimum: Int? = null,

    val name: InternationalizationContent = InternationalizationContent("", "", ""),

    @Exclude
    var options: List<Option>? = null,

    val popularity: Int? = null,

    var price: Int = 0,

    var originalPrice: Int? = null,

    val regionZscore: Double? = null,

    val route: Route? = null,

    val skip: String? = null,

    val tag: List<String>? = null,

    val zscore: Double? = null,

    var timezone: String? = null,

    var recent: Boolean? = null,

    var count: Int? = null,

    var opt: List<Item>? = null,

    var selectedCount: Int? = null,

    var recommend: InternationalizationContent? = null,

    var restaurant: RecommendationRestaurant? = null,

    var reward: Boolean? = null,

    var showImage: Boolean? = null,

    val limit: Int? = null,

    val condition: DiscountCondition? = null

) : Parcelable {

    /**
     * Only an image whose url is present and non-empty counts. A null image, a null url or an
     * empty url all yield false.
     */
    fun hasImage(): Boolean = image?.url?.isNotEmpty() ?: false

    /**
     * Each nullable field is written as an int marker, 0 for null, or 1 followed by the value.
     * Booleans become ints, so a nullable Boolean takes two ints when set. For example, available
     * = false writes 1 then 0, while available = null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id is non-null, so it needs no marker, and the reader asserts it back with !!.
        parcel.writeString(id)
        // analytics is a val, so the null check smart-casts it for the call below.
        if (analytics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            analytics.writeToParcel(parcel, 0)
        }
        if (available == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (available == true) 1 else 0)
        }
        // category is a var, so it is copied into a local before the null check to allow a smart
        // cast. image, options, count, opt, selectedCount, recommend and restaurant use the same
        // pattern.
        val category = this.category
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, 0)
        }
        // writeString encodes null itself, so code and color skip the marker and are read back
        // with a plain readString.
        parcel.writeString(code)
        parcel.writeString(color)
        // cost is a non-null Int, so the value is written with no marker.
        parcel.writeInt(cost)
        // point defaults to 0 but is nullable, so it still needs the marker.
        if (point == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(point)
        }
        if (description == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            description.writeToParcel(parcel, 0)
        }
        if (featured == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (featured == true) 1 else 0)
        }
        // A list is written as its marker, then its size, then each element in order. For example,
        // two hours write 1, 2 and then both Hour payloads.
        if (hours == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hours.size)
            hours.forEach {
                it.writeToParcel(parcel, 0)
            }
        }
        val image = this.image
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, 0)
        }
        if (isHiddenImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isHiddenImage == true) 1 else 0)
        }
        if (label == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            label.writeToParcel(parcel, 0)
        }
        if (minimum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minimum)
        }
        // name is non-nullable, so it has no marker, and the reader calls
        // InternationalizationContent.CREATOR directly.
        name.writeToParcel(parcel, 0)
        val options = this.options
        if (options == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(options.size)
            options.forEach {
                it.writeToParcel(parcel, 0)
            }
        }
        if (popularity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(popularity)
        }
        // price is non-null and written bare, while originalPrice below keeps its marker.
        parcel.writeInt(price)
        val originalPrice = this.originalPrice
        if (originalPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(originalPrice)
        }
        if (regionZscore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Doubles follow their marker through writeDouble and are read back with readDouble.
            parcel.writeDouble(regionZscore)
        }
        if (route == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            route.writeToParcel(parcel, 0)
        }
        parcel.writeString(skip)
        // writeStringList handles a null list on its own, and createStringArrayList on the reading
        // side restores it as null or as an ArrayList.
        parcel.writeStringList(tag)
        if (zscore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(zscore)
        }
        parcel.writeString(timezone)
        if (recent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (recent == true) 1 else 0)
        }
        val count = this.count
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        val opt = this.opt
        if (opt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(opt.size)
            opt.forEach {
                it.writeToParcel(parcel, 0)
            }
        }
        val selectedCount = this.selectedCount
        if (selectedCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(selectedCount)
        }
        val recommend = this.recommend
        if (recommend == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            recommend.writeToParcel(parcel, 0)
        }
        val restaurant = this.restaurant
        if (restaurant == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            restaurant.writeToParcel(parcel, 0)
        }
        if (reward == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (reward == true) 1 else 0)
        }
        if (showImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showImage == true) 1 else 0)
        }
        if (limit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(limit)
        }
        // condition is the last value written, matching the last constructor parameter. New fields
        // must be added to the end of both methods, or at the same position in both.
        if (condition == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            condition.writeToParcel(parcel, 0)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Food> {
        /**
         * Kotlin evaluates arguments left to right, so each inline readInt() marker is consumed
         * just before the value it guards. This keeps the read cursor in step with writeToParcel
         * field by field.
         */
        override fun createFromParcel(parcel: Parcel): Food {
            return Food(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else FoodAnalytics.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else FoodCategory.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else InternationalizationContent.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else mutableListOf<Hour>().apply {
                    // The size is read only after a marker of 1. A size of 0 gives an empty list,
                    // not null, which keeps the two cases distinct.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(Hour.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else FoodImage.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else InternationalizationContent.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                InternationalizationContent.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else mutableListOf<Option>().apply {
                    // Options are rebuilt the same way as hours: the marker, then the count, then
                    // exactly that many Option payloads.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(Option.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else Route.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else mutableListOf<Item>().apply {
                    // The opt list follows the same layout, with each element read through
                    // Item.CREATOR.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(Item.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else InternationalizationContent.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else RecommendationRestaurant.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else DiscountCondition.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Allocates the typed array the Parcelable.Creator contract requires for unparcelling
         * arrays of Food, with every slot null.
         */
        override fun newArray(size: Int): Array<Food?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Food> = Creator()
    }
}
