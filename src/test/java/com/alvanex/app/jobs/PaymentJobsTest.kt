package com.alvanex.app.jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alvanex.app.AppDriver
import com.alvanex.app.AppTestRunner
import com.alvanex.app.R
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.coupon.CouponActivity
import com.alvanex.app.features.menu.MenuActivity
import com.alvanex.app.features.order.OrderActivity
import com.alipay.sdk.app.PayTask
import com.alvanex.base.model.Restaurant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.stubs.backend.TestBackend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog

/** Jobs 16-18 and 20: payment methods, cards and the customer's coupons. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class PaymentJobsTest {

    /** Job 20: Settings -> my coupons lists the customer's live coupons; a restaurant coupon opens its menu. */
    @Test
    fun myCouponsAreListedAndARestaurantCouponOpensItsMenu() {
        val home = AppDriver.home()
        AppDriver.logIn(home, "2125550142")
        FeaturePageRouter.navigateSettings()
        val settings = AppDriver.next()!!
        settings.findViewById<View>(R.id.tv_person_coupon).performClick()
        val coupons = AppDriver.next()!!
        assertEquals(CouponActivity::class.java, coupons.javaClass)
        val shown = AppDriver.await { AppDriver.texts(coupons).takeIf { "NOODLE10" in it } }
        AppDriver.screenshot(coupons, File("target/screens/my-coupons.png"))
        println("MYCOUPONS ${AppDriver.texts(coupons)}")
        assertNotNull(shown)
        assertTrue(shown!!.containsAll(listOf("NYC2", "10% off at Lucky Noodle Bar")))
        assertTrue("OLD3" !in shown)

        click(coupons, "NOODLE10")
        val menu = AppDriver.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        assertEquals(MenuActivity::class.java.name, menu.component?.className)
        @Suppress("DEPRECATION")
        assertEquals("rest-noodle", menu.getParcelableExtra<Restaurant>("app_menu_restaurant")?.id)
    }

    /** Job 16, paid branch (checkout as in job 15): Alipay answers paid ("9000"), the stand-in takes the payment, the order screen opens. */
    @Test
    fun alipayPaidOrderOpensTheOrderScreen() {
        val checkout = CheckoutJobsTest()
        PayTask.resultStatusForTests = "9000"
        TestBackend.server.setPaid(true)
        try {
            val id = checkout.placeDeliveryOrderWithAlipay("2125550144")
            val app = RuntimeEnvironment.getApplication()
            val order = AppDriver.await { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == OrderActivity::class.java.name } }
            assertNotNull(order)
            val orders = checkout.get("customers/$id/orders")
            assertTrue(orders, "rest-market" in orders && """"status":"pending"""" !in orders)
        } finally {
            TestBackend.server.setPaid(false)
            PayTask.resultStatusForTests = null
        }
    }

    /** Job 18: a saved card is removed from the card list after the confirm (RRA.deleteCard). */
    @Test
    fun aSavedCardIsDeletedAfterTheConfirm() {
        val home = AppDriver.home()
        AppDriver.logIn(home, "2125550143")
        // the card as CRA.createPaymentCard leaves it on the stand-in after Stripe's card form
        val (token, id) = runBlocking(Dispatchers.IO) { CustomerCache.getTokenSuspend() to CustomerCache.getCustomer()?.id }
        http("POST", "cards", token, """{"payment_method_id":"pm_card_visa"}""")
        FeaturePageRouter.navigateSettings()
        val settings = AppDriver.next()!!
        settings.findViewById<View>(R.id.tv_person_card).performClick()
        val cards = AppDriver.next()!!
        val arrow = AppDriver.await { views(cards.window.decorView) { it.id == R.id.iv_item_right_icon && it.isShown }.firstOrNull() }!!
        AppDriver.screenshot(cards, File("target/screens/cards.png"))
        arrow.performClick()
        val prompt = AppDriver.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!
        views(prompt.window!!.decorView) { it is TextView && it.text.toString() == "OK" }.first().performClick()
        // the row goes once the list is fetched again, and the stand-in holds no card
        assertNotNull(AppDriver.await { views(cards.window.decorView) { it.id == R.id.iv_item_right_icon && it.isShown }.takeIf { it.isEmpty() } })
        assertEquals("[]", http("GET", "customers/$id/cards?type=card", token))
    }

    private fun http(method: String, path: String, token: String?, body: String? = null): String {
        val c = URL(TestBackend.server.url() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "JWT $token")
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return c.inputStream.bufferedReader().readText()
    }

    /** Taps the row (the nearest clickable view) that shows [text]. */
    private fun click(activity: Activity, text: String) {
        var v: View = AppDriver.await {
            views(activity.window.decorView) { it.isShown && it is TextView && it.text.toString().trim() == text }.firstOrNull()
        }!!
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    private fun views(root: View, match: (View) -> Boolean): List<View> {
        val found = mutableListOf<View>()
        fun walk(v: View) {
            if (match(v)) found += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return found
    }
}
