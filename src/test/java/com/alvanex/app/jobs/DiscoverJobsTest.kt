/*
 * Follows the routes from home to a restaurant's menu other than home's own list: the pickup map,
 * search, cuisines, banners, and the rank and recommendation pages. Views are found by exact
 * visible text with find, which walks only the shown part of the tree. They are tapped through
 * AppDriver once they have a width. Menu and login pages are not run; opened takes the next
 * started intent from the application shadow, and the tests check its class name and extras.
 * Search tests pause the Choreographer first so frames advance only as time passes. Banners are
 * reached by turning the carousel page by page.
 */
package com.alvanex.app.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.AppDriver
import com.alvanex.app.AppTestRunner
import com.alvanex.app.R
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.SubscriptionPlan
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

/** Jobs 4, 5, 7, 8, 9: discovering restaurants and dishes beyond the home list. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class DiscoverJobsTest {

    /** The intent of the page the app opened last, not started (menu and login are other jobs'). */
    private fun opened(): Intent? = AppDriver.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /**
     * Keeps the part of the component's short class name after its last dot, so a name such as
     * .features.menu.MenuActivity gives MenuActivity.
     */
    private fun Intent.page() = component?.shortClassName?.substringAfterLast('.')

    /**
     * The id of the Restaurant parcelable under app_menu_restaurant, or null when that extra is
     * absent.
     */
    private fun Intent.restaurantId() = getParcelableExtra<Restaurant>("app_menu_restaurant")?.id

    /** A list's item views once laid out. */
    private fun items(activity: Activity, id: Int): RecyclerView? =
        AppDriver.await { activity.findViewById<RecyclerView>(id)?.takeIf { it.isShown && it.childCount > 0 } }

    /**
     * Depth-first over shown views only, so a hidden parent hides its whole subtree. Returns the
     * first TextView whose trimmed text equals the given text exactly.
     */
    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString().trim() == text -> view
        // Children are searched in index order, and the first match found in any subtree wins.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the visible text [text] as a user does (the row or card around it takes the tap). */
    private fun tap(activity: Activity, text: String) = tap(activity.window.decorView, text)

    /**
     * Throws an error naming the text and the root if no matching view ever gets a width.
     */
    private fun tap(root: View, text: String) {
        // once the page has laid it out (search turns its frames only as time passes)
        val view = AppDriver.await { find(root, text)?.takeIf { it.width > 0 } } ?: error("no \"$text\" in $root")
        AppDriver.tap(view)
    }

    /** Turns home's banner carousel to the banner titled [title] and taps it. */
    private fun tapBanner(home: Activity, title: String) {
        // The banner's ViewPager2 adapter count bounds how many pages are tried.
        val banner = AppDriver.await { home.findViewById<Banner<*, *>>(R.id.banner_restaurant)?.takeIf { it.isShown } }!!
        for (i in 0 until banner.viewPager2.adapter!!.itemCount) {
            // Jumps to page i without animation, then gives the page up to one second to show the
            // title. The first page that shows it is tapped and the loop ends.
            banner.setCurrentItem(i, false)
            if (AppDriver.await(1_000) { find(banner, title) } != null) return tap(banner, title)
        }
        // Reached only when no page showed the title.
        error("no banner \"$title\"")
    }

    /** What a link tapped in the page's WebView does. */
    private fun followLink(web: WebView, url: String) {
        // Calls the WebView client's shouldOverrideUrlLoading directly with a main-frame GET that
        // has a gesture, no redirect and no headers. The return value is ignored; only the page
        // the client starts is checked.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
    }

    /**
     * Job 4: the pickup switch shows restaurants within 5 miles as cards and as markers on the map;
     * a card opens its menu for pickup. Dragged to Flushing, "search this area" lists what is near there.
     */
    @Test
    fun pickupMapShowsTheCardsAndSearchesTheAreaDraggedTo() {
        val home = AppDriver.home()
        // The pickup switch replaces home's list with the map and a horizontal row of cards.
        AppDriver.tap(home, R.id.tv_pickup)
        val cards = items(home, R.id.rv_restaurant_horizontal)!!
        val overlay = home.findViewById<ViewGroup>(R.id.map_overlay)
        // each marker by its restaurant's name, and whether it lies on the map's area
        fun markers() = (0 until overlay.childCount).map { overlay.getChildAt(it) as ViewGroup }.associate {
            it.getChildAt(0).contentDescription.toString() to (it.x >= 0 && it.y >= 0 && it.x + it.width <= overlay.width && it.y + it.height <= overlay.height)
        }
        // Waits until exactly two markers are placed.
        AppDriver.await { markers().takeIf { it.size == 2 } }
        val shown = AppDriver.texts(home)
        AppDriver.screenshot(home, File("target/screens/pickup.png"))
        // Names are compared trimmed, while the distance label must match exactly, including its
        // separator.
        assertTrue(shown.toString(), "Lucky Noodle Bar" in shown.map { it.trim() } && "Market ⋅ 1 mi" in shown)
        assertFalse("Flushing is beyond 5 miles", "Golden Dumpling House" in shown.map { it.trim() })
        // a marker for each card; the first card's on the map's area
        assertEquals(setOf("Lucky Noodle Bar", "Fresh Market"), markers().keys)
        assertTrue(markers()["Lucky Noodle Bar"]!!)
        // The first card is expected to be the noodle bar, as the menu intent's restaurant id
        // shows.
        AppDriver.tap(cards.getChildAt(0))
        val menu = opened()!!
        assertEquals("MenuActivity", menu.page())
        assertEquals("rest-noodle", menu.restaurantId())
        assertEquals("pickup", menu.getStringExtra("app_menu_ship_mode"))
        // The location extra is longitude first, then latitude, joined by a comma.
        assertEquals("${AppDriver.LONGITUDE},${AppDriver.LATITUDE}", menu.getStringExtra("app_menu_location"))

        // drags the map, from its free part above the cards, until Flushing (east) lies where the
        // page searches: mid-width, a quarter down
        val mapView = home.findViewById<View>(R.id.fragment_map)
        // getMapAsync fills this later, so every use awaits it.
        var map: GoogleMap? = null
        FragmentManager.findFragment<SupportMapFragment>(mapView).getMapAsync { map = it }
        val flushing = LatLng(40.7590, -73.8305)
        // Each round projects the target into screen pixels and drags by the remaining gap,
        // stopping within 2 px. At most 40 drags are made before the assertion fails.
        for (drags in 0..40) {
            val at = AppDriver.await { map }!!.projection.toScreenLocation(flushing)
            val dx = mapView.width / 2f - at.x
            val dy = mapView.height / 4f - at.y
            if (Math.abs(dx) < 2 && Math.abs(dy) < 2) break
            assertTrue("Flushing not reached by dragging", drags < 40)
            // Drags start 85% across and 30% down. dx is only ever leftward, at most 70% of the
            // width, and dy at most 20% of the height either way. For example, on a 1080 px map a
            // target at x 1500 gives dx = 540 − 1500 = −960, which is capped at −756.
            AppDriver.drag(mapView, 0.85f to 0.3f, dx.coerceIn(-mapView.width * 0.7f, 0f), dy.coerceIn(-mapView.height * 0.2f, mapView.height * 0.2f))
        }
        // Searches the area now shown on the map.
        AppDriver.tap(home, R.id.map_search)
        AppDriver.await { markers().takeIf { "Golden Dumpling House" in it } }
        AppDriver.screenshot(home, File("target/screens/pickup-flushing.png"))
        // Exactly one marker remains, and it lies within the map.
        assertEquals(mapOf("Golden Dumpling House" to true), markers())
        val near = AppDriver.await { AppDriver.texts(cards).map { it.trim() }.takeIf { "Golden Dumpling House" in it } }
        // A null result means the cards never listed the new restaurant.
        assertTrue(near.toString(), near != null && "Lucky Noodle Bar" !in near)
    }

    /**
     * Returns the search page, opened from home as the next started page.
     */
    private fun openSearch(): Activity {
        ShadowChoreographer.setPaused(true) // frames only as time passes: the tag cloud turns without end
        val home = AppDriver.home()
        AppDriver.tap(home, R.id.iv_search)
        return AppDriver.next()!!
    }

    /** Job 5: a tag of the region lists the restaurants it matches; one opens its menu with that keyword. */
    @Test
    fun searchTagOpensTheMenuWithTheKeyword() {
        val search = openSearch()
        // Tapping a tag lists the restaurants it matches.
        tap(search, "noodles")
        val list = items(search, R.id.recycler_restaurant_list)!!
        AppDriver.await { find(list, "Lucky Noodle Bar") }
        AppDriver.screenshot(search, File("target/screens/search.png"))
        tap(search, "Lucky Noodle Bar")
        val menu = opened()!!
        assertEquals("rest-noodle", menu.restaurantId())
        assertEquals("noodles", menu.getStringExtra("app_menu_restaurant_search_keyword"))
        // The search came from delivery, so no ship mode extra is set.
        assertEquals("a search from delivery keeps the menu's mode", null, menu.getStringExtra("app_menu_ship_mode"))
    }

    /** Job 5: a search from the pickup map looks within its 5 miles and opens the menu for pickup. */
    @Test
    fun searchFromPickupOpensTheMenuForPickup() {
        // The pause must come before home opens, since search is reached from it.
        ShadowChoreographer.setPaused(true)
        val home = AppDriver.home()
        AppDriver.tap(home, R.id.tv_pickup)
        AppDriver.tap(home, R.id.iv_search)
        val search = AppDriver.next()!!
        val input = search.findViewById<EditText>(R.id.et_restaurant_search)
        AppDriver.await { input.takeIf { it.width > 0 } } // the page's first frame
        AppDriver.type(input, "mango")
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        tap(search, "Fresh Market")
        val menu = opened()!!
        assertEquals("rest-market", menu.restaurantId())
        assertEquals("mango", menu.getStringExtra("app_menu_restaurant_search_keyword"))
        assertEquals("pickup", menu.getStringExtra("app_menu_ship_mode"))
    }

    /** Job 5: an empty keyword searches nothing; a keyword only far restaurants match shows the empty message. */
    @Test
    fun searchIgnoresAnEmptyKeywordAndSaysWhenNothingNearMatches() {
        val search = openSearch()
        val input = search.findViewById<EditText>(R.id.et_restaurant_search)
        // The field is still empty when search is triggered.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Two seconds of looper time, so any search that was started would have shown its result.
        AppDriver.await(2_000) { null }
        assertFalse(search.findViewById<View>(R.id.tv_search_empty).isShown)
        AppDriver.type(input, "dumpling")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The empty message appears while the result list is hidden.
        assertNotNull(AppDriver.await { find(search.window.decorView, "No restaurants found") })
        assertFalse(search.findViewById<View>(R.id.recycler_restaurant_list).isShown)
    }

    /** Job 7: a cuisine on home opens its list of restaurants; one opens its menu. */
    @Test
    fun cuisineListsItsRestaurants() {
        val home = AppDriver.home()
        // Tapping a cuisine opens its list page as the next started activity.
        tap(home, "Noodles")
        val more = AppDriver.next()!!
        val list = items(more, R.id.rv_restaurant_submore)!!
        AppDriver.await { find(list, "Lucky Noodle Bar") }
        AppDriver.screenshot(more, File("target/screens/submore.png"))
        // A restaurant outside the cuisine must not be listed.
        assertTrue(AppDriver.texts(more).toString(), find(list, "Fresh Market") == null)
        tap(more, "Lucky Noodle Bar")
        val menu = opened()!!
        assertEquals("MenuActivity", menu.page())
        assertEquals("rest-noodle", menu.restaurantId())
    }

    /** Job 8: the plan banner asks a guest to log in; the web banner's page links open a menu or ask to log in for the plan. */
    @Test
    fun bannersOpenTheirPages() {
        val home = AppDriver.home()
        AppDriver.screenshot(home, File("target/screens/banners.png"))
        tapBanner(home, "Membership")
        // The banner is tapped as a guest, so the plan sends the user to login.
        assertEquals("LoginActivity", opened()?.page())
        tapBanner(home, "Spring dishes")
        val page = AppDriver.next()!!
        val web = page.findViewById<WebView>(R.id.wv_banner)
        // The WebView's last loaded URL must equal the banner's page address exactly.
        assertEquals("https://www.alvanex.example/promo", shadowOf(web).lastLoadedUrl)
        // A link with restaurantId and searchText query parameters opens that restaurant's menu,
        // with searchText as the keyword.
        followLink(web, "https://www.alvanex.example/promo?restaurantId=rest-noodle&searchText=Wonton")
        val menu = opened()!!
        assertEquals("rest-noodle", menu.restaurantId())
        assertEquals("Wonton", menu.getStringExtra("app_menu_restaurant_search_keyword"))
        // A link whose type is vip still leads a guest to login.
        followLink(web, "https://www.alvanex.example/promo?type=vip")
        assertEquals("LoginActivity", opened()?.page())
    }

    /** Job 9: the rank banner lists the week's top dishes; a dish opens its menu, a long press its picture. */
    @Test
    fun rankListsTopDishes() {
        val home = AppDriver.home()
        tapBanner(home, "Weekly rank")
        val rank = AppDriver.next()!!
        // The rank banner opens the list page with recommend_type set to rank.
        assertEquals("rank", rank.intent.getStringExtra("recommend_type"))
        val list = items(rank, R.id.recycler_recommend)!!
        AppDriver.await { find(list, "Braised Beef Noodle Soup") }
        AppDriver.screenshot(rank, File("target/screens/rank.png"))
        tap(rank, "Braised Beef Noodle Soup")
        val menu = opened()!!
        assertEquals("rest-noodle", menu.restaurantId())
        // The dish's name becomes the menu's search keyword.
        assertEquals("Braised Beef Noodle Soup", menu.getStringExtra("app_menu_restaurant_search_keyword"))
        // the preview opens while the finger is down (the app's long-press handler leaves the lift to open the menu too)
        AppDriver.hold(list.getChildAt(1).findViewById<View>(R.id.iv_recommend_dish), android.view.ViewConfiguration.getLongPressTimeout() + 100L) { assertEquals("MenuNormalPreviewActivity", opened()?.page()) }
    }

    /** Jobs 9 and 8: recommendations ask a guest to log in; a customer gets dishes, and the plan banner opens the plan. */
    @Test
    fun recommendationsAndPlanForACustomer() {
        val home = AppDriver.home()
        tapBanner(home, "Picked for you")
        assertEquals("LoginActivity", opened()?.page())
        // Logging in changes what both banners open below.
        AppDriver.logIn(home, "2125550177")
        Thread.sleep(600) // the banner takes one tap per half second
        tapBanner(home, "Membership")
        val plan = opened()!!
        assertEquals("SubscriptionActivity", plan.page())
        // The plan page receives the SubscriptionPlan parcelable with id plan-vip.
        assertEquals("plan-vip", plan.getParcelableExtra<SubscriptionPlan>("subscription_plan")?.id)
        tapBanner(home, "Picked for you")
        val picks = AppDriver.next()!!
        assertEquals("recommend", picks.intent.getStringExtra("recommend_type"))
        val list = items(picks, R.id.recycler_recommend)!!
        AppDriver.await { find(list, "Soup Dumplings") }
        AppDriver.screenshot(picks, File("target/screens/recommend.png"))
        // A customer's recommendations show the Weekly menu text and more than one row.
        assertTrue(AppDriver.texts(picks).toString(), "Weekly menu" in AppDriver.texts(picks) && list.childCount > 1)
    }
}
