/*
 * Drives system entry points: a Firebase messaging service created by Robolectric, dynamic-link
 * intents, and app launches through the splash. It checks which activities, dialogs and
 * notifications result from each. Foreground or background is set through the shadow
 * ActivityManager. Group-order state is made real by creating a group through the app's API and
 * caching it, as the menu does. Started activities are read from the application's queue of
 * started intents, so tests clear it before the step whose intent they want.
 */
package com.alvanex.app.jobs

import android.app.Activity
import android.app.ActivityManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alvanex.app.AppDriver
import com.alvanex.app.AppTestRunner
import com.alvanex.app.MainActivity
import com.alvanex.app.R
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.data.kv.GroupOrderCache
import com.alvanex.app.di.Injection
import com.alvanex.base.BaseApplication
import com.alvanex.base.model.CreateOrderGroupReq
import com.alvanex.base.model.OrderGroupRest
import com.alvanex.app.features.menu.MenuActivity
import com.alvanex.app.features.order.OrderActivity
import com.alvanex.app.features.support.chat.ChatActivity
import com.alvanex.app.service.MessagingService
import com.alvanex.app.view.GlobalDialogFacade
import com.alvanex.base.model.Restaurant
import com.alvanex.stubs.backend.TestBackend
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import java.net.URL

/** Jobs 36, 37 and 38: push messages, deep links and the checks at the start of home. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class SystemJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * One bitmap is created on the first draw of a laid-out window and reused for every later
     * draw.
     */
    private var frame: Bitmap? = null

    /** Draws [activity] as the display would, which runs its animations one frame on. */
    private fun drawn(activity: Activity) = activity.window.decorView.let { v ->
        if (v.width > 0) v.draw(Canvas(frame ?: Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { frame = it }))
        activity
    }

    /**
     * Polls for the next started intent and gives null if none arrives before await's limit.
     */
    private fun started(): Intent? = AppDriver.await { shadowOf(app).nextStartedActivity }

    /**
     * Builds a RemoteMessage from a Bundle of string pairs, the key and value form in which
     * messaging data arrives.
     */
    private fun message(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply {
        data.forEach { (k, v) -> putString(k, v) }
    })

    /** The app in the background, as the activity manager reports it. */
    private fun background() {
        val am = app.getSystemService(ActivityManager::class.java)
        // The shadow manager then reports only this package, as a cached process, so code that
        // asks whether the app is in the foreground is told it is not.
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            processName = app.packageName
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }))
    }

    /** Job 36: a new token is registered for the customer; messages become notifications or a chat dialog. */
    @Test
    fun pushNotifications() {
        val home = AppDriver.home()
        AppDriver.logIn(home, phone = "2125550136")
        // The customer id comes from the app's own cache after the UI login, so it matches the id
        // the service registers the token under.
        val customerId = runBlocking { CustomerCache.getCustomerSuspend() }!!.id!!
        val service = Robolectric.buildService(MessagingService::class.java).create().get()

        service.onNewToken("token-36")
        // The devices list is read straight over HTTP from the test backend, outside the app, and
        // polled until the new token appears.
        val devices = URL(TestBackend.server.url() + "customers/$customerId/devices")
        assertNotNull("the stand-in holds the token", AppDriver.await { devices.readText().takeIf { "token-36" in it } })

        // in the foreground a chat message asks through a dialog, whose button opens the chat
        shadowOf(app).clearNextStartedActivities()
        service.onMessageReceived(message("twi_body" to "Support: your refund is done"))
        // In the foreground the message starts the global dialog's host activity, which is started
        // here so that its dialog shows.
        val host = AppDriver.start(started()!!)
        assertEquals(GlobalDialogFacade.GlobalDialogActivity::class.java, host.javaClass)
        // The latest showing AlertDialog among all shown dialogs is the chat question.
        val ask = AppDriver.await { ShadowDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>().lastOrNull { it.isShowing } }!!
        AppDriver.screenshot(ask.window!!.decorView, File("target/screens/job36-chat-dialog.png"))
        AppDriver.tap(ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        assertEquals(ChatActivity::class.java.name, started()!!.component!!.className)

        // in the background an order message is a notification that opens home, then the order
        background()
        // The gcm.* keys mark it as a Firebase notification message with a body; together with
        // page and orderId it must become a notification, since the app is in the background.
        service.onMessageReceived(message("page" to "order", "orderId" to "order-36", "gcm.n.e" to "1", "gcm.notification.body" to "Your order is on its way"))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Your order is on its way", shadowOf(notification).contentText)
        // The notification's PendingIntent opens two intents, home below and the order above, so
        // backing out of the order lands on home.
        val opens = shadowOf(notification.contentIntent).savedIntents
        assertEquals(listOf(MainActivity::class.java.name, OrderActivity::class.java.name), opens.map { it.component!!.className })
        assertEquals("order-36", opens.last().getStringExtra("order_id"))
    }

    /** A dynamic link as Play services hands it to the app: the link data in the intent. */
    private fun linkIntent(query: String) = AppDriver.dynamicLinkIntent("https://alvanex.page.link/x", "https://alvanex.com/app?$query")

    /** Job 37: with language and address set, a menu link opens the menu and a chat link the chat. */
    @Test
    fun deepLinks() {
        // Home is opened first so that language and address are set before any link is handled.
        AppDriver.home()
        shadowOf(app).clearNextStartedActivities()
        AppDriver.start(linkIntent("page=menu&restId=rest-noodle"))
        val menu = started()!!
        assertEquals(MenuActivity::class.java.name, menu.component!!.className)
        assertEquals("rest-noodle", menu.getParcelableExtra<Restaurant>("app_menu_restaurant")!!.id)

        // chat needs a login first
        AppDriver.start(linkIntent("page=chat"))
        // No one is logged in here, so the chat link starts the login screen instead.
        assertTrue(started()!!.component!!.className.endsWith("LoginActivity"))

        // an unknown page opens nothing over home
        val home = AppDriver.start(linkIntent("page=nothing"))
        // For three seconds no activity other than MainActivity may be started; await returns null
        // at the end, which is what assertNull expects.
        assertNull(AppDriver.await(3_000) { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className != MainActivity::class.java.name } })
        assertTrue(home is MainActivity)

        // an active group order wins over the link's restaurant
        val groupId = joinGroup()
        AppDriver.start(linkIntent("page=menu&restId=rest-dumpling"))
        val group = started()!!
        // The link named the dumpling restaurant, but the menu opens the cached group's restaurant
        // and is given the group id.
        assertEquals("rest-noodle", group.getParcelableExtra<Restaurant>("app_menu_restaurant")!!.id)
        assertEquals(groupId, group.getStringExtra("app_menu_group_id"))
    }

    /** Creates and caches a group order at the noodle bar, as the menu does; returns its id. */
    private fun joinGroup(): String {
        // The group is created at the noodle restaurant under this device's id, which makes it the
        // device's active group order.
        val req = CreateOrderGroupReq("", BaseApplication.deviceId, emptyList(), OrderGroupRest("rest-noodle", null), true, "Ann", null)
        // off the main thread, as the menu does it (Room refuses blocking reads there)
        val groupId = runBlocking(Dispatchers.IO) { Injection.provideCombineApi().createGroupOrder(req).also { GroupOrderCache.saveOrder(it) } }.groupId
        // The test waits until the cache returns the group, so later steps see an active group
        // order.
        assertNotNull(AppDriver.await { runBlocking { GroupOrderCache.getOrderSuspend() } })
        return groupId
    }

    /** Job 38: with no group order and no update flag, home shows the promotion of the day. */
    @Test
    fun startOfHomeShowsThePromotion() {
        AppDriver.home()
        // The promotion dialog is recognized by its iv_promo_image view, not by its type.
        val promo = AppDriver.await { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.iv_promo_image) != null } }
        assertNotNull("promo dialog", promo)
        val v = promo!!.window!!.decorView
        // The dialog's own window is drawn into a bitmap and saved as PNG, since the dialog is not
        // part of the activity's view tree.
        Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }
            .compress(Bitmap.CompressFormat.PNG, 100, File("target/screens/job38-promo.png").outputStream())
        AppDriver.tap(promo.findViewById<View>(R.id.iv_promo_close))
        // The close button must dismiss the dialog.
        assertTrue(!promo.isShowing)
    }

    /**
     * Job 38, later starts: the splash hands over to home, which loads the list; with a group
     * order joined (as the menu creates and caches it), the next start opens that group's menu.
     */
    @Test
    fun laterStartsGoThroughTheSplash() {
        AppDriver.home()
        // The first home start is used only for setup; its intents are cleared so that next()
        // returns the activity of this launch.
        shadowOf(app).clearNextStartedActivities()
        AppDriver.launch()
        val home = AppDriver.next()!!
        assertEquals(MainActivity::class.java, home.javaClass)
        // Each poll draws home, which moves its animations along while waiting for the list text.
        assertNotNull(AppDriver.await { AppDriver.texts(drawn(home)).takeIf { "Noodles" in it } })
        // the launch overlay leaves once its scene ends, and home's header is there to tap
        assertNotNull(AppDriver.await { drawn(home).findViewById<View>(R.id.fl_motion_launch).takeIf { !it.isShown } })
        AppDriver.screenshot(home, java.io.File("target/screens/job38-later-start.png"))

        val groupId = joinGroup()
        shadowOf(app).clearNextStartedActivities()
        AppDriver.launch()
        val again = AppDriver.next()!!
        assertEquals(MainActivity::class.java, again.javaClass)
        // With a group cached, home on this launch starts the group's menu, and drawing on each
        // poll keeps home's startup going until that intent appears.
        val menu = AppDriver.await { drawn(again); shadowOf(app).nextStartedActivity }!!
        assertEquals(MenuActivity::class.java.name, menu.component!!.className)
        assertEquals(groupId, menu.getStringExtra("app_menu_group_id"))
    }
}
