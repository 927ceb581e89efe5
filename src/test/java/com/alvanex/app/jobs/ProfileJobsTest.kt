/*
 * Drives the profile screen as a user would, logged in with a fixed phone per test, against the
 * test backend's HTTP API. Each test first seeds customer state through api (subscriptions, cards,
 * orders, payments) and then opens the profile through profile(). It works on rows found by rowOf
 * in the profile's paged list and on the activities, dialogs and intents the taps start. It
 * finally checks both the texts on screen and the customer record the backend returns. Child
 * screens are reached through open, and results between activities are handed over by hand with
 * receiveResult, because the tests run activities one at a time.
 */
package com.alvanex.app.jobs

import android.app.Activity
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.AppDriver
import com.alvanex.app.AppTestRunner
import com.alvanex.app.R
import com.alvanex.app.features.payment.PaymentActivity
import com.alvanex.app.features.profile.ProfileActivity
import com.alvanex.app.features.profile.ProfileUiModel
import com.alvanex.app.features.profile.adapter.ProfileListAdapter
import com.alvanex.app.model.PaymentOwnMethod
import com.alvanex.stubs.backend.TestBackend
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The profile jobs: membership (29, 30), refer and share (31), profile and history (32), rewards (33), feedback (34). */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ProfileJobsTest {

    /**
     * Read on every access, so each test sees the application of its own Robolectric environment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** A call to the stand-in's HTTP API, as JSON. */
    private fun api(method: String, path: String, body: String? = null, token: String? = null): JsonObject =
        AppDriver.api(method, path, body, token).let { if (it.isJsonObject) it.asJsonObject else JsonObject().apply { add("list", it) } }

    /** The stand-in's id and a token for the customer of [phone], by its own login. */
    private fun customer(phone: String): Pair<String, String> =
        AppDriver.apiLogin(phone).let { it["_id"].asString to it["token"].asString }

    /** Home -> profile icon -> profile, logged in as [phone]; waits for its list. */
    private fun profile(phone: String): ActivityController<Activity> {
        AppDriver.tap(AppDriver.home(), R.id.iv_profile)
        val profile = open(null)
        assertEquals(ProfileActivity::class.java, profile.get().javaClass)
        logIn(profile, phone)
        // The profile counts as loaded once the history title row exists and its texts include
        // "Past orders"; await keeps polling while the block returns null.
        assertNotNull(AppDriver.await { AppDriver.texts(rowOf(profile.get()) { it is ProfileUiModel.HistoryTitle }).takeIf { "Past orders" in it } })
        // rowOf has scrolled the list down to the history title, so it is scrolled back to the
        // top, where the header and settings rows that callers tap are laid out.
        profile.get().findViewById<RecyclerView>(R.id.rv_profile).scrollToPosition(0)
        return profile
    }

    /** The profile's row of settings: plan card, membership, coupons, rewards. */
    private fun settingsRow(profile: Activity): View = rowOf(profile) { it is ProfileUiModel.CustomerSetting }

    /** The profile's header: the plan card or the membership entry, and the customer's numbers. */
    private fun header(profile: Activity): View = rowOf(profile) { it is ProfileUiModel.CustomerHeader }

    /** The profile list's row of the first model that is [what], the list scrolled to it as a user's swipe does. */
    private fun rowOf(profile: Activity, what: (ProfileUiModel?) -> Boolean): View {
        val list = profile.findViewById<RecyclerView>(R.id.rv_profile)
        // The ConcatAdapter's first child must be the ProfileListAdapter; if the order of adapters
        // changes, this cast throws.
        val rows = (list.adapter as ConcatAdapter).adapters[0] as ProfileListAdapter
        return AppDriver.await {
            // snapshot().items holds only the items loaded so far, and unloaded slots can be null,
            // hence the nullable predicate; no match returns null so await retries after more
            // loading.
            val at = rows.snapshot().items.indexOfFirst(what).takeIf { it >= 0 } ?: return@await null
            list.scrollToPosition(at)
            // findViewByPosition is null until the scroll is laid out, which makes await poll
            // again; the trailing !! fails the test if await gives up with null.
            list.layoutManager!!.findViewByPosition(at)
        }!!
    }

    /**
     * Job 29: the profile's plan card -> plan page -> subscribe -> a new card (made a payment method
     * by Stripe's stand-in) -> Stripe declines the first charge: the app shows the failure and the
     * plan is started, unpaid, with that card.
     */
    @Test
    fun subscribeFromTheProfilePlanCardStartsThePlanUnpaid() {
        val phone = "2125550129"
        val profile = profile(phone)
        // in_membership inside the settings row is the plan card that leads to the plan page.
        AppDriver.tap(settingsRow(profile.get()).findViewById(R.id.in_membership))
        val plan = open(profile)
        val page = plan.get()
        assertNotNull(AppDriver.await { AppDriver.texts(page).takeIf { "VIP plan" in it && "$9.99" in it } })

        // no card yet: subscribing asks for one
        AppDriver.tap(page, R.id.btn_subscription)
        val payment = AppDriver.await { shadowOf(app).nextStartedActivity }!!
        assertEquals(PaymentActivity::class.java.name, payment.component!!.className)
        // The payment intent is launched as its own activity so its list can be tapped directly.
        val methods = AppDriver.start(payment)
        AppDriver.tapText(methods, "Add new card")
        val cardPage = AppDriver.await { shadowOf(app).nextStartedActivity }!!
        AppDriver.addNewCard(methods, cardPage)
        // The payment screen returns the new card as a PaymentOwnMethod under "payment_new_card"
        // in its result intent; its Stripe id is checked against the backend at the end.
        val card = shadowOf(methods).resultIntent.getParcelableExtra<PaymentOwnMethod>("payment_new_card")!!
        assertEquals(listOf("Visa", "5556"), listOf(card.brand, card.last4))
        // Robolectric does not pass results between activities on its own, so the plan page is
        // handed the payment screen's result code and intent explicitly.
        shadowOf(page).receiveResult(payment, shadowOf(methods).resultCode, shadowOf(methods).resultIntent)
        // Cycling pause and resume runs the page's resume path with the card in place; await with
        // a block that always returns null then simply lets one second pass.
        plan.pause().resume()
        AppDriver.await(1_000) { null }
        AppDriver.tap(page, R.id.btn_subscription)
        // With a card set, subscribing starts an activity from the com.stripe package for a
        // result; its startup can be slow, hence the 30-second limit.
        val relay = AppDriver.await(30_000) {
            shadowOf(page).nextStartedActivityForResult?.takeIf { it.intent.component!!.className.startsWith("com.stripe") }
        }!!
        val relayPage = shadowOf(AppDriver.start(relay.intent))
        // The Stripe activity's result, here a declined charge, is delivered back to the plan page
        // as the system would.
        shadowOf(page).receiveResult(relay.intent, relayPage.resultCode, relayPage.resultIntent)
        assertEquals("Payment failed. Please try again.", AppDriver.await {
            // The takeIf on isNotBlank keeps polling while the dialog is showing but its message
            // is not yet set.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()?.takeIf { it.isNotBlank() }
        })
        // After the failure the plan page stays open, so the user can retry there.
        assertFalse(page.isFinishing)

        val (id, _) = customer(phone)
        // The subscription object appears on the customer record asynchronously, so the test polls
        // until it is a JSON object.
        val subscription = AppDriver.await { api("GET", "customers/$id")["subscription"]?.takeIf { it.isJsonObject }?.asJsonObject }
        AppDriver.screenshot(page, File("target/screens/job29-subscription.png"))
        assertEquals("incomplete", subscription!!["status"].asString)
        // The subscription is tied to the very card the payment screen returned, not to some other
        // saved method.
        assertEquals(card.stripeId, subscription["paymentMethod"].asJsonObject["id"].asString)
    }


    /** Job 30: a member opens the membership from the profile and cancels it after confirming. */
    @Test
    fun cancelTheMembershipFromTheProfile() {
        val phone = "2125550130"
        val (id, token) = customer(phone)
        // Subscribing through the API before the profile opens makes the header show the
        // membership entry tv_subscription_vip instead of the plan card.
        api("POST", "subscriptions", """{"planId":"plan-vip","payment_method_id":"pm_card_visa"}""", token)
        val profile = profile(phone)
        AppDriver.screenshot(profile.get(), File("target/screens/job30-profile.png"))
        AppDriver.tap(header(profile.get()).findViewById(R.id.tv_subscription_vip))
        val update = open(profile).get()
        assertNotNull(AppDriver.await { AppDriver.texts(update).takeIf { "No delivery fee on every order" in it } })
        // the plan's current card, as the stand-in holds the subscription's payment method
        assertNotNull(AppDriver.texts(update).toString(), AppDriver.await { AppDriver.texts(update).takeIf { "Visa 4242" in it } })
        AppDriver.screenshot(update, File("target/screens/job30-update.png"))

        AppDriver.tap(update, R.id.cl_subscription_cancel)
        val confirm = AppDriver.await { alert() }!!
        assertEquals("Cancel your membership?", confirm.message())
        AppDriver.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE))
        // Excluding the confirmation dialog makes await poll until a different dialog, the result,
        // is returned.
        val done = AppDriver.await { alert()?.takeIf { it != confirm } }
        AppDriver.screenshot(update, File("target/screens/job30-canceled.png"))
        assertEquals("Your membership has been canceled.", done?.message())
        val subscription = api("GET", "customers/$id")["subscription"].asJsonObject
        // The comparison with false fails both when cancelAt is absent and when it is JSON null.
        assertTrue("the stand-in holds the cancellation", subscription["cancelAt"]?.isJsonNull == false)
    }

    /** Job 30: a member changes the plan's card: membership -> payment -> a saved card -> confirmed -> the stand-in holds it. */
    @Test
    fun changeTheMembershipCardFromTheProfile() {
        val phone = "2125550230"
        val (id, token) = customer(phone)
        api("POST", "subscriptions", """{"planId":"plan-vip","payment_method_id":"pm_card_visa"}""", token)
        // A second saved card gives the payment list a row other than the plan's current card.
        api("POST", "cards", """{"payment_method_id":"pm_card_mastercard"}""", token)
        val profile = profile(phone)
        AppDriver.tap(header(profile.get()).findViewById(R.id.tv_subscription_vip))
        val update = open(profile)
        AppDriver.tap(update.get().findViewById<View>(R.id.in_checkout_payment).findViewById(R.id.tv_payment_title))
        val payment = open(update).get()
        val list = payment.findViewById<RecyclerView>(R.id.rv_payment_list)
        // rows: Google Pay, the saved card, add a card
        AppDriver.tap(AppDriver.await { list.takeIf { it.childCount == 3 } }!!.getChildAt(1))
        val confirm = AppDriver.await { alert() }!!
        // The whole message is passed as the failure text for the prefix check.
        assertTrue(confirm.message(), confirm.message().startsWith("Pay with"))
        AppDriver.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE))
        val done = AppDriver.await { alert()?.takeIf { it != confirm } }
        AppDriver.screenshot(payment, File("target/screens/job30-card.png"))
        assertEquals("Payment method updated.", done?.message())
        val subscription = api("GET", "customers/$id")["subscription"].asJsonObject
        // The backend's subscription now uses the card added above instead of the one it was
        // created with.
        assertEquals("pm_card_mastercard", subscription["paymentMethod"].asJsonObject["id"].asString)
    }

    /** Job 32: profile with a recent order and 31 past orders, paged; a past order opens it. */
    @Test
    fun profileShowsRecentAndPagedHistoryOrders() {
        val phone = "2125550132"
        val (id, token) = customer(phone)
        val order = """{"items":[{"_id":"food-soup-dumpling","options":[]}]}"""
        TestBackend.server.setStep(1)
        TestBackend.server.setPaid(true)
        try {
            // Each order is placed and then paid while the paid flag is on, giving 31 history
            // entries, one more than the 30 that the comment below says a page holds.
            repeat(31) {
                val placed = api("POST", "restaurants/rest-dumpling/orders", order, token)
                api("POST", "orders/${placed["_id"].asString}/payments/intent", """{"payment_method_id":"pm_1"}""", token)
                Thread.sleep(3)
            }
        } finally {
            // The paid flag is reset in finally so that neither the next order nor later tests are
            // paid by accident.
            TestBackend.server.setPaid(false)
        }
        // This extra order is placed after paying is switched off; the test then expects a
        // RecentOrders row at index 1.
        api("POST", "restaurants/rest-dumpling/orders", order, token)
        val profile = profile(phone)
        val list = profile.get().findViewById<RecyclerView>(R.id.rv_profile)
        val rows = (list.adapter as ConcatAdapter).adapters[0] as ProfileListAdapter
        fun historyRows() = rows.snapshot().items.count { it is ProfileUiModel.HistoryOrders }
        // 30 a page: scrolling to the end brings the 31st
        assertNotNull(AppDriver.await { historyRows().takeIf { it >= 30 } })
        assertTrue(rows.snapshot().items[1] is ProfileUiModel.RecentOrders)
        val all = AppDriver.await {
            // Each poll scrolls to the last item so the list asks for its next page, until exactly
            // 31 history rows are loaded.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            historyRows().takeIf { it == 31 }
        }
        assertNotNull("the second page adds the 31st order", all)
        TestBackend.server.setStep(20_000)

        list.scrollToPosition(0)
        AppDriver.await(500) { null }
        AppDriver.screenshot(profile.get(), File("target/screens/job32-profile.png"))
        // Queued intents from earlier steps are cleared, so the intent read below is the one
        // started by tapping the row.
        shadowOf(app).clearNextStartedActivities()
        val row = rowOf(profile.get()) { it is ProfileUiModel.HistoryOrders }
        AppDriver.tap(row)
        val opened = AppDriver.await { shadowOf(app).nextStartedActivity }!!
        assertEquals("com.alvanex.app.features.order.OrderActivity", opened.component!!.className)
        // a delivered, unrated order offers the driver rating
        val rate = row.findViewById<View>(R.id.btn_order_rating)
        assertTrue(rate.isShown)
        AppDriver.await(600) { null }
        AppDriver.tap(rate)
        val rating = AppDriver.await { shadowOf(app).nextStartedActivity }!!
        assertEquals("com.alvanex.app.features.driver.DriverRatingActivity", rating.component!!.className)
    }

    /** Job 32: pulling the profile down reloads it: an order placed since shows, and each order once. */
    @Test
    fun pullToRefreshReloadsTheProfileOrdersOnce() {
        val phone = "2125550232"
        val (_, token) = customer(phone)
        val order = """{"items":[{"_id":"food-soup-dumpling","options":[]}]}"""
        val first = api("POST", "restaurants/rest-dumpling/orders", order, token)["_id"].asString
        val profile = profile(phone)
        val list = profile.get().findViewById<RecyclerView>(R.id.rv_profile)
        val rows = (list.adapter as ConcatAdapter).adapters[0] as ProfileListAdapter
        // Ids of the recent-order rows, in list order, so the checks below cover both order and
        // duplicates.
        fun orders() = rows.snapshot().items.mapNotNull { (it as? ProfileUiModel.RecentOrders)?.order?.id }
        val before = AppDriver.await { orders().takeIf { first in it } }!!

        // another order, placed since the page loaded; the user pulls the list down from its top
        val second = api("POST", "restaurants/rest-dumpling/orders", order, token)["_id"].asString
        // The drag starts near the top of the list at its horizontal middle and moves down by 60%
        // of its height, the pull that starts a refresh.
        AppDriver.drag(list, 0.5f to 0.05f, 0f, list.height * 0.6f)
        // The new order must come first, with the earlier ones kept in their order; the reload can
        // take time, hence up to 20 seconds.
        assertEquals(listOf(second) + before, AppDriver.await(20_000) { orders().takeIf { second in it } })
        AppDriver.await(1_000) { null }
        AppDriver.screenshot(profile.get(), File("target/screens/job32-refreshed.png"))
        // Checked again a second later, so that a second load that adds rows twice would fail
        // here.
        assertEquals("each order once", listOf(second) + before, orders())
        assertTrue("Past orders" in AppDriver.texts(rowOf(profile.get()) { it is ProfileUiModel.HistoryTitle }))
    }

    /** The view showing [text] in [root], if shown. */
    /** Job 31: the logged-in profile's refer card opens the share sheet: WeChat, other apps, copy code. */
    @Test
    fun referCardSharesByWeChatOtherAppsAndCopiedCode() {
        val phone = "2125550131"
        val (id, _) = customer(phone)
        // The referral code is read from the backend's customer record, so the share texts are
        // compared with the real code.
        val code = api("GET", "customers/$id")["refer"].asJsonObject["code"].asString
        val profile = profile(phone).get() as AppCompatActivity
        assertNotNull(AppDriver.await { AppDriver.find(profile.window.decorView, "Refer a friend Get $10") })
        // Each call reopens the sheet from sc_share, waits until the fragment tagged share_friend
        // has a shown view, taps the item, then lets 600 ms pass.
        fun share(item: String) {
            AppDriver.tap(profile, R.id.sc_share)
            val sheet = AppDriver.await { profile.supportFragmentManager.findFragmentByTag("share_friend")?.view?.takeIf { it.isShown } }!!
            AppDriver.tapText(sheet, item)
            AppDriver.await(600) { null }
        }
        share("WeChat")
        // No WeChat app is installed in the test environment, so the app shows this toast instead
        // of sharing.
        assertEquals("WeChat is not installed.", ShadowToast.getTextOfLatestToast())
        share("More")
        val chooser = AppDriver.await { shadowOf(app).nextStartedActivity }!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent in EXTRA_INTENT, and its EXTRA_TEXT must end with the
        // customer's code as a query parameter.
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(sent, sent.endsWith("?code=$code"))
        share("Copy link")
        // "Copy link" puts a message holding the code on the clipboard, followed by a dialog that
        // repeats the code.
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertEquals("Use my code $code on Alvanex", clip)
        assertEquals("Copied. Your code is $code.", AppDriver.await { alert() }?.message())
        AppDriver.screenshot(profile, File("target/screens/job31-copied.png"))
    }

    /** Job 33: the profile's rewards row lists the points the stand-in holds for the customer's paid orders. */
    @Test
    fun rewardsListThePointsOfPaidOrders() {
        val phone = "2125550133"
        val (id, token) = customer(phone)
        // Rewards are counted from paid orders, so a single order is placed and paid while the
        // flag is on.
        TestBackend.server.setPaid(true)
        try {
            val placed = api("POST", "restaurants/rest-noodle/orders", """{"items":[{"_id":"food-wonton-noodle","options":[]}]}""", token)
            api("POST", "orders/${placed["_id"].asString}/payments/intent", """{"payment_method_id":"pm_1"}""", token)
        } finally {
            TestBackend.server.setPaid(false)
        }
        // The rewards endpoint returns an array, which api wraps under "list"; its first entry's
        // balance must appear on the rewards page.
        val reward = api("GET", "customers/$id/rewards")["list"].asJsonArray[0].asJsonObject
        val profile = profile(phone)
        AppDriver.tap(settingsRow(profile.get()).findViewById(R.id.tv_person_coin))
        val rewards = open(profile).get()
        val shown = AppDriver.await { AppDriver.texts(rewards).takeIf { "Lucky Noodle Bar" in it } }
        AppDriver.screenshot(rewards, File("target/screens/job33-rewards.png"))
        assertNotNull("rewards list the restaurant", shown)
        assertTrue("$reward shown in $shown", reward["balance"].asString in shown!!)
    }

    /** Job 34: feedback from settings: empty text refused, then sent with the customer's phone. */
    @Test
    fun feedbackNeedsATextThenIsReceived() {
        val profile = profile("2125550134")
        AppDriver.tap(profile.get(), R.id.iv_setting)
        val settings = open(profile)
        AppDriver.tap(settings.get(), R.id.tv_feedback)
        val feedback = open(settings).get()
        val phone = feedback.findViewById<EditText>(R.id.et_feedback_phone)
        // The phone field is prefilled from the logged-in customer, with +1 in front of the login
        // number.
        assertNotNull(AppDriver.await { phone.takeIf { it.text.toString() == "+12125550134" } })

        AppDriver.tap(feedback, R.id.btn_feedback)
        val empty = AppDriver.await { alert() }!!
        assertEquals("Please tell us what happened.", empty.message())
        AppDriver.tap(empty.getButton(DialogInterface.BUTTON_POSITIVE))

        AppDriver.type(feedback, R.id.et_feedback_input, "The app is great")
        // The phone is cleared after the text is entered, so the second refusal can only come from
        // the phone check.
        AppDriver.type(phone, "")
        AppDriver.await(600) { null }
        AppDriver.tap(feedback, R.id.btn_feedback)
        val noPhone = AppDriver.await { alert() }!!
        assertEquals("Please enter a valid phone number.", noPhone.message())
        AppDriver.tap(noPhone.getButton(DialogInterface.BUTTON_POSITIVE))

        AppDriver.type(phone, "+12125550134")
        AppDriver.await(600) { null }
        AppDriver.tap(feedback, R.id.btn_feedback)
        val thanks = AppDriver.await { alert() }
        AppDriver.screenshot(feedback, File("target/screens/job34-feedback.png"))
        assertEquals("Thanks! We have received your request and will get back to you soon.", thanks?.message())
        AppDriver.tap(thanks!!.getButton(DialogInterface.BUTTON_POSITIVE))
        // Confirming the thanks dialog closes the feedback page.
        assertNotNull("the page closes", AppDriver.await { feedback.takeIf { it.isFinishing } })
    }
}
