/*
 * Drives group ordering end to end through the real activities under Robolectric, while the other
 * members' side goes straight to the test backend through AppDriver.api. Each test builds a
 * logged-in menu with menu(), which can pass a group id the way a shared link opens a menu. It
 * then answers the app's nickname dialog with answer() and dismisses alerts with ok(). The
 * device's own view of the group is read from GroupOrderCache, and group() fetches the backend's
 * view by id, so a test can check both sides. hostGroup() seeds a group owned by another device,
 * so joining can be tested without the create flow, and teardown is handed to
 * OrderJobsTest.forget().
 */
package com.alvanex.app.jobs

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import com.alvanex.app.AppDriver
import com.alvanex.app.AppTestRunner
import com.alvanex.app.R
import com.alvanex.app.data.kv.GroupOrderCache
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.checkout.CheckoutActivity
import com.alvanex.app.features.menu.MenuActivity
import com.alvanex.base.BaseApplication
import com.alvanex.base.model.Restaurant
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job 14, group orders from a menu: create with a nickname, join by the shared link, sync, leave. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class GroupOrderJobsTest {

    @After
    fun forget() = OrderJobsTest.forget()

    /** Job 14: the host starts a group with a nickname, sees a friend's items sync in, then closes it. */
    @Test
    fun createAGroupSyncAFriendAndClose() {
        // No group id, so the menu opens as a plain one and the group icon starts the create flow,
        // whose first dialog asks for the host's nickname.
        val menu = menu(null)
        AppDriver.tap(menu, R.id.iv_group_order)
        answer("Ann")
        // The nickname is followed by an explanatory alert whose message must match the string
        // exactly, so a change to that copy fails this assertion.
        assertEquals("Share the link so friends can add their items.", AppDriver.await { AppDriver.alertMessage() })
        ok()
        // the share sheet's More hands the system's share chooser a long dynamic link made on the device
        AppDriver.tapText(AppDriver.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it is BottomSheetDialog } }!!.window!!.decorView, "More")
        // The chooser intent wraps the real share intent in EXTRA_INTENT, and the link travels as
        // that intent's EXTRA_TEXT, parsed here so its parts can be checked.
        val shared = Uri.parse(AppDriver.await { shadowOf(app).nextStartedActivity }!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // The group id is read from the cache only after sharing, when creation has finished; if
        // no group was stored, the !! fails the test.
        val groupId = runBlocking { GroupOrderCache.getGroupId() }!!
        assertEquals("https://link.shop.example", "${shared.scheme}://${shared.authority}")
        assertEquals("com.alvanex.app", shared.getQueryParameter("apn"))
        // The shared link nests the app's own deep link in its link parameter, so it is parsed a
        // second time; page, groupId and restId must name the created group at rest-noodle.
        val deepLink = Uri.parse(shared.getQueryParameter("link"))
        assertEquals(listOf("groupOrder", groupId, "rest-noodle"), listOf("page", "groupId", "restId").map { deepLink.getQueryParameter(it) })
        println("menu: ${AppDriver.texts(menu)}")
        assertTrue(AppDriver.texts(menu).contains("Group order"))
        AppDriver.screenshot(menu, File("target/screens/group_order.png"))
        // A second device, friend, joins through the backend with one item, so the host's device
        // learns of it only from the group's state on the backend.
        http("POST", "groups", """{"groupId":"$groupId","deviceId":"friend","nickName":"Bo","owner":false,
            "items":[{"_id":"food-cucumber","qty":1}]}""")
        // Waits up to 20 seconds, longer than the other awaits here, for the cached order to list
        // two members: the host and the friend.
        assertNotNull(AppDriver.await(20_000) { runBlocking { GroupOrderCache.getOrderSuspend() }?.list?.takeIf { it.size == 2 } })
        // For the host, back on a group menu asks before leaving; confirming closes the group,
        // which group() then reports as closed.
        AppDriver.tap(menu, R.id.iv_back)
        assertEquals("Closing ends the group order for everyone.", AppDriver.await { AppDriver.alertMessage() })
        ok()
        // takeIf { it } turns false into null, so await keeps polling until closed is true.
        assertNotNull(AppDriver.await { group(groupId)["closed"].asBoolean.takeIf { it } })
        // with no group left on this device, the shared link handed over as Play services hands it opens the group's menu
        shadowOf(app).clearNextStartedActivities()
        AppDriver.start(linkIntent(shared))
        // (the menu's timer may start the restaurant's open/closed notice meanwhile, which is passed over)
        val opened = AppDriver.await { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MenuActivity::class.java.name } }
        assertNotNull("the link opens a menu", opened)
        // The menu the link starts carries the restaurant and the group id as extras.
        assertEquals("rest-noodle", opened!!.getParcelableExtra<Restaurant>("app_menu_restaurant")!!.id)
        assertEquals(groupId, opened.getStringExtra("app_menu_group_id"))
    }

    /** Job 14: a friend's shared link opens the group's menu, which asks for a nickname (a blank one is refused) and joins. */
    @Test
    fun joinAGroupByItsLink() {
        // hostGroup() leaves the group with only its host, so opening the menu with that id makes
        // this device the second member.
        val host = hostGroup()
        val menu = menu(host)
        // A nickname of only spaces counts as blank: a toast asks for a nickname, and the next
        // answer() still finds a showing input dialog.
        answer("  ")
        assertEquals("Enter your nickname", ShadowToast.getTextOfLatestToast())
        answer("Cy")
        // The test expects the host first and the joining member at index 1 of the backend's
        // member list.
        val members = AppDriver.await { group(host)["list"].asJsonArray.takeIf { it.size() == 2 } }!!
        assertEquals("Cy", members[1].asJsonObject["user"].asJsonObject["nickName"].asString)
        assertNotNull(AppDriver.await { AppDriver.texts(menu).takeIf { "Group order" in it } })
    }

    /** Job 14: a link to a group its host has closed tells so, and the menu goes back to a plain one. */
    @Test
    fun aClosedGroupCannotBeJoined() {
        val host = hostGroup()
        // The host's device closes the group on the backend before this device opens the menu, so
        // the join meets a closed group.
        http("DELETE", "groups/$host?deviceId=host")
        val menu = menu(host)
        answer("Di")
        assertEquals("The host has closed this group order.", AppDriver.await { AppDriver.alertMessage() })
        ok()
        // A refused join leaves no order in the cache and adds no member, so the backend still
        // lists only the host.
        assertNull(runBlocking { GroupOrderCache.getOrderSuspend() })
        assertEquals(1, group(host)["list"].asJsonArray.size())
        assertFalse(AppDriver.texts(menu).contains("Group order"))
    }

    /**
     * Job 14: a member with a soup in the group opens another restaurant's menu, comes back to the
     * group's menu and opens its cart: the soup is still theirs in the group and at checkout.
     */
    @Test
    fun anotherMenuKeepsMyItemsInTheGroup() {
        val host = hostGroup()
        val menu = menu(host)
        answer("Cy")
        // Waits for the group banner, so the tap below happens with the group joined.
        AppDriver.await { AppDriver.texts(menu).takeIf { "Group order" in it } }!!
        AppDriver.tap(MenuJobsTest.row(menu, "Wonton Noodle Soup"))
        // myItems() reads this device's entry in the cached group; a non-empty list means the soup
        // reached the group.
        assertNotNull(AppDriver.await { myItems()?.takeIf { it.isNotEmpty() } })
        // another restaurant's menu, as home opens it
        FeaturePageRouter.navigateMenu(Restaurant("rest-market"))
        val other = AppDriver.next()!!
        AppDriver.await { AppDriver.texts(other).takeIf { "Apples (3)" in it } }!!
        // Opening another restaurant must not drop this device's items, so a 2-second wait for an
        // empty list has to come back null.
        assertNull("this device's items left the group", AppDriver.await(2_000) { myItems()?.takeIf { it.isEmpty() } })
        // back: the list pulled down shows the folded header's back arrow again
        AppDriver.drag(other.findViewById(R.id.rv_menu), 0.5f to 0.3f, 0f, 500f)
        // A short pause lets the drag settle before the back arrow is tapped.
        AppDriver.await(300) { null }
        AppDriver.tap(other, R.id.iv_back)
        // The other menu must finish, so the group's menu is on top again for the cart tap.
        AppDriver.await { other.takeIf { it.isFinishing } }!!
        shadowOf(app).clearNextStartedActivities()
        AppDriver.tap(menu, R.id.btn_menu_cart)
        // (the menu's open/closed notice may start meanwhile, which is passed over)
        val checkout = AppDriver.start(AppDriver.await { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == CheckoutActivity::class.java.name } }!!)
        assertNotNull(AppDriver.await { AppDriver.texts(checkout).takeIf { "Wonton Noodle Soup" in it } })
    }

    /** Home, logged in, then a menu as home and the group link open it. */
    private fun menu(groupId: String?): Activity {
        AppDriver.bindMenuService()
        val home = AppDriver.home()
        AppDriver.logIn(home, "2125550178")
        // A null groupId opens a plain menu; a non-null one opens it as a shared link would, and
        // that menu then asks for a nickname.
        FeaturePageRouter.navigateMenu(Restaurant("rest-noodle"), groupId = groupId)
        val menu = AppDriver.next()!!
        AppDriver.await { AppDriver.texts(menu).takeIf { "Wonton Noodle Soup" in it } }
        // a long menu folds its header away 200 ms after it shows; the page as it is then drawn
        AppDriver.await(800) { null }
        AppDriver.screenshot(menu, File("target/screens/group_order_menu.png"))
        return menu
    }

    /** Types [text] into the app's input dialog and confirms it. */
    private fun answer(text: String) {
        // The input field is found by its id, so the latest showing dialog must be the app's input
        // dialog; otherwise the !! throws.
        val dialog = AppDriver.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } as AlertDialog? }!!
        AppDriver.type(dialog.findViewById<EditText>(R.id.et_dialog_input)!!, text)
        AppDriver.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    /**
     * Confirms whatever dialog was shown last, without waiting, so callers first await the alert's
     * message.
     */
    private fun ok() = AppDriver.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

    /**
     * Looked up on every access rather than stored, since Robolectric gives each test a fresh
     * application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** [link] as Play services hands a dynamic link to the app: its data, with the deep link it carries, in the intent. */
    private fun linkIntent(link: Uri) = AppDriver.dynamicLinkIntent(link.toString(), link.getQueryParameter("link"))

    /** This device's items in the group order the device holds. */
    private fun myItems() = runBlocking { GroupOrderCache.getOrderSuspend() }?.list?.find { it.user.deviceId == BaseApplication.deviceId }?.items

    /**
     * Asks as this device; the returned JSON holds the list of members and the closed flag that
     * the tests read.
     */
    private fun group(id: String) = http("GET", "groups/$id?deviceId=${BaseApplication.deviceId}")

    /** A group at rest-noodle with only its host, made on the stand-in; its id. */
    private fun hostGroup() = http("POST", "groups", """{"deviceId":"host","nickName":"Host","owner":true,
        "restaurant":{"id":"rest-noodle"},"items":[]}""")["groupId"].asString

    /**
     * Every backend call goes through AppDriver.api and must answer with a JSON object, or
     * asJsonObject throws.
     */
    private fun http(method: String, path: String, body: String? = null): JsonObject = AppDriver.api(method, path, body).asJsonObject
}
