package com.alvanex.app.jobs

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alvanex.app.AppDriver
import com.alvanex.app.AppTestRunner
import com.alvanex.app.R
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.checkout.CheckoutActivity
import com.alvanex.app.features.driver.DriverRatingActivity
import com.alvanex.app.features.payment.PaymentActivity
import com.alvanex.app.features.menu.base.MenuService
import com.alvanex.stubs.backend.TestBackend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Jobs 21-25, after the order: tracking, reorder, driver rating and tip, support tickets and chat.
 * Orders are placed for the logged-in customer through the stand-in's HTTP API (checkout is job 15).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class OrderJobsTest {

    private var orderId = ""

    @After
    fun defaults() {
        TestBackend.server.setPaid(false)
        TestBackend.server.setStep(20_000)
    }

    /** Job 21: a paid order's screen follows its status, then shows the driver and the call button. */
    @Test
    fun trackAnOrderAsItAdvances() {
        TestBackend.server.setStep(4_000)
        val home = AppDriver.home()
        AppDriver.logIn(home, PHONE)
        val id = placeOrder(PHONE, paid = true)
        FeaturePageRouter.navigateOrder(home, id)
        val order = AppDriver.next()!!
        assertNotNull(AppDriver.await { AppDriver.texts(order).takeIf { "Order placed" in it } })
        assertNotNull(AppDriver.await(30_000) {
            order.findViewById<View>(R.id.btn_order_call_driver).takeIf { it.isShown }
        })
        println("order: ${AppDriver.texts(order)}")
        AppDriver.screenshot(order, File("target/screens/order.png"))
        assertTrue(order.findViewById<View>(R.id.in_order_map).isShown)
        assertTrue(order.findViewById<View>(R.id.btn_order_receipt).isShown)
        assertTrue(AppDriver.texts(order).containsAll(listOf("Lucky Noodle Bar", "Total", "$26.40")))
    }

    /** Job 21: an unpaid order counts down to the restaurant's confirmation and offers to pay, without a map. */
    @Test
    fun anUnpaidOrderCountsDownAndOffersPayment() {
        val home = AppDriver.home()
        AppDriver.logIn(home, PHONE)
        val id = placeOrder(PHONE, paid = false)
        FeaturePageRouter.navigateOrder(home, id)
        val order = AppDriver.next()!!
        val warning = AppDriver.await { AppDriver.texts(order).firstOrNull { it.startsWith("Waiting for the restaurant") } }
        assertTrue(warning, warning!!.matches(Regex(".*: 0[45]:[0-5][0-9]")))
        assertTrue(AppDriver.texts(order).contains("Pending"))
        assertTrue(order.findViewById<View>(R.id.btn_order_pay).isShown)
        assertFalse(order.findViewById<View>(R.id.in_order_map).isShown)
    }

    /** Job 22: reorder rebuilds the cart from the order's lines and opens checkout with it. */
    @Test
    fun reorderRebuildsTheCartAndOpensCheckout() {
        serveMenuService()
        val order = orderScreen(paid = false)
        AppDriver.await { order.findViewById<View>(R.id.btn_order_reorder).takeIf { it.isShown } }!!.performClick()
        val checkout = AppDriver.next()!!
        assertEquals(CheckoutActivity::class.java, checkout.javaClass)
        val shown = AppDriver.await { AppDriver.texts(checkout).takeIf { "Wonton Noodle Soup" in it && "Smashed Cucumber" in it } }
        println("checkout: ${AppDriver.texts(checkout)}")
        AppDriver.screenshot(checkout, File("target/screens/reorder.png"))
        assertNotNull(shown)
        assertTrue(order.isFinishing)
    }

    /** Job 23: a delivered order's screen opens the driver rating; a like, a tag and a lower tip are stored. */
    @Test
    fun rateTheDriverWithATagAndALowerTip() {
        val rating = ratingScreen()
        rating.findViewById<View>(R.id.btn_rate_like).performClick()
        rating.findViewById<View>(R.id.tv_rating_one).performClick()
        rating.findViewById<View>(R.id.bt_minus).performClick()
        assertEquals("$2.34", rating.findViewById<TextView>(R.id.tv_tip_value).text.toString())
        AppDriver.await { rating.findViewById<View>(R.id.tv_rating_one).takeIf { it.height > 0 } }
        AppDriver.screenshot(rating, File("target/screens/driver_rating.png"))
        rating.findViewById<View>(R.id.btn_rate_submit).performClick()
        assertEquals("Thanks for your rating!", AppDriver.await { alertMessage() })
        val stored = http("GET", "orders/$orderId")
        assertEquals(5, stored["rating"].asJsonObject["stars"].asInt)
        assertEquals("[\"Friendly\"]", stored["rating"].asJsonObject["reasons"].toString())
        assertEquals(234, stored["fees"].asJsonObject["tip"].asJsonObject["amount"].asInt)
    }

    /** Job 23: a higher tip on a paid order comes back as a recharge order, which opens payment. */
    @Test
    fun aHigherTipIsPaidThroughARechargeOrder() {
        val rating = ratingScreen()
        rating.findViewById<View>(R.id.btn_rate_dislike).performClick()
        rating.findViewById<View>(R.id.bt_plus).performClick()
        rating.findViewById<View>(R.id.btn_rate_submit).performClick()
        val payment = AppDriver.next()!!
        assertEquals(PaymentActivity::class.java, payment.javaClass)
        assertEquals(334, http("GET", "orders/$orderId")["fees"].asJsonObject["tip"].asJsonObject["amount"].asInt)
    }

    /** A paid order delivered at once (steps of 0.5 s): its screen opens the driver rating by itself. */
    private fun ratingScreen(): Activity {
        TestBackend.server.setStep(500)
        orderScreen(paid = true)
        val rating = AppDriver.next(30_000)!!
        assertEquals(DriverRatingActivity::class.java, rating.javaClass)
        return rating
    }

    private fun alertMessage(): String? =
        (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message))?.text?.toString()

    /** Home, logged in, then the order screen as a notification opens it (by id). */
    private fun orderScreen(paid: Boolean): Activity {
        val home = AppDriver.home()
        AppDriver.logIn(home, PHONE)
        orderId = placeOrder(PHONE, paid)
        FeaturePageRouter.navigateOrder(home, orderId)
        return AppDriver.next()!!
    }

    // ---- the stand-in's HTTP API, as a second device of the same customer

    private fun placeOrder(phone: String, paid: Boolean): String {
        val token = token(phone)
        val loc = """{"lat":${AppDriver.LATITUDE},"lon":${AppDriver.LONGITUDE}}"""
        val items = """[{"_id":"food-wonton-noodle"},{"_id":"food-cucumber"}]"""
        val quote = http("POST", "restaurants/rest-noodle/quote",
            """{"items":$items,"location":$loc,"address":{"formatted":"Union Square"}}""", token)
        val order = http("POST", "restaurants/rest-noodle/orders",
            """{"items":$items,"quote":{"_id":"${quote["_id"].asString}"}}""", token)
        val id = order["_id"].asString
        if (paid) {
            TestBackend.server.setPaid(true)
            http("POST", "orders/$id/payments/alipay", "{}", token)
        }
        return id
    }

    private fun token(phone: String): String {
        http("POST", "auth/vcode", """{"phone":"+1$phone","method":"sms"}""")
        val code = TestBackend.server.vcode("+1$phone")
        return http("POST", "auth/login", """{"phone":"+1$phone","vcode":"$code"}""")["token"].asString
    }

    private fun http(method: String, path: String, body: String? = null, token: String? = null): JsonObject {
        val c = URL(TestBackend.server.url() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("Authorization", "JWT $it") }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
    }

    companion object {
        /**
         * What Android does when a menu or checkout page binds MenuService: the service is created
         * and its binder handed to the page (Robolectric binds to nothing on its own).
         */
        fun serveMenuService() {
            val app = RuntimeEnvironment.getApplication()
            val intent = Intent(app, MenuService::class.java)
            val service = Robolectric.buildService(MenuService::class.java, intent).create().get()
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, ComponentName(app, MenuService::class.java), service.onBind(intent))
        }

        const val PHONE = "2125550177"
    }
}
