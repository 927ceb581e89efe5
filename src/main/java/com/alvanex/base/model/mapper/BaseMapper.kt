package com.alvanex.base.model.mapper

import com.alvanex.base.data.pref.CommonPref
import com.alvanex.base.model.AddressObj
import com.alvanex.base.model.DeliveryZoneFees
import com.alvanex.base.model.Restaurant
import com.alvanex.base.tools.AssetUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

open class BaseMapper {

    /**
     * Only an object address carries a country; a string address, no address or a null restaurant
     * all fall back to "US".
     */
    fun mapCountryCode(restaurant: Restaurant?): String {
        return when (val address = restaurant?.address) {
            is AddressObj -> address.country
            else -> null
        } ?: "US"
    }

    /**
     * A null restaurant uses the stored country code; a restaurant without an object address gets
     * "US", not the stored code.
     */
    fun formatPriceByRestaurant(value: Int, restaurant: Restaurant?, toFixed: Int? = 2): String {
        return formatPrice(value, if (restaurant != null) mapCountryCode(restaurant) else CommonPref.getCountryCode(), toFixed)
    }

    /**
     * The same for callers that name the amount price; a null price counts as 0. It takes Int? so
     * that it stays apart from the overload above, which positional calls with an Int resolve to.
     */
    fun formatPriceByRestaurant(price: Int?, restaurant: Restaurant?, toFixed: Int? = 2): String =
        formatPriceByRestaurant(price ?: 0, restaurant, toFixed)

    /**
     * The same for callers that name the amount amount (in cents, whole cents used). It takes a
     * Number, for the same reason as the overload above.
     */
    fun formatPriceByRestaurant(amount: Number, restaurant: Restaurant?, toFixed: Int? = 2): String =
        formatPriceByRestaurant(amount.toInt(), restaurant, toFixed)

    /**
     * value is in cents, e.g. -1250 with toFixed 2 gives "(sign12.50)"; with toFixed null, 1200
     * gives "12" and 1250 gives "12.5".
     */
    fun formatPrice(value: Int, countryCode: String?, toFixed: Int? = 2): String {
        // An unknown country leaves the price without a currency sign.
        val sign = AssetUtils.getCountry(countryCode, "sign") ?: ""
        val amountPrice = kotlin.math.abs(value)
        // value is in cents
        val price = if (toFixed != null) {
            String.format("%." + toFixed + "f", amountPrice / 100.0)
        } else if (amountPrice % 100 == 0) {
            (amountPrice / 100).toString()
        } else {
            (amountPrice / 100.0).toString()
        }

        // Negative amounts are shown in parentheses, never with a minus sign.
        return if (value < 0) "($sign$price)" else "$sign$price"
    }

    /**
     * The same for callers that name the amount amount and the country country; a null amount counts
     * as 0.
     */
    fun formatPrice(amount: Int?, country: String?, toFixed: Int? = 2): String =
        formatPrice(amount ?: 0, country, toFixed)

    /**
     * With a total price, returns the fee with the highest minimum the total reaches;
     * otherwise the fee with the lowest minimum that has a customer adjustment.
     */
    fun getFreeDelivery(fees: List<DeliveryZoneFees?>?, totalPrice: Int? = null): DeliveryZoneFees? {

        if (fees == null) {
            return null
        }

        val freeDeliveries = fees
        return if (totalPrice != null) {
            // Null entries and null minimums count as 0. With minimums 2000 and 3000 and a total
            // of 2500, the 2000 fee is returned; an empty list gives null.
            freeDeliveries
                    .filter { totalPrice >= (it?.minimum ?: 0.0) }
                    .maxByOrNull { it?.minimum ?: 0.0 }
        } else {
            // Entries with no customer adjustment, or one of 0, are dropped; on equal minimums the
            // first entry wins.
            return freeDeliveries
                    .filter { (it?.adjustments?.customer ?: 0) > 0 }
                    .minByOrNull { it?.minimum ?: 0.0 }
        }
    }

    /**
     * Formats an ISO-8601 UTC time ("2021-06-01T18:30:00.000Z") with the given SimpleDateFormat
     * pattern in the device's zone. null gives null, and a time that does not parse gives "".
     */
    fun formatTime(isoString: String?, format: String): String? {
        val origin = isoString
        if (origin != null) {
            // The trailing Z is matched as literal text, and the UTC zone set here makes it mean
            // UTC.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            try {
                val date = sdf.parse(origin)
                val out = SimpleDateFormat(format)
                return out.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
                // A parse failure returns "" while a null input returns null.
                return ""
            }
        }
        return null
    }

    /**
     * The same, for callers that need text: orElse (empty unless given) when there is no time.
     * Positional calls with two arguments resolve to the overload above.
     */
    fun formatTime(isoString: String?, pattern: String, orElse: String = ""): String =
        formatTime(isoString, pattern) ?: orElse

    fun toDate(origin: String?): Calendar? {
        if (origin != null) {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            try {
                val date = sdf.parse(origin)
                val calendar = Calendar.getInstance()
                // The Calendar holds the parsed UTC instant in the device's default zone.
                calendar.time = date
                return calendar
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
        return null
    }

    private fun toDateLocal(origin: String?): Calendar? {
        if (origin != null) {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            // Unlike toDate, the fields are read in the device's default time zone.
            sdf.timeZone = TimeZone.getDefault()
            try {
                val date = sdf.parse(origin)
                val calendar = Calendar.getInstance()
                calendar.time = date
                return calendar
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
        return null
    }

    fun daysOnNow(createdAt: String?): Long? {
        if (createdAt != null) {
            val d = toDateLocal(createdAt)
            if (d != null) {
                val now = Calendar.getInstance()
                // Partial days round up, so 25 hours gives 2 and 1 ms gives 1; a zero difference
                // gives 0.
                return kotlin.math.ceil((now.timeInMillis - d.timeInMillis).toDouble() / (1000 * 60 * 60 * 24)).toLong()
            }
        }
        return null
    }

    fun calcCoinCount(point: Int?): Int {
        // Integer division truncates: 250 gives 2, 99 gives 0 and null gives 0.
        return (point ?: 0) / 100
    }
}
