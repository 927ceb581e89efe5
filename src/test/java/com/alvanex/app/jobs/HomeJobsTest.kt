/*
 * Exercises home's delivery list and the delivery address under Robolectric, starting the app from
 * launch through the language screen into MainActivity. home() keeps MainActivity's
 * ActivityController, so leave() can pause and stop home while another page runs and then restart
 * and resume it, as Android does when a page covers home and is closed. Tests read home again
 * after leave() to see it reload. shows() and showsRow() poll the rendered texts, and showsRow()
 * scrolls row by row because a RecyclerView binds only the rows near the screen. pickAddress()
 * drives the address page from typing to saving, and location is granted unless denyLocation()
 * answers the permission request itself.
 */
package com.alvanex.app.jobs

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.Banner
import com.alvanex.app.AppDriver
import com.alvanex.app.AppTestRunner
import com.alvanex.app.MainActivity
import com.alvanex.app.R
import com.alvanex.app.features.address.AddressActivity
import com.alvanex.app.restaurant.search.RegionExploreActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

/** Jobs 1, 2, 3 and 6: the delivery list on home and the address it is loaded for. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class HomeJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** First start up to home, keeping home's controller so it can be left and returned to. */
    private fun home(located: Boolean = true): ActivityController<MainActivity> {
        // Location is granted before launch so home loads for a located address; without it home
        // asks for the permission instead.
        if (located) AppDriver.allowLocation()
        AppDriver.launch()
        // The first start shows a language choice; picking English starts home, and its intent is
        // taken from Robolectric's record of started activities.
        AppDriver.tap(AppDriver.next()!!, R.id.tv_language_en)
        val intent = AppDriver.await { shadowOf(app).nextStartedActivity }!!
        // Built from that intent by hand rather than taken from AppDriver.next(), so the
        // controller, and with it home's lifecycle, stays in the test's hands.
        val home = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // A known floor name is awaited only when located, since an unlocated home has no list to
        // wait for.
        if (located) AppDriver.await { AppDriver.texts(home.get()).takeIf { "Noodles" in it } }
        return home
    }

    /** Home goes to the background while [away] runs (the page it opens), then comes back. */
    private fun <T> leave(home: ActivityController<MainActivity>, away: () -> T): T {
        // Pause then stop, and below restart then resume, follow the order Android uses when a
        // page covers home and is closed again; away's result is handed back so a test can keep
        // the page it opened.
        home.pause().stop()
        val result = away()
        home.restart().resume()
        return result
    }

    private fun shows(activity: Activity, text: String) =
        (AppDriver.await { AppDriver.texts(activity).takeIf { it.any { t -> text in t } } } != null).also {
            if (!it) println("\"$text\" not in ${AppDriver.texts(activity)}")
        }

    /** Swipes the home list down row by row, as a user looks for [text] in a row. */
    private fun showsRow(home: Activity, text: String): Boolean {
        val list = home.findViewById<RecyclerView>(R.id.recycler_floor_list)
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            // Each position gets up to 500 ms to show the text before the next one is tried.
            if (AppDriver.await(500) { AppDriver.texts(home).takeIf { it.any { t -> text in t } } } != null) return true
        }
        // If no position matched, one last full wait runs through shows(), which also prints what
        // is on screen.
        return shows(home, text)
    }

    /** Saves what a dialog shows as a PNG (its own window, not the page's). */
    /** On the address page: types [input], picks the first prediction, fills apt/unit, saves. */
    private fun pickAddress(page: Activity, input: String, unit: String, note: String = "") {
        AppDriver.type(page, R.id.et_address, input)
        val predictions = page.findViewById<RecyclerView>(R.id.rv_address_predictions)
        // The predictions must be shown, have items in the adapter and have children laid out,
        // since an adapter count alone does not mean a row view exists to tap.
        AppDriver.await { predictions.takeIf { it.isShown && (it.adapter?.itemCount ?: 0) > 0 && it.childCount > 0 } }!!
        AppDriver.tap(predictions.getChildAt(0))
        // The unit and note form appears only after a prediction is picked.
        AppDriver.await { page.findViewById<View>(R.id.ll_address_form).takeIf { it.isShown } }!!
        AppDriver.type(page, R.id.et_address_unit, unit)
        AppDriver.type(page, R.id.et_address_note, note)
        AppDriver.screenshot(page, File("target/screens/address.png"))
        AppDriver.tap(page, R.id.btn_address_save)
    }

    /** Job 1: home lists the floors for the located address; jump dialog, pull to refresh. */
    @Test
    fun browseRestaurantsForDelivery() {
        val home = home().get()
        assertTrue("region banner", shows(home, "Now delivering in New York"))
        assertFalse("empty cart: no cart bar", home.findViewById<View>(R.id.in_menu_cart).isShown)

        // the first floor's header opens the jump dialog; a floor there scrolls the list to it
        AppDriver.tap(home.findViewById<RecyclerView>(R.id.recycler_floor_list).findViewById<View>(R.id.tv_restaurant_jump_click))
        // The jump dialog is picked out of the shown dialogs by the list it holds, not simply as
        // the latest one.
        val dialog = AppDriver.await { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.rv_restaurant_jump) != null } }!!
        val floors = AppDriver.texts(dialog.window!!.decorView)
        assertTrue(floors.toString(), floors.containsAll(listOf("Cuisines", "Membership", "Chinese")))
        AppDriver.screenshot(dialog.window!!.decorView, File("target/screens/job1-jump.png"))
        AppDriver.tapText(dialog.window!!.decorView, "Chinese")
        // Picking a floor closes the dialog at once, so this is checked without waiting.
        assertFalse(dialog.isShowing)
        assertTrue("the Chinese floor's restaurant", shows(home, "Lucky Noodle Bar"))
        assertTrue("a row names its restaurant's tags", shows(home, "Chinese \u22c5 Noodles \u22c5 $1.99 delivery fee"))
        AppDriver.screenshot(home, File("target/screens/job1-home.png"))

        // pull to refresh reloads the list and closes the header
        val refresh = home.findViewById<SmartRefreshLayout>(R.id.srl_floor_list)
        // autoRefresh starts a refresh from code; the first await sees Refreshing and the second
        // waits for None, so the assertion passes only after a full cycle.
        refresh.autoRefresh()
        AppDriver.await { refresh.takeIf { it.state == RefreshState.Refreshing } }
        assertNotNull("refresh ends", AppDriver.await { refresh.takeIf { it.state == RefreshState.None } })
        // After the reload the rows are bound again, so the restaurant is searched for row by row.
        assertTrue(showsRow(home, "Lucky Noodle Bar"))

        // job 31 from home: for a customer, the region's refer banner opens the share sheet
        AppDriver.logIn(home, "2125550108")
        // Back to the top of the list, where the region's banner is.
        home.findViewById<RecyclerView>(R.id.recycler_floor_list).scrollToPosition(0)
        val banner = AppDriver.await { home.findViewById<Banner<*, *>>(R.id.banner_restaurant)?.takeIf { it.isShown } }!!
        // The banner's pages are switched without animation, and each gets up to a second to show
        // Invite friends; null means no page did.
        assertNotNull("a refer banner", (0 until banner.viewPager2.adapter!!.itemCount).firstOrNull { page ->
            banner.setCurrentItem(page, false)
            AppDriver.await(1_000) { AppDriver.texts(banner).takeIf { "Invite friends" in it } } != null
        })
        AppDriver.tapText(banner, "Invite friends")
        // The share sheet is a fragment tagged share_friend, and its view must be shown before its
        // texts are read.
        val sheet = AppDriver.await { (home as AppCompatActivity).supportFragmentManager.findFragmentByTag("share_friend")?.view?.takeIf { it.isShown } }!!
        AppDriver.screenshot(home, File("target/screens/job31-home.png"))
        assertTrue(AppDriver.texts(sheet).toString(), AppDriver.texts(sheet).containsAll(listOf("WeChat", "More", "Copy link")))
    }

    /**
     * Job 2: location denied on the first start -> an alert asks for an address -> OK -> the address
     * page. With [rationale] the system would explain before asking again, so the answer is plain
     * Denied; without it the answer is Denied permanently.
     */
    private fun denyLocation(rationale: Boolean) {
        // Home starts unlocated, so it asks for the permission, and the request is read from the
        // activity's shadow.
        val home = home(located = false).get()
        val ask = AppDriver.await { shadowOf(home).lastRequestedPermission }!!
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, ask.requestedPermissions.single())
        // The rationale flag is set before the result arrives, so the denial is handled as a plain
        // or a permanent one.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, rationale)
        // Robolectric does not answer permission requests itself, so the denial is delivered with
        // the recorded request code.
        home.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        val alert = AppDriver.await { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        assertNotNull("an alert asks for an address; home shows ${AppDriver.texts(home)}", alert)
        val texts = AppDriver.texts(alert!!.window!!.decorView)
        assertTrue(texts.toString(), app.getString(R.string.error_cannot_get_location) in texts)
        AppDriver.tap(alert.getButton(DialogInterface.BUTTON_POSITIVE))
        // OK on the alert opens the address page.
        assertEquals(AddressActivity::class.java, AppDriver.next()!!.javaClass)
    }

    @Test
    fun locationDeniedLeadsToTheAddressPage() = denyLocation(rationale = true)

    /** Denied with "don't ask again" (no rationale): the same alert, not a request that never comes. */
    @Test
    fun locationDeniedForGoodLeadsToTheAddressPage() = denyLocation(rationale = false)

    /** Job 3: home's address bar -> type -> prediction -> apt/unit and note -> saved; home reloads. */
    @Test
    fun setDeliveryAddress() {
        val home = home()
        val page = leave(home) {
            // Home is stopped inside leave() while the address page runs.
            AppDriver.tap(home.get(), R.id.tv_address)
            val page = AppDriver.next() as AddressActivity
            pickAddress(page, "Empire", unit = "5B", note = "Ring twice")
            assertNotNull("saved and closed", AppDriver.await { page.takeIf { it.isFinishing } })
            page
        }
        // After restart and resume, home's address bar shows the saved address and the list
        // reloads for it.
        assertTrue(shows(home.get(), "Empire State Building"))
        assertTrue(showsRow(home.get(), "Lucky Noodle Bar"))

        // the saved address is in the history of the next visit, with its unit and note (the
        // address bar ignores touches 500 ms apart)
        AppDriver.await(600) { null }
        val again = leave(home) {
            AppDriver.tap(home.get(), R.id.tv_address)
            AppDriver.next()!!
        }
        // The history row joins unit and note with a middle dot.
        assertTrue(shows(again, "5B · Ring twice"))
        // page is the address activity handed back out of the first leave().
        assertTrue(page.isFinishing)
    }

    /** Job 3's rule: a New York address is not saved without an apt/unit. */
    @Test
    fun newYorkAddressNeedsAUnit() {
        val home = home()
        AppDriver.tap(home.get(), R.id.tv_address)
        val page = AppDriver.next() as AddressActivity
        pickAddress(page, "Empire", unit = "")
        // A save without a unit must keep the page open for the whole three seconds, so await
        // returning null is the pass.
        assertTrue(AppDriver.await(3_000) { page.takeIf { it.isFinishing } } == null)
        // With a unit typed, the same save closes the page.
        AppDriver.type(page, R.id.et_address_unit, "12")
        AppDriver.tap(page, R.id.btn_address_save)
        assertNotNull(AppDriver.await { page.takeIf { it.isFinishing } })
    }

    /** Job 6: an address with no restaurants -> empty state -> a sample area -> home reloads. */
    @Test
    fun tryAnotherArea() {
        val home = home()
        leave(home) {
            AppDriver.tap(home.get(), R.id.tv_address)
            val page = AppDriver.next()!!
            // Albany has no restaurants, so home shows its empty state with a button to try
            // another area.
            pickAddress(page, "Albany", unit = "1")
            AppDriver.await { page.takeIf { it.isFinishing } }
        }
        val tryOther = AppDriver.await { home.get().findViewById<View>(R.id.btn_error_operator)?.takeIf { it.isShown } }!!
        AppDriver.screenshot(home.get(), File("target/screens/empty-area.png"))
        leave(home) {
            AppDriver.tap(tryOther)
            val explore = AppDriver.next()!!
            assertEquals(RegionExploreActivity::class.java, explore.javaClass)
            AppDriver.screenshot(explore, File("target/screens/explore.png"))
            // Picking a sample area closes the explore page, and home then reloads for that area.
            AppDriver.tapText(explore, "Midtown Manhattan")
            AppDriver.await { explore.takeIf { it.isFinishing } }
        }
        assertTrue(shows(home.get(), "Midtown Manhattan"))
        assertTrue(showsRow(home.get(), "Lucky Noodle Bar"))
    }
}
