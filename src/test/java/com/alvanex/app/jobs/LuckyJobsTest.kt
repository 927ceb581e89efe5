/*
 * Covers the two lucky features reached from home: the party-size meal picker that leads to
 * checkout, and the combo cards that fill the cart and open a menu. Both tests scroll home with
 * scrollHomeTo() until a matching view is drawn, then follow the pages that AppDriver.next()
 * returns. Results are checked against the view models and RestaurantCartCache as well as against
 * the screen. View searches use MenuJobsTest's find() and cartTotal().
 */
package com.alvanex.app.jobs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.AppDriver
import com.alvanex.app.AppTestRunner
import com.alvanex.app.R
import com.alvanex.app.features.luckymenu.LuckyMenuActivity
import com.alvanex.app.features.luckymenu.LuckyRecommendActivity
import com.alvanex.app.features.luckymenu.view.LuckyFoodView
import com.alvanex.app.features.menu.MenuActivity
import com.alvanex.app.jobs.MenuJobsTest.Companion.cartTotal
import com.alvanex.app.jobs.MenuJobsTest.Companion.find
import com.alvanex.base.model.LuckRecommendBean
import com.alvanex.app.data.kv.RestaurantCartCache
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Jobs 10 and 11: the lucky meal picker and the lucky combo cards on home. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// a large phone: the meal's bubbles are as wide as their names, and the board fits two side by side
@Config(qualifiers = "w600dp-h1000dp-xxhdpi")
class LuckyJobsTest {

    /** Scrolls home until [match] finds a view. */
    private fun scrollHomeTo(home: android.app.Activity, match: (View) -> Boolean): View {
        val list = home.findViewById<RecyclerView>(R.id.recycler_floor_list)
        // Each poll scrolls 300 px and then searches, so the list moves on until the view is bound
        // and shown; after 30 seconds the !! fails the test.
        return AppDriver.await(30_000) { list.scrollBy(0, 300); find(home, match) }!!
    }

    /** Job 10: a party of two gets a meal; a picked food goes to the cart and on to checkout. */
    @Test
    fun aLuckyMealForTwoGoesToCheckout() {
        val home = AppDriver.home()
        AppDriver.bindMenuService()
        val start = scrollHomeTo(home) { it is TextView && it.text.toString() == "Start now" }
        AppDriver.tap(start)
        val lucky = AppDriver.next() as LuckyMenuActivity
        AppDriver.screenshot(lucky, File("target/screens/lucky-party.png"))
        AppDriver.tap(lucky, R.id.bt_minus) // a party is at least one
        assertEquals("1", lucky.findViewById<TextView>(R.id.tv_people_num).text.toString())
        // One tap on plus from 1 must show 2.
        AppDriver.tap(lucky, R.id.bt_plus)
        assertEquals("2", lucky.findViewById<TextView>(R.id.tv_people_num).text.toString())
        AppDriver.tap(lucky, R.id.tv_generate_menu)

        val meal = AppDriver.next() as LuckyRecommendActivity
        // The first bubble that has a named food is kept to be tapped, and bubbles without a food
        // are skipped.
        val bubble = AppDriver.await { find(meal) { it is LuckyFoodView && it.food?.name != null } } as LuckyFoodView
        // find() runs here only to collect: the matcher adds every named bubble's text and returns
        // false, so the whole tree is walked.
        val bubbles = mutableListOf<String>().also { out -> find(meal) { if (it is LuckyFoodView && it.food?.name != null) out += it.text.toString(); false } }
        // each bubble is one of the foods the stand-in picked for the party
        assertTrue(bubbles.toString(), bubbles.isNotEmpty() && bubbles.all { b -> meal.viewModel.allFoodList.any { it.name?.enUS == b } })
        AppDriver.tap(bubble)
        // The price line fills in once a food has been picked.
        AppDriver.await { meal.findViewById<TextView>(R.id.tv_price).text.takeIf { it.isNotBlank() } }
        AppDriver.screenshot(meal, File("target/screens/lucky-meal.png"))
        AppDriver.tap(meal, R.id.rl_shopping_car)

        val checkout = AppDriver.next()!!
        assertEquals("CheckoutActivity", checkout.javaClass.simpleName)
        // the cart checkout reads: the picked food, from the meal's restaurant
        val cart = runBlocking { RestaurantCartCache.getRestaurantCartSuspend(null, true) }!!
        assertEquals(meal.viewModel.response?.restaurant?.id, cart.restaurant?.id)
        assertEquals(listOf(bubble.food?.id), cart.cartList?.map { it.id })
    }

    /** Job 11: tapping a combo card's add fills the cart with its foods and opens that menu. */
    @Test
    fun aLuckyComboFillsTheCartAndOpensTheMenu() {
        val home = AppDriver.home()
        AppDriver.bindMenuService()
        // the top card of the stack (drawn last), whose add button a user sees
        val add = scrollHomeTo(home) { it.id == R.id.tv_add_cart && it.tag is LuckRecommendBean && (it.parent as View).let { card -> (card.parent as android.view.ViewGroup).run { indexOfChild(card) == childCount - 1 } } }
        val combo = add.tag as LuckRecommendBean
        AppDriver.screenshot(home, File("target/screens/lucky-combo.png"))
        AppDriver.tap(add)
        val menu = AppDriver.next() as MenuActivity
        // The cart bar shows a total only once the combo's foods are in the cart.
        assertNotNull(AppDriver.await { cartTotal(menu) })
        val shown = AppDriver.texts(menu).map { it.trim() }
        AppDriver.screenshot(menu, File("target/screens/lucky-combo-menu.png"))
        // Each of the combo's items must appear by its English name among the menu's trimmed
        // texts.
        combo.items.forEach { assertTrue("${it.name?.enUS} in $shown", it.name?.enUS in shown) }
    }
}
