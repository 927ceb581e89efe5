/*
 * Annotates a Restaurant in place with its opening state and a ranking score. mapFromRemote
 * changes the object it is given and returns that same object. First, mapClosed builds an opening
 * message from today's hour ranges through compareHour. Then mapScore fills a RestaurantScore,
 * partly from that message and partly from the delivery fee that computeFreeDelivery picks. All
 * time checks use the restaurant's own timezone, fall back to America/New_York when it is null,
 * and read the clock afresh on each call.
 */
package com.alvanex.app.restaurant

import com.alvanex.app.R
import com.alvanex.base.model.DeliveryZoneFees
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.RestaurantScore
import com.alvanex.base.model.mapper.BaseMapper
import com.alvanex.base.tools.tilde.Tilde
import com.alvanex.network.RemoteMapper
import com.alvanex.style.ResourcesUtil

import javax.inject.Inject

import kotlin.math.floor

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class RestaurantMapper @Inject constructor() : BaseMapper(), RemoteMapper<Restaurant, Restaurant> {
    override fun mapFromRemote(remote: Restaurant): Restaurant {
        // isClosed must be set before score, because mapScore reads remote.isClosed() to decide
        // score.closedVal.
        remote.apply {
            this.isClosed = mapClosed(remote)
            this.score = mapScore(remote)
        }
        return remote
    }

    /**
     * Returns null when a range of today covers the current minute. Otherwise it returns a
     * localized message: the next opening today wins over the last closing, and "closed today" is
     * used when today has no ranges at all.
     */
    fun mapClosed(restaurant: Restaurant): String? {
        val time =
            ZonedDateTime.ofInstant(
                Instant.now(),
                ZoneId.of(restaurant.timezone ?: "America/New_York")
            )

        lateinit var text: String
        val (isClosed, map) = compareHour(restaurant)
        if (isClosed) {
            val scheduled = restaurant.delivery?.scheduled
            if (map["start"] != null) {
                val date = map["start"] ?: 0
                // Minutes after midnight become a clock time: 570 gives hour floor(570/60)=9 and
                // minute 570%60=30, formatted as "9:30 AM". Values must stay below 1440, because
                // withHour rejects hour 24.
                text = time.withHour(floor(date / 60.0).toInt()).withMinute(date % 60)
                    .format(DateTimeFormatter.ofPattern("h:mm a")).let {
                        // Only a true scheduled flag on the delivery picks the scheduled wording;
                        // null or false picks the plain one, and the same holds for the closing
                        // branch.
                        if (scheduled == true) {
                            ResourcesUtil.getString(R.string.opens_at_scheduled, it)
                        } else {
                            ResourcesUtil.getString(R.string.opens_at, it)
                        }
                    }
            } else if (map["end"] != null) {
                val date = map["end"] ?: 0
                text = time.withHour(floor(date / 60.0).toInt()).withMinute(date % 60)
                    .format(DateTimeFormatter.ofPattern("h:mm a")).let {
                        if (scheduled == true) {
                            ResourcesUtil.getString(R.string.closed_at_scheduled, it)
                        } else {
                            ResourcesUtil.getString(R.string.closed_at, it)
                        }
                    }
            } else {
                text = ResourcesUtil.getString(R.string.closed_today)
            }
            return text
        }
        return null
    }

    // first: true when no hour range of today covers the current minute;
    // second: earliest later "start" or latest passed "end" of today, in minutes
    private fun compareHour(restaurant: Restaurant): Pair<Boolean, Map<String, Int>> {
        val time =
            ZonedDateTime.ofInstant(
                Instant.now(),
                ZoneId.of(restaurant.timezone ?: "America/New_York")
            )
        // Minute of the day, so 14:05 gives 845. Both ends of a range count as open, so minute 845
        // against a range starting at 845 is open.
        val openMinute = time.minute + time.hour * 60
        // ISO days run from Monday=1 to Sunday=7, and the modulo turns Sunday into 0, so each
        // hour's dayOfWeek is matched on a Sunday=0 to Saturday=6 scale.
        val day = time.dayOfWeek.value % 7
        val map = mutableMapOf<String, Int>()
        val isOpen = Tilde.find(restaurant.hours ?: emptyList()) { hour ->
            if (day == hour.dayOfWeek) {
                when {
                    openMinute < hour.start -> {
                        // Keeps the smallest start still ahead: ranges starting at 600 and 1020,
                        // checked at minute 500, leave 600.
                        if (map["start"] == null || hour.start < map["start"]!!) {
                            map["start"] = hour.start
                        }
                        false
                    }
                    openMinute > hour.end -> {
                        // Keeps the largest end already passed, which is the most recent closing
                        // today.
                        if (map["end"] == null || hour.end > map["end"]!!) {
                            map["end"] = hour.end
                        }
                        false
                    }
                    else -> true
                }
            } else {
                false
            }
        } == null
        return isOpen to map
    }

    private fun mapScore(remote: Restaurant, restId: String? = null): RestaurantScore {
        // Reuses any score already on the restaurant; this method only sets fields, so values from
        // an earlier pass are never reset here.
        val score = remote.score ?: RestaurantScore()
        // Called without subTotal, so it yields the lowest-minimum fee whose customer adjustment
        // is positive, or null.
        val delFree: DeliveryZoneFees? = computeFreeDelivery(remote.delivery?.fees)

// fake
        if (remote.fake) {
            score.fake = 0.0
        }

// temporary closed
        if (remote.closed != null) {
            score.closed = 0.0
        }

// val is closed
        if (remote.isClosed() != null) score.closedVal = 0.0

// is current order
        if (remote.id == restId) {
            score.id = 1.0
        }

// matche name
        if (remote.match?.name != null) {
            score.matchName = 1.0
        }

// match tags
        if (remote.match?.tags != null) {
            score.matchTags = 1.0
        }

// match food
        if (remote.match?.food != null) {
            score.matchFood = 1.0
        }

// featured
        if (remote.featured == true) {
            score.featured = 1.0
        }

// free delevery below minimum
        if (delFree != null) {
            if (delFree.minimum == 0.0) {
                // A zero minimum scores 2.0. Otherwise the score is the reciprocal, so a minimum
                // of 20.0 scores 0.05 and larger minimums score lower.
                score.minimun = 2.0
            } else if (delFree.minimum != 0.0) {
                score.minimun = (1 / delFree.minimum)
            }
        }

// reward
        if (remote.reward != null) {
            // A reward whose balance is null still sets balance, to 0.0.
            score.balance = remote.reward?.balance?.toDouble() ?: 0.0
        }
        return score
    }

    /**
     * With subTotal, picks the highest-minimum fee the subtotal reaches: minimums 0, 15 and 30
     * with subTotal 20 give 15. Without it, picks the lowest-minimum fee whose customer adjustment
     * is positive. In the subTotal branch, null entries count as minimum 0 and can be returned. No
     * match gives null.
     */
    fun computeFreeDelivery(fees: List<DeliveryZoneFees?>?, subTotal: Int? = null): DeliveryZoneFees? {
        if (fees == null) {
            return null
        }
        return when {
            subTotal != null -> fees.filter { subTotal >= (it?.minimum ?: 0.0) }
                .maxByOrNull { it?.minimum ?: 0.0 }
            else -> fees.filter { (it?.adjustments?.customer ?: 0) > 0 }
                .minByOrNull { it?.minimum ?: 0.0 }
        }
    }
}
