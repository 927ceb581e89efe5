/*
 * Tests saving, listing and deleting cards and listing coupons as real pages. Backend state is
 * seeded and read over AppDriver's API calls. Pages are built by hand from the app's started
 * intents, so each page is reached by the taps a user makes. Results sent back between pages are
 * delivered through Robolectric shadows. A second device's card is saved through the Stripe route,
 * with a direct POST to api.stripe.com.
 */
package com.alvanex.app.jobs

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.AppDriver
import com.alvanex.app.AppTestRunner
import com.alvanex.app.R
import com.alvanex.app.features.coupon.CouponActivity
import com.alvanex.app.features.menu.MenuActivity
import com.alvanex.app.features.payment.PaymentActivity
import com.alvanex.app.features.payment.PaymentCardActivity
import com.alvanex.app.features.profile.ProfileActivity
import com.alvanex.app.features.settings.SettingsActivity
import com.alvanex.app.model.PaymentOwnMethod
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/** Cards and coupons: add a card (17), delete a saved card (18), my coupons (20). */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class CardsCouponsJobsTest {

    /** The stand-in's id and a token for the customer of [phone], by its own login. */
    private fun customer(phone: String): Pair<String, String> =
        AppDriver.apiLogin(phone).let { it["_id"].asString to it["token"].asString }

    /** The ids of the customer's saved cards, as the stand-in holds them. */
    private fun savedCards(id: String) = AppDriver.api("GET", "customers/$id/cards?type=card").asJsonArray.map { it.asJsonObject["id"].asString }

    /**
     * A private copy of the package-level helper; inside this class it is used in place of that
     * helper.
     */
    private fun alert(): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message).text.toString()

    /** Starts the page the app opened last and pauses [from] behind it. */
    private fun open(from: ActivityController<out Activity>?): ActivityController<Activity> {
        // The same steps as the package-level open: take the queued start, pause the caller, build
        // and set up the page.
        val intent = AppDriver.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        from?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** Home -> profile (logged in as [phone] when given) -> settings. */
    private fun settings(phone: String?): ActivityController<Activity> {
        AppDriver.tap(AppDriver.home(), R.id.iv_profile)
        val profile = open(null)
        assertEquals(ProfileActivity::class.java, profile.get().javaClass)
        // A null phone leaves the profile as a guest.
        if (phone != null) {
            AppDriver.logIn(profile.get(), phone)
            // Logging in returns to the profile, which is restarted and resumed so it reloads the
            // account; the wait for "Past orders" confirms that.
            profile.restart().resume()
            assertNotNull(AppDriver.await { AppDriver.texts(profile.get()).takeIf { "Past orders" in it } })
        }
        AppDriver.tap(profile.get(), R.id.iv_setting)
        return open(profile).also { assertEquals(SettingsActivity::class.java, it.get().javaClass) }
    }

    /** Taps the settings row [rowId] and opens the page it starts. */
    private fun openRow(settings: ActivityController<Activity>, rowId: Int): ActivityController<Activity> {
        AppDriver.tap(settings.get(), rowId)
        return open(settings)
    }

    /**
     * Home to profile to settings, then the row's page, in one call.
     */
    private fun fromSettings(phone: String?, rowId: Int) = openRow(settings(phone), rowId)

    /** The row of [list] that shows [text], once it is there. */
    private fun row(list: RecyclerView, text: String, timeout: Long = 15_000): View? = AppDriver.await(timeout) {
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { v ->
            v is ViewGroup && (0 until v.childCount).any { (v.getChildAt(it) as? TextView)?.text?.toString() == text }
        }
    }

    /**
     * Job 18: settings -> cards -> a saved card: cancel keeps it; a card already deleted elsewhere
     * is refused with the stand-in's message; confirm deletes the other one.
     */
    @Test
    fun deleteASavedCardFromSettings() {
        val phone = "2125550181"
        // The API's own login gives the id to read the server's card list and the token to add
        // cards as this customer.
        val (id, token) = customer(phone)
        // Visa is saved first and Amex second, the order both the list and savedCards are expected
        // to keep.
        AppDriver.api("POST", "cards", """{"payment_method_id":"pm_card_visa"}""", token)
        AppDriver.api("POST", "cards", """{"payment_method_id":"pm_card_amex"}""", token)
        val payment = fromSettings(phone, R.id.tv_person_card).get()
        assertEquals(PaymentActivity::class.java, payment.javaClass)
        val list = payment.findViewById<RecyclerView>(R.id.rv_payment_list)
        // The "Add new card" row is last, so seeing it means the list has loaded.
        assertNotNull(row(list, "Add new card"))
        // each saved card's row: its brand and last four, with its expiry
        assertEquals(listOf("Visa 4242", "American Express 0005", "Add new card"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_item_string).text.toString() })
        // Exact text match, on a collection check, and the failure message prints every text on
        // screen.
        assertTrue(AppDriver.texts(payment).toString(), AppDriver.texts(payment).containsAll(listOf("Expires 12/34", "Edit payment")))
        AppDriver.screenshot(payment, File("target/screens/job18-cards.png"))
        // Waits 600 ms first, so two taps in a row are not taken as one double tap, then returns
        // the alert the row opens.
        fun tap(index: Int): AlertDialog {
            AppDriver.await(600) { null } // a new tap, not a double tap
            AppDriver.tap(list.getChildAt(index))
            return AppDriver.await { alert() }!!
        }

        // Cancel leaves both cards on the server.
        AppDriver.tap(tap(0).getButton(DialogInterface.BUTTON_NEGATIVE))
        assertEquals(listOf("pm_card_visa", "pm_card_amex"), savedCards(id))

        // The Visa card is deleted on the server without going through the app, so the app's list
        // still shows it.
        AppDriver.api("DELETE", "customers/$id/cards/pm_card_visa")
        AppDriver.tap(tap(0).getButton(DialogInterface.BUTTON_POSITIVE))
        // The confirmation's own message is "Remove ?", so the first alert with any other text is
        // the refusal.
        val refused = AppDriver.await { alert()?.takeIf { it.message() != "Remove ?" } }
        assertEquals("card pm_card_visa", refused?.message())
        AppDriver.tap(refused!!.getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals(listOf("pm_card_amex"), savedCards(id))

        // Index 1 is still the Amex row, so the Visa row stays listed after the refusal.
        AppDriver.tap(tap(1).getButton(DialogInterface.BUTTON_POSITIVE))
        assertNotNull(AppDriver.await { savedCards(id).takeIf { it.isEmpty() } })
        // Once both cards are gone, only the add row and the edit label remain, in that order.
        assertNotNull(AppDriver.await { AppDriver.texts(payment).takeIf { it == listOf("Add new card", "Edit payment") } })
        AppDriver.screenshot(payment, File("target/screens/job18-deleted.png"))
    }

    /**
     * Job 17: settings -> cards -> add new card: an empty card is not sent; a typed card is made a
     * payment method by Stripe (its stand-in), saved on the backend and listed with its brand and
     * last four.
     */
    @Test
    fun addACardFromSettingsSavesIt() {
        val phone = "2125550183"
        val payment = fromSettings(phone, R.id.tv_person_card)
        AppDriver.tap(row(payment.get().findViewById(R.id.rv_payment_list), "Add new card")!!)
        val card = open(payment).get()
        assertEquals(PaymentCardActivity::class.java, card.javaClass)
        // Tapping add with every field empty.
        AppDriver.tap(card, R.id.btn_add_card)
        // No alert within two seconds means nothing was sent.
        assertNull("an empty card is not sent", AppDriver.await(2_000) { alert() })

        AppDriver.typeCard(card)
        AppDriver.screenshot(card, File("target/screens/job17-card.png"))
        // Pauses between typing and tapping so the tap counts as a new tap.
        AppDriver.await(600) { null }
        AppDriver.tap(card, R.id.btn_add_card)
        // Up to 30 seconds for the Stripe and backend round trips before the card page finishes.
        assertNotNull(AppDriver.await(30_000) { card.takeIf { it.isFinishing } })
        assertNull(alert())
        // A fresh API login gives the customer id to read the saved cards.
        val saved = savedCards(customer(phone).first)
        assertEquals(1, saved.size)
        assertTrue(saved[0].startsWith("pm_"))
        payment.restart()
        // The card page's result is delivered while the payment page is restarted and before it
        // resumes, the order in which a device calls onActivityResult.
        shadowOf(payment.get()).receiveResult(card.intent, shadowOf(card).resultCode, shadowOf(card).resultIntent)
        payment.resume()
        assertNotNull(row(payment.get().findViewById(R.id.rv_payment_list), "Visa 5556"))
        AppDriver.screenshot(payment.get(), File("target/screens/job17-saved.png"))
    }

    /** Job 17's card saved for [phone] as another device of the customer saves it: Stripe makes the payment method, the backend keeps it. */
    private fun saveCard(phone: String) {
        // api.stripe.com goes through StripeRoute's proxy and certificate, so this reaches
        // TestBackend's Stripe server.
        val stripe = URL("https://api.stripe.com/v1/payment_methods").openConnection() as HttpsURLConnection
        stripe.requestMethod = "POST"
        stripe.doOutput = true
        stripe.setRequestProperty("Authorization", "Bearer pk_test_device")
        // A form-encoded card whose expiry month 8 and year 2029 the payment page shows as
        // "Expires 08/29".
        stripe.outputStream.use { it.write("type=card&card[number]=4000056655665556&card[exp_month]=8&card[exp_year]=2029&card[cvc]=321".toByteArray()) }
        val method = JsonParser.parseString(stripe.inputStream.bufferedReader().readText()).asJsonObject["id"].asString
        // The new payment method's id is saved on the backend with the customer's token, as the
        // app saves it.
        AppDriver.api("POST", "cards", """{"payment_method_id":"$method"}""", customer(phone).second)
    }


    /** Jobs 17 and 20: for a guest, the cards page and the coupons page offer log in, no card to add, no coupons. */
    @Test
    fun guestCardsAndCouponsAskToLogIn() {
        val settings = settings(null)
        val payment = openRow(settings, R.id.tv_person_card)
        // A guest's cards page shows a login button.
        assertNotNull(AppDriver.await { payment.get().findViewById<View>(R.id.btn_login).takeIf { it.isShown } })
        // The short two-second timeout, since the add row is expected never to appear.
        assertNull(row(payment.get().findViewById(R.id.rv_payment_list), "Add new card", 2_000))

        payment.pause().stop().destroy()
        // The payment page is torn down and settings resumed, so settings is in front again for
        // the coupons row.
        settings.restart().resume()
        AppDriver.await(600) { null }
        val coupons = openRow(settings, R.id.tv_person_coupon).get()
        val list = coupons.findViewById<RecyclerView>(R.id.rv_coupon_list)
        // For a guest, the login button is a view inside the coupon list itself.
        assertNotNull(AppDriver.await { list.findViewById<View>(R.id.btn_login)?.takeIf { it.isShown } })
        assertFalse("NYC2" in AppDriver.texts(coupons))
    }

    /**
     * Job 17: checkout's payment row -> the methods on offer, the saved card with its brand and last
     * four among them; WeChat Pay is refused on a device without WeChat; a new card typed on the card
     * page (made a payment method by Stripe's stand-in) goes back to checkout as payment_new_card.
     */
    @Test
    fun chooseAPaymentMethodAtCheckout() {
        val coupons = fromSettings("2125550184", R.id.tv_person_coupon)
        AppDriver.tap(row(coupons.get().findViewById(R.id.rv_coupon_list), "10% off at Lucky Noodle Bar")!!)
        // Called before the menu page is built, which binds the service the menu page uses.
        AppDriver.bindMenuService()
        val menu = open(coupons)
        var item: View = AppDriver.await { AppDriver.find(menu.get().window.decorView, "Smashed Cucumber") }!!
        // Waits out the header fold, so the screenshot and the row positions are final.
        AppDriver.await(800) { null } // a long menu folds its header away 200 ms after it shows
        AppDriver.screenshot(menu.get(), File("target/screens/job17-menu.png"))
        // Climbs from the dish's text to the row that is a direct child of the RecyclerView, so
        // the tap lands on the whole row.
        while (item.parent !is RecyclerView) item = item.parent as View
        // Three taps, each 600 ms apart, so each one counts as a separate tap on the dish.
        repeat(3) {
            AppDriver.tap(item)
            AppDriver.await(600) { null }
        }
        AppDriver.tap(menu.get(), R.id.in_menu_cart)
        val checkout = open(menu)
        assertNotNull(AppDriver.await { AppDriver.texts(checkout.get()).takeIf { "$25.03" in it } })
        // The card is saved after checkout opens but before the payment page, which then loads it
        // with the other methods.
        saveCard("2125550184")
        AppDriver.tap(checkout.get(), R.id.in_checkout_payment)
        val paymentController = open(checkout)
        val payment = paymentController.get()
        val list = payment.findViewById<RecyclerView>(R.id.rv_payment_list)
        assertNotNull(row(list, "Add new card"))
        // Exact order: the fixed methods, then the saved card with the expiry from saveCard's
        // 8/2029, then the add row and the title.
        assertEquals(listOf("Alipay", "WeChat Pay", "UnionPay", "Google Pay", "Visa 5556", "Expires 08/29", "Add new card", "Choose payment"), AppDriver.texts(payment))
        AppDriver.screenshot(payment, File("target/screens/job17-choose.png"))

        AppDriver.tap(row(list, "WeChat Pay")!!)
        val refused = AppDriver.await { alert() }!!
        assertEquals("WeChat is not installed.", refused.message())
        AppDriver.tap(refused.getButton(DialogInterface.BUTTON_POSITIVE))

        AppDriver.await(600) { null }
        AppDriver.tap(row(list, "Add new card")!!)
        // The card page's start is taken from the queue but not built here; addNewCard is handed
        // the page and the intent.
        val cardPage = AppDriver.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        assertEquals(PaymentCardActivity::class.java.name, cardPage.component!!.className)
        AppDriver.addNewCard(payment, cardPage)
        // The payment page ends with RESULT_OK and returns the new card in the "payment_new_card"
        // extra.
        assertEquals(Activity.RESULT_OK, shadowOf(payment).resultCode)
        val chosen = shadowOf(payment).resultIntent.getParcelableExtra<PaymentOwnMethod>("payment_new_card")!!
        // Brand and last four come from the typed card; the payment method id carries Stripe's
        // "pm_" prefix.
        assertEquals(listOf("card", "Visa", "5556"), listOf(chosen.method, chosen.brand, chosen.last4))
        assertTrue(chosen.stripeId!!.startsWith("pm_"))
    }

    /** Job 20: settings -> my coupons -> the restaurant coupon opens its menu. */
    @Test
    fun myCouponsOpenTheRestaurantMenu() {
        val coupons = fromSettings("2125550182", R.id.tv_person_coupon)
        assertEquals(CouponActivity::class.java, coupons.get().javaClass)
        val list = coupons.get().findViewById<RecyclerView>(R.id.rv_coupon_list)
        assertNotNull(row(list, "10% off at Lucky Noodle Bar"))
        AppDriver.screenshot(coupons.get(), File("target/screens/job20-coupons.png"))
        // Shows both the region coupon and the restaurant coupon, each with its code.
        assertTrue(AppDriver.texts(coupons.get()).containsAll(listOf("My coupons", "NYC2", "$2 off in New York", "NOODLE10")))
        assertFalse("an expired coupon is not listed", "OLD3" in AppDriver.texts(coupons.get()))

        AppDriver.tap(row(list, "$2 off in New York")!!)
        // Up to one second for any start; a region coupon must not open a page.
        assertNull("a region coupon opens no page", AppDriver.await(1_000) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity })
        // A fresh tap gap before the restaurant coupon.
        AppDriver.await(600) { null }
        AppDriver.tap(row(list, "10% off at Lucky Noodle Bar")!!)
        AppDriver.bindMenuService()
        val menu = open(coupons).get()
        assertEquals(MenuActivity::class.java, menu.javaClass)
        // The menu has loaded once both the restaurant's name and one of its dishes are on screen.
        assertNotNull(AppDriver.await { AppDriver.texts(menu).takeIf { "Lucky Noodle Bar" in it && "Wonton Noodle Soup" in it } })
        AppDriver.screenshot(menu, File("target/screens/job20-menu.png"))
    }
}
