/*
 * Runs the app in Robolectric the way a device would. It launches activities with
 * Robolectric.buildActivity, takes each activity the app starts from the shadow application's
 * started-activity queue, and sends real touch events to window decor views. Most steps go through
 * await, which idles the main looper in 100 ms slices while real time passes, so background
 * threads and calls to TestBackend.server can answer. Gestures first go through reachable, which
 * scrolls a view into sight and fails the test, naming page and view, when a user could not touch
 * it. api and apiLogin call the same server directly, bypassing the app.
 */
package com.alvanex.app

import android.Manifest
import android.app.Activity
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.widget.EditText
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.stubs.backend.TestBackend
import android.content.ComponentName
import android.content.Intent
import com.alvanex.app.features.menu.base.MenuService
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import org.junit.Assert.assertNotNull
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Drives the app as a user's device would under Robolectric: launches the manifest's launcher
 * activity, follows each activity the app starts, and reads what the screen shows.
 */
object AppDriver {

    /** Where the device stands: Union Square, New York, near the stand-in's restaurants. */
    const val LATITUDE = 40.7359
    const val LONGITUDE = -73.9903

    /**
     * A device that allows location at [LATITUDE], [LONGITUDE]. Each activity has its own
     * LocationManager shadow, so the fix is given to every one as it is created.
     */
    fun allowLocation() {
        val app = RuntimeEnvironment.getApplication()
        // The permission alone gives the app no position; the Location built below is what the
        // activities receive.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = LATITUDE; longitude = LONGITUDE; time = System.currentTimeMillis()
        }
        // The callback stays registered for the rest of the test, so every later activity gets the
        // location. Calling allowLocation twice registers it twice.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // This runs from inside the activity's super.onCreate, before the activity's later
            // lifecycle steps.
            override fun onActivityCreated(a: Activity, b: Bundle?) =
                shadowOf(a.getSystemService(LocationManager::class.java)).simulateLocation(fix)
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
    }

    /**
     * The first start as a user makes it on a device that allows location: launcher, Splash,
     * English chosen on the language page, then home once it shows the stand-in's list.
     */
    fun home(): Activity {
        // Must run before launch, because the callback only reaches activities created after it is
        // registered.
        allowLocation()
        launch()
        // The !! fails the test when the app starts nothing within next's default of 15 s.
        val language = next()!!
        tap(language, R.id.tv_language_en)
        val home = next()!!
        // Home counts as ready once one of its shown text views reads exactly Noodles.
        await { texts(home).takeIf { "Noodles" in it } }
        return home
    }

    /**
     * Logs in from [from] as the app does for a guest (FeaturePageRouter.navigateLogin): types the
     * US number [phone] (10 digits), then the code the stand-in sent for it (not one an earlier
     * test left unused), and waits for the page to close. Returns the login page.
     */
    fun logIn(from: Activity, phone: String = "2125550123"): Activity {
        // Opens login the way the app does, then takes the started page from the queue.
        FeaturePageRouter.navigateLogin(from)
        return typeLogin(next()!!, phone)
    }

    /** The typing half of [logIn], on a [login] page the app has already opened. */
    fun typeLogin(login: Activity, phone: String): Activity {
        // the page clears the number when it sets the region, so the region comes first
        await { login.findViewById<EditText>(R.id.et_phone_region).text.takeIf { it.toString() == "+1" } }
        // Any code already on record for this number is remembered, so the wait below accepts only
        // a code that differs from it.
        val unused = TestBackend.server.vcode("+1$phone")
        type(login, R.id.et_phone_number, phone)
        val code = await { TestBackend.server.vcode("+1$phone")?.takeIf { it != unused } }!!
        // type fails on views that are not shown, so the code box has to appear first.
        await { login.findViewById<View>(R.id.ct_vcode).takeIf { it.isShown } }
        val input = login.findViewById<EditText>(R.id.et_captcha)
        // Each type call sets the field's whole text to a single digit and idles the looper before
        // the next digit.
        code.forEach { type(input, it.toString()) }
        // The login page finishing is taken as the end of the login.
        await { login.takeIf { it.isFinishing } }
        return login
    }

    /**
     * What Android does when a menu or checkout page binds MenuService: the service is created and
     * its binder handed to the page (Robolectric binds to nothing on its own).
     */
    fun bindMenuService() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MenuService::class.java)
        // The service is only created, not started. Its onBind result is registered for the
        // MenuService component, so a later bindService for that component connects to this
        // binder.
        val service = Robolectric.buildService(MenuService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MenuService::class.java), service.onBind(intent))
    }

    /**
     * Taps [view] as a user can: it must be shown, have a size, lie inside its window (a list or
     * scroll view holding it is scrolled to it first) and show something (an image or a word);
     * else the test fails naming the page and the view. The touch goes to the window at the view's
     * centre, so whatever lies on top there takes it, and a row takes a tap on its text.
     */
    fun tap(view: View) {
        // Scrolls, checks and may fail the test before any event is sent.
        val (x, y) = reachable(view, "tap")
        val root = view.rootView
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events share one downTime. UP carries an eventTime 50 ms later, well under the
            // long-press timeout, so it reads as a tap.
            val event = MotionEvent.obtain(t, t + if (action == MotionEvent.ACTION_UP) 50 else 0, action, x, y, 0)
            // Dispatching at the root rather than at the view lets hit-testing choose the target,
            // as a real touch would.
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        // Runs the click handling that the touch posted to the looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Presses [view] for [millis] as a user can (checked as for [tap]); [held] runs while the finger
     * is still down.
     */
    fun hold(view: View, millis: Long, held: () -> Unit = {}) {
        val (x, y) = reachable(view, "hold")
        val root = view.rootView
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // idleFor advances the looper clock by millis, which fires any long-press callbacks; held
        // then runs while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        held()
        // UP takes the clock after idleFor, so its eventTime covers the whole hold.
        root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Drags a finger across [view] (checked as for [tap]) from the point at [from] (fractions of its
     * width and height) by [dx], [dy] pixels, in ten steps, and lifts it there; both ends must lie
     * on the view. Whatever lies on top at the start takes the drag.
     */
    fun drag(view: View, from: Pair<Float, Float>, dx: Float, dy: Float) {
        reachable(view, "drag")
        // Points come from the visible rectangle's corner plus fractions of the view's full size.
        // Example: a 200×100 view shown whole at (0, 300) with from = (0.5, 0.5) starts at (100,
        // 350).
        val shown = Rect().also { view.getGlobalVisibleRect(it) }
        val x = shown.left + (view.width * from.first)
        val y = shown.top + (view.height * from.second)
        // Both the start and the end point must fall in the visible part; otherwise the test fails
        // before any event is sent.
        if (!shown.contains(x.toInt(), y.toInt()) || !shown.contains((x + dx).toInt(), (y + dy).toInt()))
            fail("${page(view)}: can't drag ${name(view)} from ($x, $y) by ($dx, $dy): it shows at $shown")
        val root = view.rootView
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // Sends ten MOVE events 16 ms apart, each a tenth further along. With dx = −300 the finger
        // passes x − 30, x − 60 and so on up to x − 300.
        for (i in 1..10) root.dispatchTouchEvent(MotionEvent.obtain(t, t + 16L * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0))
        // UP comes at 200 ms, after the last MOVE at 160 ms, at the end point.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y + dy, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types the job tests' card (4000 0566 5566 5556, 08/29, 321, 10010) into the card page's Stripe fields. */
    fun typeCard(card: Activity) {
        // These ids belong to the Stripe SDK's own card views, from its R class.
        type(card, com.stripe.android.R.id.card_number_edit_text, "4000056655665556")
        // A condition that always returns null makes await simply run the looper for 600 ms of
        // real time, letting work started by the number finish before the expiry is typed.
        await(600) { null }
        type(card, com.stripe.android.R.id.expiry_date_edit_text, "0829")
        type(card, com.stripe.android.R.id.cvc_edit_text, "321")
        type(card, com.stripe.android.R.id.postal_code_edit_text, "10010")
    }

    /**
     * From the payment page [methods], which started [cardPage]: types the job tests' card there,
     * saves it, hands the card page's result back and waits for [methods] to finish with it.
     */
    fun addNewCard(methods: Activity, cardPage: Intent) {
        val card = start(cardPage)
        typeCard(card)
        await(600) { null }
        tap(card, R.id.btn_add_card)
        // Saving gets 30 s. assertNotNull turns a timeout into a test failure.
        assertNotNull(await(30_000) { card.takeIf { it.isFinishing } })
        // Robolectric passes no result between activities by itself, so the card page's result is
        // handed to methods by hand, matched on cardPage.
        shadowOf(methods).receiveResult(cardPage, shadowOf(card).resultCode, shadowOf(card).resultIntent)
        assertNotNull(await { methods.takeIf { it.isFinishing } })
    }

    /** Taps the shown view [id] of [page], waiting for it to show. */
    fun tap(page: Activity, id: Int) = tap(shownView(page.window.decorView, id, page))

    /** Taps the shown text [text] (whole, or a part with [part]) under [root], waiting for it. */
    fun tapText(root: View, text: String, part: Boolean = false) {
        // fail throws, so the cast to Nothing is never reached; it only gives the elvis a type
        // that tap accepts.
        tap(await { find(root, text, part) } ?: fail("${page(root)}: no \"$text\" shown in ${texts(root)}") as Nothing)
    }

    /** The first shown text under [root] that reads [text] (or holds it, with [part]), or null. */
    fun find(root: View, text: String, part: Boolean = false): TextView? =
        if (root.isShown && root is TextView && (root.text.toString() == text || part && text in root.text.toString())) root
        else (root as? ViewGroup)?.takeIf { it.isShown }?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text, part) } }

    /** The message of the alert dialog shown last, while it shows. */
    fun alertMessage(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** An intent to home carrying [link] as Play services hands a dynamic link to the app, with the deep link [deepLink] in it. */
    fun dynamicLinkIntent(link: String, deepLink: String?) = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).apply {
        putExtra("launch_entrance", true)
        val data = DynamicLinkData(link, deepLink, 0, 0L, null, null)
        // Stored under the extra key that the Firebase Dynamic Links library reads from an
        // incoming intent, so the app's link handling receives it as it would a real link.
        SafeParcelableSerializer.serializeToIntentExtra(data, this, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
    }

    fun tapText(page: Activity, text: String, part: Boolean = false) = tapText(page.window.decorView, text, part)

    /** Types [text] into [field] as a user can: the field is checked as for [tap], then focused and filled. */
    fun type(field: EditText, text: String) {
        reachable(field, "type into")
        // Focus comes first, as a tap would give it, so focus listeners run before the text
        // changes.
        field.requestFocus()
        // setText replaces the whole text at once, so TextWatchers see one change rather than one
        // per key.
        field.setText(text)
        // Moves the cursor to the end, where a typing user would leave it.
        field.setSelection(field.text.length)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The cast throws ClassCastException when id names a view that is not an EditText.
     */
    fun type(page: Activity, id: Int, text: String) = type(shownView(page.window.decorView, id, page) as EditText, text)

    /**
     * Waits up to 15 s for the view to exist and be shown. The failure message names the view if
     * it exists, and the root otherwise.
     */
    private fun shownView(root: View, id: Int, page: Activity): View =
        await { root.findViewById<View>(id)?.takeIf { it.isShown } }
            ?: fail("${page.javaClass.simpleName}: ${name(root.findViewById(id) ?: root)} is not shown") as Nothing

    /** The centre of [view] in its window, once it is brought there; fails when a user couldn't reach it. */
    private fun reachable(view: View, what: String): Pair<Float, Float> {
        // Idles first so that pending layout and posted work have run before sizes and positions
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        // a list or scroll view holding the view scrolls it into sight, as a user's swipe does
        var parent = view.parent
        // Only the nearest scrolling ancestor triggers the request. One request is enough, because
        // requestRectangleOnScreen passes up through every parent.
        while (parent is View) {
            if (parent is RecyclerView || parent is ScrollView || parent is NestedScrollView) {
                // true asks for an immediate scroll without animation, so the idle below sees the
                // final position.
                view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
                shadowOf(Looper.getMainLooper()).idle()
                break
            }
            parent = parent.parent
        }
        val why = when {
            !view.isShown -> "is not shown"
            view.width <= 0 || view.height <= 0 -> "has no size (${view.width}x${view.height})"
            // An alpha of 0 on any ancestor hides the view even though isShown is still true.
            generateSequence(view) { it.parent as? View }.any { it.alpha <= 0f } -> "is transparent (alpha 0 on it or a parent)"
            !shows(view) -> "shows nothing (no image, no word)"
            else -> null
        }
        // fail throws, ending the test with the first reason found.
        why?.let { fail("${page(view)}: can't $what ${name(view)}: it $it") }
        // Window coordinates are the same space that dispatchTouchEvent on the root view uses.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // Example: a 100×40 view at (20, 500) in its window is touched at (70, 520).
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val visible = Rect()
        val root = view.rootView
        // getGlobalVisibleRect returns false when the view is clipped away entirely.
        if (!view.getGlobalVisibleRect(visible) || x < 0 || y < 0 || x >= root.width || y >= root.height)
            fail("${page(view)}: can't $what ${name(view)}: it lies outside the window at ($x, $y) of ${root.width}x${root.height}")
        return x to y
    }

    /** Whether [view] shows an image or a word (a field its hint or a box; a group any of its children). */
    fun shows(view: View): Boolean = view.isShown && view.width > 0 && view.height > 0 && when (view) {
        is EditText -> view.text.isNotBlank() || !view.hint.isNullOrBlank() || view.background != null
        is TextView -> view.text.isNotBlank() || view.compoundDrawables.any { it != null }
        is ImageView -> view.drawable != null || view.background != null
        is ViewGroup -> view.background != null || (0 until view.childCount).any { shows(view.getChildAt(it)) }
        else -> view.background != null
    }

    /**
     * Uses the id's resource entry name when there is one. A view with no id gives its class name,
     * and an id the resources cannot name gives the raw number.
     */
    private fun name(view: View): String =
        if (view.id == View.NO_ID) view.javaClass.simpleName
        else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString())

    private fun page(view: View): String {
        var context = view.context
        // Unwraps ContextWrapper layers until an Activity is reached. A context with no Activity
        // behind it gives the root view's class name instead.
        while (context is android.content.ContextWrapper && context !is Activity) context = context.baseContext
        return (context as? Activity)?.javaClass?.simpleName ?: view.rootView.javaClass.simpleName
    }

    /** The texts of the shown text views under [root], top to bottom. */
    fun texts(root: View): List<String> {
        val found = mutableListOf<String>()
        fun walk(view: View) {
            // A hidden view hides its whole subtree, so the walk stops there.
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) found += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return found
    }

    /** Starts the launcher activity that the manifest declares. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test when the manifest declares no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(requireNotNull(intent.component) { "started without a component: $intent" }.className) as Class<Activity>
        // setup runs create, start, postCreate, resume and visible, so the page is laid out and
        // shown when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Runs the main looper, giving the app's background work real time to answer, until the app
     * starts another activity; then starts that one. Null when none is started in time.
     */
    fun next(timeoutMillis: Long = 15_000): Activity? {
        // nextStartedActivity takes the intent off the queue, so each started activity is handed
        // out only once.
        val intent = await(timeoutMillis) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        return intent?.let { start(it) }
    }

    /** Runs the main looper until [condition] gives a value, or null after [timeoutMillis]. */
    fun <T> await(timeoutMillis: Long = 15_000, condition: () -> T?): T? {
        // The timeout is measured in wall-clock time, not the looper's clock, so it reflects the
        // time background threads really get.
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            // Each round moves the paused main looper's clock 100 ms ahead and runs what has come
            // due, then tests the condition.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            condition()?.let { return it }
            // Gives background threads real time between rounds. The looper clock therefore runs
            // ahead of real time: a 600 ms wait makes about 30 rounds and advances the looper by
            // up to about 3 s.
            Thread.sleep(20)
        }
        return null
    }

    /** The texts of the visible text views of [activity], top to bottom. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** Saves what [activity] shows as a PNG (needs native graphics). */
    fun screenshot(activity: Activity, file: File) = screenshot(activity.window.decorView, file)

    /** Saves what the window of [root] (an activity's or a dialog's decor view) shows as a PNG. */
    fun screenshot(root: View, file: File) {
        // The bitmap takes the root's current size; a root that has not been laid out has width 0,
        // and createBitmap throws.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality argument of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A call to the stand-in's HTTP API, as another device would make it; an error's body too. */
    fun api(method: String, path: String, body: String? = null, token: String? = null): JsonElement {
        val http = URL(TestBackend.server.url() + path).openConnection() as HttpURLConnection
        http.requestMethod = method
        // The token is sent with the JWT scheme in the Authorization header.
        token?.let { http.setRequestProperty("Authorization", "JWT $it") }
        if (body != null) {
            http.doOutput = true
            http.setRequestProperty("Content-Type", "application/json")
            http.outputStream.use { it.write(body.toByteArray()) }
        }
        // Status 400 and above is read from errorStream, so error bodies come back parsed instead
        // of throwing. A body that is not JSON makes the parser throw.
        return JsonParser.parseString((if (http.responseCode < 400) http.inputStream else http.errorStream).bufferedReader().readText())
    }

    /** The stand-in's login answer (the customer's `_id` and `token`) for [phone], by the code it sent. */
    fun apiLogin(phone: String): JsonObject {
        // Asks for an sms code, then reads it straight from the test server's record of codes sent
        // for that number.
        api("POST", "auth/vcode", """{"phone":"+1$phone","method":"sms"}""")
        val code = TestBackend.server.vcode("+1$phone")
        // The whole login reply is returned as a JsonObject.
        return api("POST", "auth/login", """{"phone":"+1$phone","vcode":"$code"}""").asJsonObject
    }
}
