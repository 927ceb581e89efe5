/*
 * Opens menus from home rows and checks adding foods, choosing options, searching within a menu,
 * previewing a food's image and reporting it. The companion holds helpers that the other job tests
 * share: openMenu() scrolls home to a restaurant's row, and find() walks the view tree depth first
 * over shown views. row(), cartTotal(), dialogTexts() and dialogTap() build on find(). Results
 * from OptionsActivity and the feedback page are handed to the menu with receiveResult, because
 * Robolectric does not deliver them itself. feedbackReports() reads what the test backend stored,
 * through reflection.
 */
package com.alvanex.app.jobs

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.AppDriver
import com.alvanex.app.AppTestRunner
import com.alvanex.app.R
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.menu.MenuActivity
import com.alvanex.app.features.menu.base.MenuService
import com.alvanex.app.features.menu.options.OptionsActivity
import com.alvanex.app.features.menu.preview.MenuMarketPreviewActivity
import com.alvanex.app.restaurant.RestaurantUiModel
import com.alvanex.base.model.Food
import com.alvanex.base.model.Restaurant
import org.junit.Assert.assertEquals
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

/** Jobs 12 and 13: a menu opened from a home row, foods added with their options, image preview and report. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class MenuJobsTest {

    /**
     * Job 12: a plain food and a food with options (OptionsActivity, request 768) end up in the
     * cart bar; the options page holds back a food whose required choice is missing.
     */
    @Test
    fun foodsAndConfiguredFoodsFillTheCart() {
        val menu = openMenu(AppDriver.home(), "rest-noodle", "Wonton Noodle Soup")
        AppDriver.tap(row(menu, "Wonton Noodle Soup"))
        // A plain food is added with one tap, so the cart bar shows its price alone.
        assertEquals("\$12.95", AppDriver.await { cartTotal(menu) })

        AppDriver.tap(row(menu, "Braised Beef Noodle Soup"))
        // A food with options opens OptionsActivity instead of being added directly.
        val options = AppDriver.next() as OptionsActivity
        AppDriver.screenshot(options, File("target/screens/menu-options.png"))
        // the size is required: confirming without one alerts and keeps the page open
        AppDriver.await { find(options) { it is TextView && it.text.toString() == "Large" } }!!
        AppDriver.tap(options, R.id.btn_menu_options_cart)
        // The missing-choice alert shows as a dialog; OK closes it, and the options page must
        // still be open.
        assertNotNull(AppDriver.await { dialogTexts() })
        dialogTap("OK")
        assertTrue(!options.isFinishing)
        AppDriver.await(700) { null } // the confirm button ignores taps 500 ms apart
        AppDriver.await { find(options) { it is TextView && it.text.toString() == "Large" } }!!.let { AppDriver.tap(it) }
        AppDriver.tap(options, R.id.btn_menu_options_cart)
        AppDriver.await { options.takeIf { it.isFinishing } }!!
        // Robolectric does not deliver activity results, so the options page's result intent is
        // passed to the menu by hand, and the menu adds the chosen food from it.
        shadowOf(menu).receiveResult(options.intent, Activity.RESULT_OK, shadowOf(options).resultIntent)
        // 12.95 + 14.95 for the soup + 3.00 for its large size
        assertEquals("\$30.90", AppDriver.await { cartTotal(menu).takeIf { it != "\$12.95" } })
        assertTrue("Braised Beef Noodle Soup" in AppDriver.texts(menu).map { it.trim() })
        AppDriver.screenshot(menu, File("target/screens/menu-cart.png"))

        // the search inside the menu: "soup" finds the two noodle soups and leaves the sides out
        AppDriver.type(menu, R.id.et_menu_search, "soup")
        // Collects the English names of the foods tagged on views under the menu list; the matcher
        // returns false so every view is visited, and distinct() drops names seen more than once.
        fun listed() = mutableListOf<String>().also { out -> find(menu.findViewById<View>(R.id.rv_menu)) { v -> (v.getTag(R.id.tag_food) as? Food)?.name?.enUS?.let { out += it }; false } }.distinct()
        // Waits until the search has filtered: a non-empty list that no longer holds Smashed
        // Cucumber.
        val found = AppDriver.await { listed().takeIf { it.isNotEmpty() && "Smashed Cucumber" !in it } }
        AppDriver.screenshot(menu, File("target/screens/menu-search.png"))
        // Sorted, so the order in which the rows were found does not matter.
        assertEquals(listOf("Braised Beef Noodle Soup", "Wonton Noodle Soup"), found?.sorted())
    }

    /**
     * Job 13: holding a food's image opens its preview; a report sent through the menu's feedback
     * route (request 769) with a reason and text is thanked for on the menu.
     */
    @Test
    fun aHeldImageIsPreviewedAndABadOneReported() {
        val menu = openMenu(AppDriver.home(), "rest-market", "Apples (3)")
        // the market row of the food (the top rows show it without its image)
        val row = AppDriver.await { find(menu) { it.getTag(R.id.tag_food) != null && it.findViewById<View>(R.id.iv_food_img) != null } }!!
        assertEquals("Apples (3)", (row.getTag(R.id.tag_food) as Food).name?.enUS)
        // An 800 ms hold on the image counts as a long press, which opens the preview.
        AppDriver.hold(row.findViewById(R.id.iv_food_img), 800)
        val preview = AppDriver.next()!!
        assertEquals(MenuMarketPreviewActivity::class.java, preview.javaClass)
        AppDriver.screenshot(preview, File("target/screens/menu-preview.png"))
        assertEquals("Apples (3)", preview.intent.getParcelableExtra<Food>("menu_preview_food")?.name?.enUS)

        // The menu is passed to the router, so the feedback page is started from it and its result
        // can be handed back to it below.
        FeaturePageRouter.navigateMenuFeedback(row.getTag(R.id.tag_food) as Food, menu)
        val feedback = AppDriver.next()!!
        AppDriver.tap(feedback, R.id.tv_wrong_image)
        // the user changes their mind: the last reason tapped is the one sent
        AppDriver.tap(feedback, R.id.tv_other_feedback)
        AppDriver.type(feedback, R.id.et_other_feedback, "These are pears")
        AppDriver.screenshot(feedback, File("target/screens/menu-feedback-page.png"))
        AppDriver.tap(feedback, R.id.btn_feedback_sumit)
        AppDriver.await { feedback.takeIf { it.isFinishing } }!!
        // The page's result code is handed back with no data, and the menu answers with a
        // thank-you dialog.
        shadowOf(menu).receiveResult(feedback.intent, shadowOf(feedback).resultCode, null)
        val thanks = AppDriver.await { dialogTexts() }!!
        AppDriver.screenshot(menu, File("target/screens/menu-feedback.png"))
        assertTrue(thanks.toString(), "Thanks for your rating!" in thanks)
        // the stand-in got the chosen reason's words and the typed text
        val report = feedbackReports().last()
        assertTrue(report, "\"reason\":\"Something else\"" in report && "\"detail\":\"These are pears\"" in report)
    }

    companion object {
        /** Scrolls home to the restaurant's row, taps it and waits for the menu to show [food]. */
        fun openMenu(home: Activity, restaurantId: String, food: String): MenuActivity {
            AppDriver.bindMenuService()
            val list = home.findViewById<RecyclerView>(R.id.recycler_floor_list)
            // Each poll scrolls 300 px and looks for a view tagged with the restaurant, either as
            // a vertical row model or as a plain Restaurant, so both kinds of home row match.
            val row = AppDriver.await {
                list.scrollBy(0, 300)
                find(home) { (it.tag as? RestaurantUiModel.RestaurantVertical)?.restaurant?.id == restaurantId || (it.tag as? Restaurant)?.id == restaurantId }
            }!!
            AppDriver.tap(row)
            val menu = AppDriver.next() as MenuActivity
            AppDriver.await { AppDriver.texts(menu).takeIf { food in it } }!!
            // a long menu folds its header away 200 ms after it shows; the page as it is then drawn
            AppDriver.await(800) { null }
            AppDriver.screenshot(menu, File("target/screens/menu-$restaurantId.png"))
            return menu
        }

        /** The total on the menu's cart bar, null while the bar is hidden. */
        fun cartTotal(menu: Activity): String? =
            menu.findViewById<TextView>(R.id.btn_menu_cart).takeIf { it.isShown && it.text.isNotBlank() }?.text?.toString()

        /** The menu row that shows [name] (the view carrying its food tag). */
        fun row(a: Activity, name: String): View =
            AppDriver.await { find(a) { (it.getTag(R.id.tag_food) as? Food)?.name?.enUS == name } }!!

        /**
         * Walks up the parent chain and returns the first view that sits directly in a
         * RecyclerView, or [v] itself when none does.
         */
        fun parentRow(v: View): View = generateSequence(v) { it.parent as? View }
            .firstOrNull { it.parent is RecyclerView } ?: v

        fun find(a: Activity, match: (View) -> Boolean): View? = find(a.window.decorView, match)

        /**
         * Depth first, in child order, returning the first match; isShown is false for anything
         * under a hidden view, so a hidden subtree is still walked but never matches.
         */
        fun find(root: View, match: (View) -> Boolean): View? {
            if (root.isShown && match(root)) return root
            if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
            return null
        }

        /**
         * A finger held on [v] for [holdMillis] while the looper runs, as a user presses: [v] must
         * show something on the screen (a list holding it is scrolled to it first, as for
         * AppDriver.tap), and the touch goes to the window at its centre.
         */
        /** The feedback reports the stand-in has stored, as JSON text (it keeps them to itself). */
        fun feedbackReports(): List<String> {
            // Reads Backend's private shop field from TestBackend.server, then shop's private
            // feedback list, and turns each entry into text with toString().
            val shop = com.alvanex.stubs.backend.Backend::class.java.getDeclaredField("shop").apply { isAccessible = true }.get(com.alvanex.stubs.backend.TestBackend.server)
            return (shop.javaClass.getDeclaredField("feedback").apply { isAccessible = true }.get(shop) as List<*>).map { it.toString() }
        }

        /** The texts of the dialog shown last, or null when none is showing. */
        fun dialogTexts(): List<String>? = (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.let { d ->
            mutableListOf<String>().also { out -> find(d.window!!.decorView) { if (it is TextView && it.text.isNotBlank()) out += it.text.toString(); false } }
        }

        /** Taps the button labelled [label] in the dialog shown last. */
        fun dialogTap(label: String) {
            // The label is matched ignoring case; the dialog must exist and hold such a view, or
            // the !! throws.
            val d = ShadowDialog.getLatestDialog()!!
            AppDriver.tap(find(d.window!!.decorView) { it is TextView && it.text.toString().equals(label, true) }!!)
        }
    }
}
