/*
 * Runs the payment path for a pending order. openPayment logs the device in, places a one-item
 * order with a saved card and a coupon over the test backend's HTTP API, opens its order screen
 * and taps Pay. pick then chooses a method and confirms its dialog. Each payment SDK's outcome is
 * set beforehand through static test hooks on PayTask, UPPayAssistEx and Wallet, while the
 * backend's paid flag decides whether a created payment counts. @After resets all of these because
 * statics outlive a test. Results are checked on screen, in the payment activity's result code and
 * in the stored order's status.
 */
package com.alvanex.app.jobs

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import com.alipay.sdk.app.PayTask
import com.alvanex.app.AppDriver
import com.alvanex.app.AppTestRunner
import com.alvanex.app.R
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.payment.PaymentActivity
import com.alvanex.stubs.backend.TestBackend
import com.google.android.gms.wallet.Wallet
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.unionpay.UPPayAssistEx
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation
import java.io.File

/**
 * Job 16, pay for an order: the pending order's Pay button opens the payment methods, a method is
 * confirmed, the stand-in creates the payment and the method's handler runs. Orders are placed for
 * the logged-in customer through the stand-in's HTTP API (checkout is job 15).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class PayJobsTest {

    /**
     * Set by openPayment; each test reads the stored order by it.
     */
    private var orderId = ""
    /**
     * The order screen under the payment screen; tapPay stops it, and the Alipay test restarts it.
     */
    private lateinit var order: Activity

    @After
    fun defaults() {
        TestBackend.server.setPaid(false)
        PayTask.resultStatusForTests = null
        UPPayAssistEx.payResultForTests = null
        Wallet.readyToPayForTests = false
    }

    /** Job 16: Alipay answers paid: the payment screen closes with OK and the order is paid on the stand-in. */
    @Test
    fun payAPendingOrderWithAlipay() {
        TestBackend.server.setPaid(true)
        PayTask.resultStatusForTests = "9000"
        val payment = payWith("Alipay")
        AppDriver.screenshot(payment, File("target/screens/pay_alipay.png"))
        // The payment screen must close by itself and leave RESULT_OK.
        assertNotNull(AppDriver.await { payment.takeIf { it.isFinishing } })
        assertEquals(Activity.RESULT_OK, shadowOf(payment).resultCode)
        // created is the stored status once paid; an unpaid order stays pending, as the other
        // tests check.
        assertEquals("created", http("GET", "orders/$orderId")["status"].asString)
        // back on the order screen, as Android restarts it when the payment page closes
        ShadowInstrumentation.getInstrumentation().run { callActivityOnRestart(order); callActivityOnStart(order); callActivityOnResume(order) }
        assertNotNull(AppDriver.await { AppDriver.texts(order).takeIf { "Order placed" in it } })
        AppDriver.screenshot(order, File("target/screens/pay_alipay_order.png"))
        // A paid order no longer shows Pay.
        assertFalse(order.findViewById<View>(R.id.btn_order_pay).isShown)
        // Alipay was asked for the order's total after its $2 coupon, the total the order screen shows
        val charged = JsonParser.parseString(TestBackend.server.payments(orderId)).asJsonArray.last().asJsonObject
        val stored = http("GET", "orders/$orderId")
        // Amounts are in cents: a stored total of 1495 would give a charge of 1295.
        assertEquals(stored["total"].asInt - 200, charged["amount"].asInt)
        // The charge formatted as dollars, 1295 cents as $12.95 for example, must appear among the
        // order screen's texts.
        assertTrue(AppDriver.texts(order).toString(), "$%.2f".format(charged["amount"].asInt / 100.0) in AppDriver.texts(order))
    }

    /** Job 16: Alipay left unpaid shows the failure, and the order stays pending. */
    @Test
    fun anUnpaidAlipayPaymentShowsTheFailure() {
        // With neither the paid flag nor an Alipay status set, the payment does not go through.
        val payment = payWith("Alipay")
        assertEquals("Payment failed. Please try again.", AppDriver.await { AppDriver.alertMessage() })
        AppDriver.screenshot(payment, File("target/screens/pay_alipay_unpaid.png"))
        assertEquals("pending", http("GET", "orders/$orderId")["status"].asString)
    }

    /** Job 16: UnionPay: a cancelled payment closes the methods, a paid one returns OK and the order is paid. */
    @Test
    fun payWithUnionPayCancelledThenPaid() {
        // With UPPayAssistEx's result left null, the attempt ends as a cancel and the payment
        // screen closes with RESULT_CANCELED.
        val cancelled = payWith("UnionPay")
        assertNotNull(AppDriver.await { cancelled.takeIf { it.isFinishing } })
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)
        assertEquals("pending", http("GET", "orders/$orderId")["status"].asString)
        // Set for the retry: the backend counts the payment, and UnionPay reports success.
        TestBackend.server.setPaid(true)
        UPPayAssistEx.payResultForTests = "success"
        // A pause of up to a second lets the order screen settle after the payment screen closed,
        // before Pay is tapped again.
        AppDriver.await(1_000) { null }
        // The same order screen is reused, and tapPay stops it again.
        val paid = tapPay()
        pick(paid, "UnionPay")
        assertNotNull(AppDriver.await { paid.takeIf { it.isFinishing } })
        assertEquals(Activity.RESULT_OK, shadowOf(paid).resultCode)
        assertEquals("created", http("GET", "orders/$orderId")["status"].asString)
    }

    /** Job 16: WeChat Pay needs the WeChat app, which the device lacks. */
    @Test
    fun weChatPayTellsWeChatIsNotInstalled() {
        val payment = openPayment()
        // A plain tap, not pick: the alert appears at once, with no confirm dialog first.
        tap(payment, "WeChat Pay")
        assertEquals("WeChat is not installed.", AppDriver.await { AppDriver.alertMessage() })
        assertEquals("pending", http("GET", "orders/$orderId")["status"].asString)
    }

    /** Job 16: Google Pay: a device that cannot pay with it is told so; a ready one whose sheet is cancelled, too. */
    @Test
    fun googlePayNotAvailableThenSheetCancelled() {
        val payment = openPayment()
        // With Wallet not ready, a plain tap shows the alert and no confirm dialog.
        tap(payment, "Google Pay")
        assertEquals("Google Pay is not available on this device.", AppDriver.await { AppDriver.alertMessage() })
        AppDriver.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // Now ready, so the method reaches its confirm dialog before failing.
        Wallet.readyToPayForTests = true
        AppDriver.await(1_000) { null }
        pick(payment, "Google Pay")
        assertEquals("Could not select this payment method.", AppDriver.await { AppDriver.alertMessage() })
        // Nothing has been paid after either attempt.
        assertEquals("pending", http("GET", "orders/$orderId")["status"].asString)
    }

    /**
     * Job 16: a saved card: the stand-in creates the card's payment intent and Stripe (its stand-in)
     * declines the charge; Stripe's relay page answers the declined intent and the app shows the failure.
     */
    @Test
    fun aDeclinedCardPaymentShowsTheFailure() {
        // Visa 4242 is the card that placeOrder saved, listed among the methods.
        val payment = payWith("Visa 4242")
        // Waits up to 30 seconds for the payment screen to start an activity for a result from the
        // Stripe SDK's package; the next line checks that it is the relay page.
        val relay = AppDriver.await(30_000) {
            shadowOf(payment).nextStartedActivityForResult?.takeIf { it.intent.component!!.className.startsWith("com.stripe") }
        }!!
        assertEquals("com.stripe.android.view.PaymentRelayActivity", relay.intent.component!!.className)
        // The relay page is started by hand from the same intent, and its result is handed back to
        // the payment screen, as the system would do on return.
        val page = shadowOf(AppDriver.start(relay.intent))
        shadowOf(payment).receiveResult(relay.intent, page.resultCode, page.resultIntent)
        assertEquals("Payment failed. Please try again.", AppDriver.await { AppDriver.alertMessage() })
        AppDriver.screenshot(payment, File("target/screens/pay_card.png"))
        assertEquals("pending", http("GET", "orders/$orderId")["status"].asString)
    }

    // ---- the path: logged in, an order placed, its screen, Pay, a method, its confirmation

    private fun tapPay(): Activity {
        // Waits for Pay, which shows only on a pending order, then taps it.
        AppDriver.tap(AppDriver.await { order.findViewById<View>(R.id.btn_order_pay).takeIf { it.isShown } }!!)
        val payment = AppDriver.next()!!
        // Robolectric does not stop the screen beneath a new activity, so onStop is called here;
        // the Alipay test later replays restart, start and resume.
        ShadowInstrumentation.getInstrumentation().callActivityOnStop(order)
        assertEquals(PaymentActivity::class.java, payment.javaClass)
        return payment
    }

    private fun payWith(method: String): Activity {
        val payment = openPayment()
        pick(payment, method)
        return payment
    }

    private fun openPayment(): Activity {
        val home = AppDriver.home()
        AppDriver.logIn(home, PHONE)
        orderId = placeOrder()
        FeaturePageRouter.navigateOrder(home, orderId)
        order = AppDriver.next()!!
        val payment = tapPay()
        // Waiting for Alipay in the list makes sure the methods have loaded before any test taps
        // one.
        println("methods: ${AppDriver.await { AppDriver.texts(payment).takeIf { "Alipay" in it } }}")
        return payment
    }

    private fun pick(payment: Activity, method: String) {
        tap(payment, method)
        // Every method picked this way first asks for confirmation in an alert whose message
        // starts with Pay with.
        val confirm = AppDriver.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } as AlertDialog? }!!
        assertTrue(AppDriver.alertMessage()!!.startsWith("Pay with"))
        AppDriver.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    /**
     * Unlike OrderJobsTest's tap, no pause follows; callers await whatever they expect next.
     */
    private fun tap(activity: Activity, text: String) = AppDriver.tapText(activity, text)

    // ---- the stand-in's HTTP API, as a second device of the same customer

    private fun placeOrder(): String {
        val token = token()
        // Saves a card for the customer, so a card appears among the payment methods.
        http("POST", "cards", """{"payment_method_id":"pm_card_visa"}""", token)
        val loc = """{"lat":${AppDriver.LATITUDE},"lon":${AppDriver.LONGITUDE}}"""
        val items = """[{"_id":"food-wonton-noodle"}]"""
        val quote = http("POST", "restaurants/rest-noodle/quote",
            """{"items":$items,"location":$loc,"address":{"formatted":"Union Square"}}""", token)
        // The order carries the coupon whose 200 cents the Alipay test subtracts from the stored
        // total.
        return http("POST", "restaurants/rest-noodle/orders",
            """{"items":$items,"quote":{"_id":"${quote["_id"].asString}"},"coupon":"coupon-nyc"}""", token)["_id"].asString
    }

    private fun token(): String = AppDriver.apiLogin(PHONE)["token"].asString

    /**
     * Each reply is parsed as a JSON object; Gson's asJsonObject throws if the reply is anything
     * else.
     */
    private fun http(method: String, path: String, body: String? = null, token: String? = null): JsonObject =
        AppDriver.api(method, path, body, token).asJsonObject

    companion object {
        const val PHONE = "6465550116"
    }
}
