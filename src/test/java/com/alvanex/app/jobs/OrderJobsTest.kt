/*
 * Drives the app's order screens after an order exists. Each test logs the device in and places an
 * order for the same customer over the test backend's HTTP API. It then opens the order screen by
 * id through FeaturePageRouter and follows each activity the app starts with AppDriver.next.
 * orderScreen and ratingScreen build that path and record orderId and orderActivity, which later
 * assertions read back through http. orderItems, the backend's paid flag and its step length shape
 * the order, so a test must set them before placing it. The @After hook restores the backend
 * defaults and clears the device's stored customer, cart and group order.
 */
package com.alvanex.app.jobs

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.app.AlertDialog
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alvanex.app.AppDriver
import com.alvanex.app.AppTestRunner
import com.alvanex.app.R
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.checkout.CheckoutActivity
import com.alvanex.app.features.driver.DriverRatingActivity
import com.alvanex.app.features.payment.PaymentActivity
import com.alvanex.app.features.login.LoginActivity
import com.alvanex.app.features.support.OrderSupportActivity
import com.alvanex.app.features.support.chat.ChatActivity
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.data.kv.GroupOrderCache
import com.alvanex.app.data.kv.RestaurantCartCache
import com.alvanex.app.features.menu.MenuActivity
import com.alvanex.base.model.Restaurant
import com.alvanex.style.ResourcesUtil
import com.alvanex.stubs.backend.TestBackend
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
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

/**
 * Jobs 21-25, after the order: tracking, reorder, driver rating and tip, support tickets and chat.
 * Orders are placed for the logged-in customer through the stand-in's HTTP API (checkout is job 15).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class OrderJobsTest {

    /**
     * Set by orderScreen; the rating, support and reorder tests use it to fetch the stored order.
     * JUnit builds a new instance for each test, so it starts empty every time.
     */
    private var orderId = ""
    /** The lines of the order placed through the stand-in's API, one a unit as the app's cart sends them. */
    private var orderItems = """[{"_id":"food-wonton-noodle"},{"_id":"food-cucumber"}]"""
    /**
     * The order screen that ratingScreen opened; the rating screen starts above it, and the
     * support test taps help on this one.
     */
    private lateinit var orderActivity: Activity

    /** The stand-in's defaults, and a device left without customer, cart or group (its databases outlive the test). */
    @After
    fun defaults() {
        // placeOrder turns paid on and never turns it off, so without this reset the next test's
        // orders would come out paid.
        TestBackend.server.setPaid(false)
        // The tracking and rating tests shorten the step; 20000 brings back the default pace, in
        // the same unit that makes ratingScreen's 500 half a second.
        TestBackend.server.setStep(20_000)
        forget()
    }

    /** Job 21: a paid order's screen follows its status, then shows the driver and the call button. */
    @Test
    fun trackAnOrderAsItAdvances() {
        // Four-second steps leave time to see the placed status before the driver appears; the
        // 30-second waits below span several steps.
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
        // the map: the restaurant's, home's and the driver's marks inside its area
        val mapArea = order.findViewById<ViewGroup>(R.id.in_order_map)
        // The map area's first child is the map itself; the marks are looked up by tag, each
        // tagged with its own view id.
        val map = mapArea.getChildAt(0)
        // takeIf yields the list only once none of the three lookups returns null, so this waits
        // until every mark exists.
        val marks = AppDriver.await(30_000) {
            listOf(R.id.map_rest_icon, R.id.map_home_icon, R.id.map_driver_icon).map { mapArea.findViewWithTag<View>(it) }.takeIf { null !in it }
        }!!
        println("order: ${AppDriver.texts(order)}")
        AppDriver.screenshot(order, File("target/screens/order.png"))
        // Alpha 1 means the map has finished showing, not merely been added.
        assertTrue(map.isShown && map.alpha == 1f)
        for (mark in marks) {
            // A mark passes when its centre lies within the map: a 60-pixel mark at x 900 has its
            // centre at 930, inside a map 1080 pixels wide (360 dp at xxhdpi).
            assertTrue("${mark.javaClass.simpleName} at ${mark.x}, ${mark.y}", mark.isShown &&
                mark.x + mark.width / 2 in 0f..map.width.toFloat() && mark.y + mark.height / 2 in 0f..map.height.toFloat())
        }
        assertTrue(order.findViewById<View>(R.id.btn_order_receipt).isShown)
        assertTrue(AppDriver.texts(order).containsAll(listOf("Lucky Noodle Bar", "Total", "$26.40")))
    }

    /** Job 21: an unpaid order counts down to the restaurant's confirmation and offers to pay, without a map. */
    @Test
    fun anUnpaidOrderCountsDownAndOffersPayment() {
        // Cucumber is listed twice because the API takes one entry per unit; the screen must merge
        // the two into a single line of 2.
        orderItems = """[{"_id":"food-wonton-noodle"},{"_id":"food-cucumber"},{"_id":"food-cucumber"}]"""
        val home = AppDriver.home()
        AppDriver.logIn(home, PHONE)
        val id = placeOrder(PHONE, paid = false)
        FeaturePageRouter.navigateOrder(home, id)
        val order = AppDriver.next()!!
        // The warning ends in a countdown, which the regex below requires to read between 04:00
        // and 05:59; the warning itself is the assertion message.
        val warning = AppDriver.await { AppDriver.texts(order).firstOrNull { it.startsWith("Waiting for the restaurant") } }
        assertTrue(warning, warning!!.matches(Regex(".*: 0[45]:[0-5][0-9]")))
        assertNotNull(AppDriver.await { AppDriver.texts(order).takeIf { "Pending" in it } })
        // An unpaid order offers Pay and keeps the map area hidden.
        assertTrue(order.findViewById<View>(R.id.btn_order_pay).isShown)
        assertFalse(order.findViewById<View>(R.id.in_order_map).isShown)
        AppDriver.screenshot(order, File("target/screens/order_pending.png"))
        // the lines with their quantities (two Smashed Cucumbers are one line of 2) under 12.95 + 2 x 5.95
        val lines = order.findViewById<ViewGroup>(R.id.ll_order_items).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        // Each row reads as its dish name, a space, then the quantity shown on its order button.
        assertEquals(listOf("Wonton Noodle Soup 1", "Smashed Cucumber 2"),
            lines.map { it.findViewById<TextView>(R.id.tv_food_name).text.toString() + " " + it.findViewById<TextView>(R.id.btn_food_order).text })
        assertTrue(AppDriver.texts(order).toString(), AppDriver.texts(order).containsAll(listOf("Subtotal", "$24.85")))
    }

    /** Job 22: reorder rebuilds the cart from the order's lines and opens checkout with it. */
    @Test
    fun reorderRebuildsTheCartAndOpensCheckout() {
        AppDriver.bindMenuService()
        // The same three units as the unpaid test, so checkout should quote the same subtotal.
        orderItems = """[{"_id":"food-wonton-noodle"},{"_id":"food-cucumber"},{"_id":"food-cucumber"}]"""
        val order = orderScreen(paid = false)
        AppDriver.tap(order, R.id.btn_order_reorder)
        val checkout = AppDriver.next()!!
        assertEquals(CheckoutActivity::class.java, checkout.javaClass)
        val shown = AppDriver.await { AppDriver.texts(checkout).takeIf { "Wonton Noodle Soup" in it && "Smashed Cucumber" in it } }
        println("checkout: ${AppDriver.texts(checkout)}")
        AppDriver.screenshot(checkout, File("target/screens/reorder.png"))
        assertNotNull(shown)
        // Reorder finishes the order screen instead of leaving it under checkout.
        assertTrue(order.isFinishing)
        // the cart holds what the order held: two Smashed Cucumbers, quoted at 12.95 + 2 x 5.95
        val cucumber = generateSequence(AppDriver.await { MenuJobsTest.find(checkout) { (it as? TextView)?.text?.toString() == "Smashed Cucumber" } }!!) { it.parent as? View }
            .first { it.findViewById<View>(R.id.btn_food_option) != null }
        assertEquals("2", cucumber.findViewById<TextView>(R.id.btn_food_option).text.toString())
        assertNotNull(AppDriver.texts(checkout).toString(), AppDriver.await { AppDriver.texts(checkout).takeIf { "$24.85" in it } })
    }

    /** Job 23: a delivered order's screen opens the driver rating; a like, a tag and a lower tip are stored. */
    @Test
    fun rateTheDriverWithATagAndALowerTip() {
        val rating = ratingScreen()
        // Like becomes 5 stars and tv_rating_one the Friendly reason. One minus tap brings the tip
        // to $2.34, all checked on the stored order below.
        AppDriver.tap(rating, R.id.btn_rate_like)
        AppDriver.tap(rating, R.id.tv_rating_one)
        AppDriver.tap(rating, R.id.bt_minus)
        assertEquals("$2.34", rating.findViewById<TextView>(R.id.tv_tip_value).text.toString())
        // Waits until the tag is laid out, so the screenshot shows it.
        AppDriver.await { rating.findViewById<View>(R.id.tv_rating_one).takeIf { it.height > 0 } }
        AppDriver.screenshot(rating, File("target/screens/driver_rating.png"))
        AppDriver.tap(rating, R.id.btn_rate_submit)
        assertEquals("Thanks for your rating!", AppDriver.await { AppDriver.alertMessage()?.takeIf { it.isNotEmpty() } })
        val stored = http("GET", "orders/$orderId")
        assertEquals(5, stored["rating"].asJsonObject["stars"].asInt)
        assertEquals("[\"Friendly\"]", stored["rating"].asJsonObject["reasons"].toString())
        // The stored tip is in cents: the $2.34 shown is 234.
        assertEquals(234, stored["fees"].asJsonObject["tip"].asJsonObject["amount"].asInt)
    }

    /** Job 23: a higher tip on a paid order comes back as a recharge order, which opens payment. */
    @Test
    fun aHigherTipIsPaidThroughARechargeOrder() {
        // Dislike, then one plus tap: the stored tip ends at 334 cents, 100 more than the 234 that
        // one minus tap leaves in the test above.
        val rating = ratingScreen()
        AppDriver.tap(rating, R.id.btn_rate_dislike)
        AppDriver.tap(rating, R.id.bt_plus)
        AppDriver.tap(rating, R.id.btn_rate_submit)
        // On a paid order a higher tip needs a payment of its own, so submitting leads to
        // PaymentActivity and not to a thanks alert.
        val payment = AppDriver.next()!!
        assertEquals(PaymentActivity::class.java, payment.javaClass)
        assertEquals(334, http("GET", "orders/$orderId")["fees"].asJsonObject["tip"].asJsonObject["amount"].asInt)
    }

    /** Job 24: help on a delivered order: missing items reported with the item, a fix, a photo and text. */
    @Test
    fun requestSupportWithItemsAPhotoAndText() {
        // Writes 64 bytes, counting up from 0, to a temp file; the picker's answer resolves to
        // this file through Gallery.
        val photo = File.createTempFile("missing", ".png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Registers Gallery under the media authority, so the content URI handed back below is
        // queried through it and yields this file's path.
        Robolectric.buildContentProvider(Gallery::class.java).create("media").get().path = photo.path
        // Only the order screen under the rating is needed here; help is tapped on orderActivity.
        ratingScreen()
        AppDriver.tap(orderActivity, R.id.tv_order_help)
        val support = AppDriver.next()!!
        assertEquals(OrderSupportActivity::class.java, support.javaClass)
        AppDriver.screenshot(support, File("target/screens/support.png"))
        tap(support, "Missing or wrong items")
        val issue = AppDriver.next()!!
        // Submitting before any item is chosen must be refused with an alert, which is then
        // dismissed.
        tap(issue, "Submit")
        assertEquals("Please choose an item.", AppDriver.await { AppDriver.alertMessage() })
        AppDriver.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        tap(issue, "Wonton Noodle Soup")
        tap(issue, "Refund the items")
        AppDriver.tap(issue, R.id.btn_support_pic)
        // The picture choice opens as a fragment tagged select_pic; its view is searched for the
        // album option.
        val sheet = AppDriver.await { (issue as FragmentActivity).supportFragmentManager.findFragmentByTag("select_pic")?.view }!!
        tap(sheet, "Choose from album")
        // The album option starts an activity for a result; the test answers it with OK and a
        // media URI, as the system picker would.
        val pick = shadowOf(issue).nextStartedActivityForResult
        shadowOf(issue).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/1")))
        AppDriver.type(issue, R.id.et_support_input, "The soup was missing")
        AppDriver.screenshot(issue, File("target/screens/support_issue.png"))
        tap(issue, "Submit")
        assertEquals("Thanks! We have received your request and will get back to you soon.", AppDriver.await(20_000) { AppDriver.alertMessage() })
    }

    /** Job 24: cancelling an unpaid order through help makes a ticket that cancels it on the stand-in. */
    @Test
    fun cancelAnUnpaidOrderThroughHelp() {
        // Unpaid, so help offers cancelling the order.
        val order = orderScreen(paid = false)
        AppDriver.tap(order, R.id.tv_order_help)
        AppDriver.screenshot(order, File("target/screens/order_help.png"))
        val support = AppDriver.next()!!
        tap(support, "Cancel the order")
        val issue = AppDriver.next()!!
        AppDriver.screenshot(issue, File("target/screens/support_cancel.png"))
        assertTrue("The order is not paid yet and can be cancelled." in AppDriver.texts(issue))
        tap(issue, "Cancel the order")
        assertNotNull(AppDriver.await { AppDriver.alertMessage() })
        // The cancel is checked on the backend's stored order, not on screen.
        assertEquals("cancelled", http("GET", "orders/$orderId")["status"].asString)
    }

    /** Job 25: chat from the order screen opens the support chat page with the stand-in's token for this customer. */
    @Test
    fun chatWithSupportFromTheOrder() {
        val order = orderScreen(paid = false)
        AppDriver.tap(order, R.id.btn_order_chat)
        assertChatOpened(AppDriver.next()!!)
    }

    /** Job 25: a guest asking for chat logs in first, then the chat opens. */
    @Test
    fun chatAsksAGuestToLogInFirst() {
        val home = AppDriver.home()
        // logged out, as Settings leaves it (an earlier test's customer may still be stored)
        runBlocking { CustomerCache.clearWithLogoutSuspend() }
        // With no customer stored, opening chat shows the login screen first; after login the chat
        // follows without another tap.
        FeaturePageRouter.navigateOrderSupportChat(home)
        val login = AppDriver.next()!!
        assertEquals(LoginActivity::class.java, login.javaClass)
        AppDriver.typeLogin(login, PHONE)
        assertChatOpened(AppDriver.next()!!)
    }

    /**
     * Checks that the chat is a WebView loading an address that carries a token built for the
     * customer; the address doubles as the assertion message.
     */
    private fun assertChatOpened(chat: Activity) {
        assertEquals(ChatActivity::class.java, chat.javaClass)
        // lastLoadedUrl stays null until the page starts loading, so it is awaited.
        val url = AppDriver.await { shadowOf(chat.findViewById<WebView>(R.id.wv_chat)).lastLoadedUrl }
        assertTrue(url, url!!.matches(Regex("https://chat\\.shop\\.example/?\\?token=chat-customer-\\d+-\\w+")))
        AppDriver.screenshot(chat, File("target/screens/chat.png"))
    }

    /** The device's media store as the album picker answers: one image at [path]. */
    class Gallery : ContentProvider() {
        /**
         * Set by the support test to the temp photo's path before the picker result arrives.
         */
        var path = ""
        override fun onCreate() = true
        /**
         * Every query, whatever its URI or arguments, gets one row whose DATA column holds path.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(path)) }
        override fun getType(uri: Uri) = "image/png"
        /**
         * Writes do nothing: insert returns no URI, and delete and update report no rows changed.
         */
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /** Taps the shown text [text] as a user does (a row takes a tap on its text), then lets the page answer. */
    private fun tap(activity: Activity, text: String) = tap(activity.window.decorView, text)

    /**
     * AppDriver.tapText finds and taps the text. The await that follows never gets a value, so it
     * only gives the page up to a second to answer.
     */
    private fun tap(root: View, text: String) {
        AppDriver.tapText(root, text)
        AppDriver.await(1_000) { null }
    }

    /** A paid order delivered at once (steps of 0.5 s): its screen opens the driver rating by itself. */
    private fun ratingScreen(): Activity {
        // At 500 the order reaches delivered quickly, and then the order screen starts the rating
        // on its own.
        TestBackend.server.setStep(500)
        // Kept so the support test can tap help on the order screen under the rating.
        orderActivity = orderScreen(paid = true)
        // Allows up to 30 seconds for delivery to finish and the rating to start.
        val rating = AppDriver.next(30_000)!!
        assertEquals(DriverRatingActivity::class.java, rating.javaClass)
        return rating
    }

    /** Job 22: during a group order, reorder asks to finish the group first and leads back to its menu. */
    @Test
    fun reorderIsBlockedDuringAGroupOrder() {
        AppDriver.bindMenuService()
        val order = orderScreen(paid = false)
        // A different restaurant's menu, where the group order is started.
        FeaturePageRouter.navigateMenu(Restaurant("rest-dumpling"))
        val menu = AppDriver.next()!!
        AppDriver.await { AppDriver.texts(menu).takeIf { "Golden Dumpling House" in it } }!!
        // the menu folds its header away 200 ms after it shows, and draws it where it then lies
        AppDriver.await(800) { null }
        AppDriver.screenshot(menu, File("target/screens/group_order_reorder_menu.png"))
        // Starting a group order asks for a name; the alert that follows, offering to share, shows
        // that the group exists.
        AppDriver.tap(menu, R.id.iv_group_order)
        val input = AppDriver.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } as AlertDialog? }!!
        AppDriver.type(input.findViewById<EditText>(R.id.et_dialog_input), "Ann")
        AppDriver.tap(input.getButton(DialogInterface.BUTTON_POSITIVE))
        AppDriver.await { AppDriver.alertMessage()?.takeIf { it.startsWith("Share the link") } }!!
        // With a group open, reorder on the earlier order must not rebuild the cart.
        AppDriver.tap(order, R.id.btn_order_reorder)
        // Built from the app's string resource and the group's restaurant name, so it matches
        // whatever wording the resource holds.
        val prompt = ResourcesUtil.getString(R.string.group_please_exit_subtitle, "Golden Dumpling House")
        assertNotNull(AppDriver.await { AppDriver.alertMessage()?.takeIf { it == prompt } })
        AppDriver.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // The menu is started outside the order screen, so the next started activity is read from
        // the application's shadow.
        val next = AppDriver.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        assertEquals(MenuActivity::class.java.name, next.component!!.className)
        // The menu must open on the group that GroupOrderCache holds.
        assertEquals(runBlocking { GroupOrderCache.getGroupId() }, next.getStringExtra("app_menu_group_id"))
        // The order screen stays open, unlike a reorder that goes through.
        assertFalse(order.isFinishing)
    }

    /** Home, logged in, then the order screen as a notification opens it (by id). */
    private fun orderScreen(paid: Boolean): Activity {
        val home = AppDriver.home()
        AppDriver.logIn(home, PHONE)
        // Recorded for the tests that fetch the stored order later.
        orderId = placeOrder(PHONE, paid)
        FeaturePageRouter.navigateOrder(home, orderId)
        return AppDriver.next()!!
    }

    // ---- the stand-in's HTTP API, as a second device of the same customer

    private fun placeOrder(phone: String, paid: Boolean): String {
        // A separate login through the API gives a token for the same customer, so the device sees
        // the order as its own.
        val token = token(phone)
        val loc = """{"lat":${AppDriver.LATITUDE},"lon":${AppDriver.LONGITUDE}}"""
        val items = orderItems
        // An order needs a quote first; the order then names the quote by its id and repeats the
        // items.
        val quote = http("POST", "restaurants/rest-noodle/quote",
            """{"items":$items,"location":$loc,"address":{"formatted":"Union Square"}}""", token)
        val order = http("POST", "restaurants/rest-noodle/orders",
            """{"items":$items,"quote":{"_id":"${quote["_id"].asString}"}}""", token)
        val id = order["_id"].asString
        if (paid) {
            // Turned on before the payment call so that the backend marks the order paid. It stays
            // on until @After turns it off.
            TestBackend.server.setPaid(true)
            http("POST", "orders/$id/payments/alipay", "{}", token)
        }
        return id
    }

    private fun token(phone: String): String = AppDriver.apiLogin(phone)["token"].asString

    /**
     * Each reply is parsed as a JSON object; Gson's asJsonObject throws if the reply is anything
     * else.
     */
    private fun http(method: String, path: String, body: String? = null, token: String? = null): JsonObject =
        AppDriver.api(method, path, body, token).asJsonObject

    companion object {
        /**
         * Clears the group order, the restaurant cart and the stored customer in that order,
         * blocking until all three finish.
         */
        fun forget() = runBlocking {
            GroupOrderCache.deleteOrder()
            RestaurantCartCache.clearRestaurantCart()
            CustomerCache.clearWithLogoutSuspend()
        }

        const val PHONE = "2125550177"
    }
}
