/*
 * Checks the data models directly: Parcelable round trips of restaurants, orders and quotes, Gson
 * parsing with the app's parser, and the equality rules of Rules. roundTrip writes a value to a
 * fresh Parcel, rewinds it and reads it back through the type's CREATOR. Parsed models go through
 * the same round trip, so fields filled by JSON must also survive a parcel.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.alvanex.app.R
import com.alvanex.base.model.Cart
import com.alvanex.base.model.Closed
import com.alvanex.base.model.Courier
import com.alvanex.base.model.InternationalizationContent
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.RestaurantDelivery
import com.alvanex.base.model.RestaurantGroup
import com.alvanex.base.model.localize
import com.alvanex.base.parser.ParserFacade
import com.alvanex.map.model.UserAddress
import com.alvanex.style.ResourceApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ResourceApplication::class)
class ModelsTest {

    /**
     * The parcel is rewound with setDataPosition(0) before reading; without it, createFromParcel
     * would start reading at the end of the written data. recycle in finally returns the parcel to
     * the pool even if reading throws.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun aRestaurantWithParcelizedPartsSurvivesAParcel() {
        // The parts are parcelized types of their own, and distance 0 checks that a zero value
        // survives as zero rather than being lost.
        val restaurant = Restaurant(
            id = "r1",
            name = InternationalizationContent("港", "中", "Rice"),
            delivery = RestaurantDelivery(minimum = 1500, provider = "alvanex"),
            closed = Closed("Closed today", "今天休息", "今日休息", "holiday", "u1"),
            group = RestaurantGroup(groupName = InternationalizationContent(null, null, "Near you")),
            isClosed = "Opens at 5:00 PM",
            distance = 0
        )

        val copy = roundTrip(restaurant, Restaurant.CREATOR)

        assertEquals("r1", copy.id)
        assertEquals(1500, copy.delivery?.minimum)
        assertEquals("Closed today", copy.closed?.enUS)
        assertEquals("Near you", copy.group?.name?.enUS)
        assertEquals("Opens at 5:00 PM", copy.isClosed)
        // The isClosed value and isClosed() must both return the same text after the round trip.
        assertEquals("Opens at 5:00 PM", copy.isClosed())
        assertEquals(0, copy.distance)
    }

    @Test
    fun anOrderWithFeesItemsAndCourierSurvivesAParcel() {
        val json = """{"_id":"o1","status":"confirmed","createdAt":"2021-06-01T18:30:00.000Z",
            "total":2500,"subtotal":2000,"passcode":"1234","customer":{"_id":"c1","phone":"+12125550100"},
            "fees":{"delivery":350,"service":100,"tip":{"amount":200}},
            "items":[{"_id":"f1","name":{"en-US":"Noodles"},"price":1000,"qty":2}],
            "delivery":{"_id":"d1","provider":"alvanex","courier":{"_id":"k1","phone":"+12125550101"}}}"""
        // Parsed with the app's own Gson, so JSON keys such as _id and en-US map onto the model
        // fields before the parcel step.
        val order = ParserFacade.buildGson().fromJson(json, Order::class.java)

        val copy = roundTrip(order, Order.CREATOR)

        assertEquals("o1", copy.id)
        assertEquals(350, copy.fees?.delivery)
        // The tip is nested inside fees, so this checks two levels of parcelized parts.
        assertEquals(200, copy.fees?.tip?.amount)
        assertEquals("Noodles", copy.items?.single()?.name?.enUS)
        assertEquals(2, copy.items?.single()?.qty)
        assertEquals("+12125550101", copy.delivery?.courier?.phone)
    }

    @Test
    fun aQuoteKeepsItsAddressThroughAParcel() {
        val quote = Quote(id = "q1", address = UserAddress(emptyList(), "OK"), minimum = 1000)

        // The quote only travels inside QuoteResponseData, and reading v1 back checks that its
        // nested UserAddress is kept.
        val copy = roundTrip(QuoteResponseData(quote), QuoteResponseData.CREATOR)

        assertEquals("q1", copy.v1.id)
        assertEquals("OK", copy.v1.address?.status)
        assertEquals(1000, copy.v1.minimum)
    }

    @Test
    fun aValueOfTheWrongShapeBecomesNullAndTheRestIsRead() {
        // Both tax and delivery have a shape here that the model does not read.
        val restaurant = ParserFacade.buildGson().fromJson(
            """{"_id":"r2","tax":{"rate":8.875},"name":{"en-US":"Pho"},"delivery":"soon"}""",
            Restaurant::class.java
        )

        assertEquals("r2", restaurant.id)
        assertNull(restaurant.tax)
        // The parser turns each of those values into null instead of failing the whole object, and
        // the id and name around them are still read.
        assertNull(restaurant.delivery)
        assertEquals("Pho", restaurant.name?.enUS)
    }


    @Test
    fun aRuleMatchesTheOrderWhenEveryConditionItNamesHolds() {
        // Built positionally, so every condition is set on this side of the comparisons.
        val order = Rules("tron", "confirmed", false, true, "dropoff")

        // These results hold only if Rules equality compares just the conditions the right-hand
        // side names: matching named conditions pass, and a single differing one, such as
        // assignTarget or submitTime, fails.
        assertTrue(order == Rules(assignTarget = "tron", submitTime = "confirmed", hasDelivered = false, msgType = "dropoff"))
        assertTrue(order == Rules(hasDelivered = false))
        assertFalse(order == Rules(assignTarget = "3rd", hasDelivered = false))
        assertFalse(order == Rules(submitTime = "pending"))
        assertEquals(changeOrderType, changeItemType)
    }
}
