/*
 * Drives the checkout page end to end under Robolectric against the test backend. Each test seeds
 * a cart through checkout(), which fetches the restaurant with get(), saves the cart to
 * RestaurantCartCache and calls the router, then returns the opened page. The tests read the quote
 * from the page's visible texts and open child pages (payment, tips, coupons, options) with
 * AppDriver.next. They hand each child page's result back with receiveResult, or resume checkout
 * by hand. Before Place order can send, onTop sets the task list and a 900 ms wait passes the
 * button's tap window. Placed orders are then read back from the backend by customer id.
 */
package com.alvanex.app.jobs

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.AppDriver
import com.alvanex.app.AppTestRunner
import com.alvanex.app.R
import com.alvanex.app.features.login.LoginActivity
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.data.kv.RestaurantCartCache
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.menu.options.OptionsActivity
import com.alvanex.app.features.payment.PaymentActivity
import com.alvanex.app.model.parser.ParserModelFacade
import com.alvanex.base.model.Cart
import com.alvanex.base.model.InternationalizationContent
import com.alvanex.base.model.Item
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.RestaurantCart
import com.alvanex.stubs.backend.TestBackend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

/**
 * Job 15 (check out for delivery and for pickup). Checkout is reached by the menu cart bar's own
 * route (CheckToCheckoutAction -> FeaturePageRouter.navigateCheckoutByEntrance) with the cart the
 * menu saves; the menu page itself is not tapped (its MotionLayout rows do not settle under
 * Robolectric).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class CheckoutJobsTest {

    /** Job 15, delivery: quote for the cart, Place order asks for a method, Alipay is taken up, the order is created. */
    @Test
    fun deliveryCheckoutQuotesTheCartAndPlacesWithTheChosenMethod() {
        // The helper returns only after the order went out, so the customer's order list can be
        // read by the id it returns.
        val id = placeDeliveryOrderWithAlipay("2125550141")
        // with Alipay's stand-in answering unpaid the order stays pending
        val orders = AppDriver.await { get("customers/$id/orders").takeIf { "rest-market" in it } }!!
        // The raw JSON is matched as text: it must begin with an order object whose _id starts
        // with order-, and it must carry a pending status somewhere.
        assertTrue(orders, orders.startsWith("""[{"_id":"order-""") && """"status":"pending"""" in orders)
    }

    /** Logs in as [phone], checks out the market cart for delivery with Alipay; the customer's id. */
    internal fun placeDeliveryOrderWithAlipay(phone: String): String? {
        // Logging in on home first makes the order belong to this phone's customer, whose id is
        // read back from CustomerCache at the end.
        val home = AppDriver.home()
        AppDriver.logIn(home, phone)
        // Prices are in cents: 1899 + 299 = 2198, shown as the $21.98 subtotal. A null mode leaves
        // checkout in its default delivery mode.
        val checkout = checkout(home, "rest-market", null, item("food-rice", 1899, "Jasmine Rice 5 lb"), item("food-mango", 299, "Mango"))
        // The quote has rendered once Total is among the page texts. The 15% tip is 3.297, shown
        // as 3.30, so 21.98 + 0.88 + 3.51 + 3.30 = 29.67.
        val quoted = AppDriver.await { AppDriver.texts(checkout).takeIf { "Total" in it } }!!
        // 21.98 + tax 0.88 + delivery 3.51 + tip 15 % 3.30, priced by the stand-in from its menu
        assertTrue(quoted.containsAll(listOf("Subtotal", "$21.98", "Delivery fee", "$3.51", "$29.67", "Choose payment")))

        // This first Place order tap only picks the method; the second tap below sends the order.
        chooseAlipay(checkout)
        // Screenshots go under target/screens, relative to the working directory, and no assertion
        // reads them.
        AppDriver.screenshot(checkout, File("target/screens/checkout-delivery.png"))

        // the located (GPS) address is shown for confirmation as the order goes out; the button
        // takes one tap per 800 ms (clickAllWithTrigger), and another dialog may open after it
        onTop(checkout)
        // The block always yields null, so this await only lets the looper run for 900 ms, which
        // is longer than the button's 800 ms tap window.
        AppDriver.await(900) { null }
        AppDriver.tap(checkout, R.id.btn_checkout_order)
        // Every dialog shown so far is searched, not only the latest, because another dialog may
        // open after the confirmation. The texts of the first dialog with a line starting Deliver
        // to are kept.
        val confirm = AppDriver.await { ShadowDialog.getShownDialogs().map { AppDriver.texts(it.window!!.decorView) }.firstOrNull { t -> t.any { it.startsWith("Deliver to") } } }
        // On failure the message prints the texts that were found.
        assertTrue(confirm.toString(), confirm!!.any { it.startsWith("Deliver to 201 Park Ave S") })
        // Reads the logged-in customer's id on the IO dispatcher, blocking the test thread until
        // the cache answers. The result is null when no customer is cached.
        return runBlocking(Dispatchers.IO) { CustomerCache.getCustomer()?.id }
    }

    /**
     * Job 15, delivery to an address far from the device: home's address bar is set to Flushing
     * (about 8 miles from the device at Union Square, beside the Flushing restaurant), the
     * far-address alert is confirmed once and the order goes out.
     */
    @Test
    fun aFarDeliveryAddressIsConfirmedOnceAndTheOrderIsPlaced() {
        val home = AppDriver.home()
        AppDriver.logIn(home, "2125550145")
        // The address bar opens the address page, which AppDriver.next returns as the next started
        // page.
        AppDriver.tap(home, R.id.tv_address)
        val address = AppDriver.next()!!
        AppDriver.type(address, R.id.et_address, "Flushing")
        val predictions = address.findViewById<RecyclerView>(R.id.rv_address_predictions)
        // Predictions arrive after typing, so the test waits for a shown list with at least one
        // row before tapping the first one.
        AppDriver.await { predictions.takeIf { it.isShown && it.childCount > 0 } }!!
        AppDriver.tap(predictions.getChildAt(0))
        AppDriver.type(address, R.id.et_address_unit, "1")
        AppDriver.tap(address, R.id.btn_address_save)
        // The address page finishing marks the save as done. Checkout starts only after this, so
        // it opens with the new address.
        AppDriver.await { address.takeIf { it.isFinishing } }!!

        // 995 + 1095 cents gives a $20.90 subtotal for the two dumpling lines.
        val checkout = checkout(home, "rest-dumpling", null, item("food-pork-dumpling", 995, "Pork & Cabbage Dumplings"), item("food-soup-dumpling", 1095, "Soup Dumplings"))
        AppDriver.await { AppDriver.texts(checkout).takeIf { "Total" in it } }!!
        chooseAlipay(checkout)
        onTop(checkout)
        AppDriver.await(900) { null }
        AppDriver.tap(checkout, R.id.btn_checkout_order)
        // The expected title is formatted from the app's own string resource with 5 as its
        // argument, so the check follows the resource's wording.
        val far = checkout.getString(R.string.checkout_far_confirm_title, "5")
        // Only the latest dialog is examined. It must be a showing platform AlertDialog whose
        // texts include that title.
        val alert = AppDriver.await { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.takeIf { it.isShowing && far in AppDriver.texts(it.window!!.decorView) } }!!
        AppDriver.screenshot(alert.window!!.decorView, File("target/screens/checkout-far.png"))
        // Only the positive button is tapped, and no second confirmation is answered, so the order
        // below appears only if one confirmation is enough.
        AppDriver.tap(alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE))

        // one confirmation is enough: the order is made (it waits unpaid with Alipay's stand-in)
        val id = runBlocking(Dispatchers.IO) { CustomerCache.getCustomer()?.id }
        // This is not forced with !!, so a missing order reaches the assertion below, whose
        // message lists the texts of every dialog still showing.
        val orders = AppDriver.await { get("customers/$id/orders").takeIf { "rest-dumpling" in it } }
        assertNotNull("no order; shown: ${ShadowDialog.getShownDialogs().filter { it.isShowing }.map { AppDriver.texts(it.window!!.decorView) }}", orders)
    }

    /** Job 15, a tip of one's own: checkout's tip line -> Other -> 1.13 is quoted as $1.13, to the cent. */
    @Test
    fun aCustomTipIsQuotedToTheCent() {
        // No log-in here; the same market cart gives the default Tip(15%) line that the test taps.
        val checkout = checkout(AppDriver.home(), "rest-market", null, item("food-rice", 1899, "Jasmine Rice 5 lb"), item("food-mango", 299, "Mango"))
        AppDriver.await { AppDriver.texts(checkout).takeIf { "Tip(15%)" in it } }!!
        // The tip line opens a tips page. Its custom entry opens a second page where an amount is
        // typed.
        AppDriver.tapText(checkout, "Tip(15%)")
        val tips = AppDriver.next()!!
        AppDriver.tap(tips, R.id.tv_tips_custom)
        val enter = AppDriver.next()!!
        // The amount is typed as text, and the quote must show exactly $1.13.
        AppDriver.type(enter, R.id.et_tips, "1.13")
        AppDriver.tap(enter, R.id.btn_save_tips)
        AppDriver.await { enter.takeIf { it.isFinishing } }!!
        // Results are handed back innermost first. The entry page's result goes to the tips page,
        // which then finishes, and the tips page's result goes to checkout.
        shadowOf(tips).receiveResult(enter.intent, shadowOf(enter).resultCode, shadowOf(enter).resultIntent)
        AppDriver.await { tips.takeIf { it.isFinishing } }!!
        shadowOf(checkout).receiveResult(tips.intent, shadowOf(tips).resultCode, shadowOf(tips).resultIntent)

        // re-quoted with the flat tip: 21.98 + tax 0.88 + delivery 3.51 + tip 1.13
        val requoted = AppDriver.await { AppDriver.texts(checkout).takeIf { "Tip" in it } }
        AppDriver.screenshot(checkout, File("target/screens/checkout-tip.png"))
        // 21.98 + 0.88 + 3.51 = 26.37 before the tip, and adding 1.13 gives 27.50. The failure
        // message dumps all page texts.
        assertTrue(AppDriver.texts(checkout).toString(), requoted!!.containsAll(listOf("Tip", "$1.13", "$27.50")))
    }

    /** Job 15, pickup (switched to by checkout's own delivery/pickup control): no delivery fee nor tip line. Job 19: the recommended coupon is applied and checkout re-quotes. */
    @Test
    fun pickupCheckoutQuotesWithoutDeliveryAndTakesACoupon() {
        val home = AppDriver.home()
        val rice = item("food-rice", 1899, "Jasmine Rice 5 lb")
        val pickup = checkout(home, "rest-market", null, rice, item("food-mango", 299, "Mango"))
        // checkout opens for delivery; its own delivery/pickup control switches it to pickup
        AppDriver.await { pickup.findViewById<View>(R.id.in_checkout_delivery).takeIf { it.isShown && "Delivery fee" in AppDriver.texts(pickup) } }!!
        AppDriver.screenshot(pickup, File("target/screens/checkout-before-pickup.png"))
        // The delivery-type control switches the page to pickup.
        AppDriver.tap(pickup, R.id.tv_delivery_type)
        // Pickup counts as quoted only when its section is shown together with a rendered Total.
        val quoted = AppDriver.await { AppDriver.texts(pickup).takeIf { "Total" in it && pickup.findViewById<View>(R.id.in_checkout_pickup).isShown } }!!
        AppDriver.screenshot(pickup, File("target/screens/checkout-pickup.png"))
        assertTrue(quoted.containsAll(listOf("Subtotal", "$21.98")))
        // The subtotal stays $21.98 while the Delivery fee row is gone.
        assertFalse("Delivery fee" in quoted)
        AppDriver.tapText(pickup, "Use coupon")
        val coupons = AppDriver.next()!!
        // Waits for the NYC2 row so the screenshot shows the coupon list.
        AppDriver.await { AppDriver.texts(coupons).takeIf { "NYC2" in it } }
        AppDriver.screenshot(coupons, File("target/screens/checkout-coupons.png"))
        AppDriver.tapText(coupons, "NYC2")
        AppDriver.await { coupons.takeIf { it.isFinishing } }!!
        val result = shadowOf(coupons)
        // The result goes back under the intent checkout started for result, if one was recorded;
        // otherwise it uses the coupons page's own intent.
        shadowOf(pickup).receiveResult(shadowOf(pickup).nextStartedActivityForResult?.intent ?: coupons.intent, result.resultCode, result.resultIntent)
        // re-quoted with the coupon: 21.98 + tax 0.88 - 2.00
        val requoted = AppDriver.await { AppDriver.texts(pickup).takeIf { "$20.86" in it } }
        AppDriver.screenshot(pickup, File("target/screens/checkout-coupon.png"))
        // Null here means $20.86 never appeared: 21.98 + 0.88 = 22.86, minus the 2.00 coupon.
        assertNotNull(AppDriver.texts(pickup).toString(), requoted)
        // the quote's rows: the items' subtotal, the coupon on its own row, the total after it
        assertTrue(requoted.toString(), requoted!!.containsAll(listOf("Subtotal", "$21.98", "Coupon: NYC2", "- $2.00", "Total", "$20.86")))

        // a guest's Place order asks to log in first, and its OK opens the login page (520)
        AppDriver.tap(pickup, R.id.btn_checkout_order)
        // No one is logged in during this test, so Place order raises a login request instead of
        // opening the payment page.
        val ask = AppDriver.await { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.takeIf { it.isShowing } }!!
        // The dialog's texts must include the app's require_login string.
        assertTrue(AppDriver.texts(ask.window!!.decorView).toString(), pickup.getString(R.string.require_login) in AppDriver.texts(ask.window!!.decorView))
        AppDriver.tap(ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        // The positive button leads to LoginActivity as the next started page.
        assertEquals(LoginActivity::class.java, AppDriver.next()!!.javaClass)
    }

    /** Job 15, a line's options: a tap on the line's options and their modify marker opens them, and the changed option is on the line and in the quote. */
    @Test
    fun aLinesOptionsAreChangedFromCheckout() {
        // Builds an option named Regular, with the same name in each slot, to become the soup's
        // only option.
        val regular = Item("item-regular", null, true, InternationalizationContent("Regular", "Regular", "Regular"), 0)
        val soup = item("food-beef-noodle", 1495, "Braised Beef Noodle Soup").apply { opt = listOf(regular) }
        val checkout = checkout(AppDriver.home(), "rest-noodle", null, soup, item("food-wonton-noodle", 1295, "Wonton Noodle Soup"))
        // 14.95 + 12.95
        assertNotNull(AppDriver.await { AppDriver.texts(checkout).takeIf { "Total" in it && "$27.90" in it } })
        // The quote is asserted before this screenshot, so the image shows the priced lines.
        AppDriver.screenshot(checkout, File("target/screens/checkout-edit.png"))
        // the edit touch area lies over the info line and its marker, so it takes the tap there
        AppDriver.tapText(checkout, "Regular", part = true)
        // The cast fails the test if the tap opened any page other than OptionsActivity.
        val options = AppDriver.next() as OptionsActivity
        AppDriver.tapText(options, "Large")
        // The options page's cart button takes the new choice and finishes that page.
        AppDriver.tap(options, R.id.btn_menu_options_cart)
        AppDriver.await { options.takeIf { it.isFinishing } }!!
        // RESULT_OK is passed explicitly, with the options page's result intent carrying the
        // changed line back to checkout.
        shadowOf(checkout).receiveResult(options.intent, Activity.RESULT_OK, shadowOf(options).resultIntent)
        // the soup is large now (+ 3.00) and is quoted so
        val requoted = AppDriver.await { AppDriver.texts(checkout).takeIf { "$30.90" in it } }
        AppDriver.screenshot(checkout, File("target/screens/checkout-edited.png"))
        // One line now starts with Large and none with Regular, so the option replaced the old one
        // rather than being added. 27.90 + 3.00 = 30.90.
        assertTrue(AppDriver.texts(checkout).toString(), requoted!!.any { it.startsWith("Large") } && requoted.none { it.startsWith("Regular") })
    }

    /** Place order on [checkout] asks for a method; Alipay is chosen there and checkout comes back showing it. */
    private fun chooseAlipay(checkout: Activity) {
        // Place order with no method chosen opens the payment page instead of ordering.
        AppDriver.tap(checkout, R.id.btn_checkout_order)
        val payment = AppDriver.next()!!
        assertEquals(PaymentActivity::class.java, payment.javaClass)
        AppDriver.await { AppDriver.texts(payment).takeIf { "Alipay" in it } }
        AppDriver.screenshot(payment, File("target/screens/checkout-payment.png"))
        AppDriver.tapText(payment, "Alipay")
        // The method counts as taken once the payment page finishes after the tap.
        AppDriver.await { payment.takeIf { it.isFinishing } }!!
        // Checkout is resumed by hand through Instrumentation, and only after that is the method
        // expected on the page.
        android.app.Instrumentation().callActivityOnResume(checkout)
        // Both the chosen method's name and the Place order label must be shown.
        assertNotNull(AppDriver.await { AppDriver.texts(checkout).takeIf { "Alipay" in it && "Place order" in it } })
    }

    /** The device's task list shows [activity] on top, as it does for the page the user is on. */
    private fun onTop(activity: Activity) {
        // The shadowed ActivityManager reports the tasks set below. A single task whose top
        // activity is this page's component puts it in front for any code that asks.
        val am = activity.getSystemService(android.app.ActivityManager::class.java)
        val task = android.app.ActivityManager.RunningTaskInfo().apply { topActivity = activity.componentName }
        shadowOf(am).setTasks(listOf(task))
    }

    /**
     * A one-unit cart line with its price in cents and the same name in all three content slots.
     */
    private fun item(id: String, price: Int, name: String) =
        Cart(id, price, name = InternationalizationContent(name, name, name), qty = 1)

    /** Saves [carts] as the menu does for restaurant [id], then follows the menu cart bar's route. */
    private fun checkout(home: Activity, id: String, mode: String?, vararg carts: Cart): Activity {
        // The restaurant is fetched from the backend and parsed with the app's parser. A missing
        // or unparsable restaurant fails here through !!.
        val restaurant = ParserModelFacade.fromJson(get("restaurants/$id"), Restaurant::class.java)!!
        // The menu service is bound before the cart is saved and checkout opens.
        AppDriver.bindMenuService()
        // The save blocks the test thread on the IO dispatcher until it is written, so checkout
        // finds the cart when it opens.
        runBlocking(Dispatchers.IO) { RestaurantCartCache.saveRestaurantCart(RestaurantCart(carts.toList(), restaurant)) }
        // The mode is passed through unchanged; every test here passes null.
        FeaturePageRouter.navigateCheckoutByEntrance(home, restaurant, null, mode)
        // The checkout page is returned as the next started activity.
        return AppDriver.next()!!
    }

    /**
     * A blocking GET of the backend's base URL followed by the path, returning the whole body as
     * text. An I/O failure throws out of the test.
     */
    internal fun get(path: String) = URL(TestBackend.server.url() + path).readText()
}
