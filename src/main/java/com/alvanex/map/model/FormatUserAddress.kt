package com.alvanex.map.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.alvanex.app.data.converter.FormatLocationConverter
import com.alvanex.base.data.BaseEntity
import com.alvanex.base.model.AddressObj

/**
 * An address as the app keeps it: picked by the user, resolved from the device location or sent
 * back with an order. Room caches the last few in t_address (AddressDao). location holds
 * [longitude, latitude], the order of explore.json and the backend; name is the short line shown
 * as the address title.
 */
@Entity(tableName = FormatUserAddress.TABLE_NAME)
@TypeConverters(FormatLocationConverter::class)
data class FormatUserAddress(
    var name: String? = null,
    var formatted: String? = null,
    var number: String? = null,
    var street: String? = null,
    var unit: String? = null,
    var city: String? = null,
    var state: String? = null,
    var zipcode: String? = null,
    var country: String? = null,
    var location: FormatLocation? = null,
    var note: String? = null,
    var placeId: String? = null,
    var source: String? = null,
) : BaseEntity() {

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * When the address was made; the cache drops the oldest first.
     */
    @ColumnInfo(name = "cached_ts")
    var cachedTs: Long = System.currentTimeMillis()

    /**
     * From a geocoding result: its place id, formatted text and point, and the parts of its
     * address components. A null result gives an empty address.
     */
    @Ignore
    constructor(place: PlaceDetailResult?) : this() {
        if (place != null) {
            fun component(type: String, short: Boolean = false): String? =
                place.addressComponents.firstOrNull { type in it.types }
                    ?.let { if (short) it.shortName else it.longName }

            placeId = place.placeId
            formatted = place.formattedAddress
            number = component("street_number")
            street = component("route")
            city = component("locality") ?: component("sublocality") ?: component("postal_town")
            state = component("administrative_area_level_1", short = true)
            zipcode = component("postal_code")
            country = component("country", short = true)
            location = FormatLocation(
                FormatLocation.TYPE_POINT,
                listOf(place.geometry.location.lng, place.geometry.location.lat)
            )
            name = place.name ?: streetLine()
        }
    }

    /**
     * From an order's delivery address. A null address gives an empty address.
     */
    @Ignore
    constructor(address: AddressObj?) : this() {
        if (address != null) {
            formatted = address.formatted
            number = address.number
            street = address.street
            unit = address.unit
            city = address.city
            state = address.state
            zipcode = address.zipcode
            country = address.country
            location = address.location?.let { FormatLocation(it.type, it.coordinates) }
            name = streetLine()
        }
    }

    /**
     * "number street", or the formatted text up to its first comma when both are missing.
     */
    private fun streetLine(): String? {
        val line = listOfNotNull(number, street).joinToString(" ")
        return line.ifEmpty { formatted?.substringBefore(",") }
    }

    companion object {
        const val TABLE_NAME = "t_address"

        /**
         * source of an address resolved from the device location.
         */
        const val SOURCE_GPS = "gps"
    }
}
