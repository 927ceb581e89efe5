/*
 * Holds the account tests and the page helpers shared in this package. Pages are not pushed by the
 * device: each start the app requests is taken from Robolectric's record of started activities,
 * and the page is built with an ActivityController. The page it came from is paused and stopped,
 * and later restarted by hand. Login codes are read from TestBackend, so the tests type the code
 * the server issued.
 */
package com.alvanex.app.jobs

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import android.widget.EditText
import android.widget.TextView
import com.alvanex.app.AppDriver
import com.alvanex.app.AppTestRunner
import com.alvanex.app.MainActivity
import com.alvanex.app.R
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.login.LoginActivity
import com.alvanex.app.features.profile.ProfileActivity
import com.alvanex.app.features.settings.SettingsActivity
import com.alvanex.stubs.backend.TestBackend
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

/** The alert the app shows now, if any. */
internal fun alert(): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

/**
 * Reads the text of the platform's message view inside the dialog.
 */
internal fun AlertDialog.message() = findViewById<TextView>(android.R.id.message).text.toString()

/** Starts the page the app opened last and pauses [from] behind it, as the device does. */
internal fun open(from: ActivityController<out Activity>?): ActivityController<Activity> {
    // nextStartedActivity removes the intent it returns, so each call sees the following start;
    // await polls until one is queued.
    val intent = AppDriver.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
    // from is null when the app built the previous page itself, for example home.
    from?.pause()?.stop()
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    // setup() runs create, start, post-create, resume and makes the page visible.
    return Robolectric.buildActivity(type, intent).setup()
}

/**
 * Logs in from [from] as AppDriver.logIn does, pausing [from] behind the login page and
 * returning to it after.
 */
internal fun logIn(from: ActivityController<out Activity>, phone: String) {
    // Only queues the login page's start; open then builds it.
    FeaturePageRouter.navigateLogin(from.get())
    val login = open(from)
    AppDriver.typeLogin(login.get(), phone)
    login.pause().stop().destroy()
    // Restarting and resuming lets from run onRestart and onResume and refresh itself after login.
    from.restart().resume()
}

/** The account jobs: log in (26), log out (27), change language (28), the settings page (35). */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AccountJobsTest {

    /** Home -> the profile icon -> profile, as a user opens it. */
    private fun profile(): ActivityController<Activity> {
        AppDriver.tap(AppDriver.home(), R.id.iv_profile)
        // open(null) is used because home was not built by a controller here.
        return open(null).also { assertEquals(ProfileActivity::class.java, it.get().javaClass) }
    }

    private fun typeCode(login: Activity, code: String) {
        val input = login.findViewById<EditText>(R.id.et_captcha)
        // The code is typed one character at a time, so the field sees each digit arrive as it
        // would from key presses.
        code.forEach { AppDriver.type(input, it.toString()) }
    }

    /** Job 26: from the profile's login button, a wrong code is refused, the right one logs in. */
    @Test
    fun logInFromProfileRefusesAWrongCodeThenLogsIn() {
        val profile = profile()
        AppDriver.tap(profile.get(), R.id.btn_login)
        val loginController = open(profile)
        val login = loginController.get()
        assertEquals(LoginActivity::class.java, login.javaClass)
        val phone = "2125550126"
        // Waits for the region to read "+1", so the code is requested for "+1" plus the number,
        // the key TestBackend is asked about below.
        AppDriver.await { login.findViewById<TextView>(R.id.et_phone_region).text.takeIf { it == "+1" } }
        AppDriver.type(login, R.id.et_phone_number, phone)
        // vcode stays null until the server has sent a code for that number.
        val code = AppDriver.await { TestBackend.server.vcode("+1$phone") }!!
        assertNotNull(AppDriver.await { login.findViewById<View>(R.id.ct_vcode).takeIf { it.isShown } })
        AppDriver.screenshot(login, File("target/screens/job26-login.png"))

        // The wrong code is sure to differ from the issued one: 1111 if the issued code is 0000,
        // otherwise 0000.
        typeCode(login, if (code == "0000") "1111" else "0000")
        val refused = AppDriver.await { alert() }
        assertEquals("the code is not valid", refused?.message())
        AppDriver.tap(refused!!.getButton(DialogInterface.BUTTON_POSITIVE))
        // Dismissing the refusal keeps the login page open for another try.
        assertFalse(login.isFinishing)

        // after the 30 s countdown, a new code by voice call
        val resend = login.findViewById<TextView>(R.id.tv_vcode_resend)
        // While the countdown runs, the label ends in "s Resend".
        assertTrue(resend.text.toString(), resend.text.endsWith("s Resend"))
        // 40 seconds is longer than the 30-second countdown, so the label has time to change to
        // plain "Resend".
        AppDriver.await(40_000) { resend.takeIf { it.text == "Resend" } }!!
        AppDriver.tap(resend)
        val sheet = AppDriver.await { (login as AppCompatActivity).supportFragmentManager.findFragmentByTag("sheet_resend_vcode")?.view }!!
        AppDriver.tapText(sheet, "Resend by voice call")
        // Waits until the server holds a code different from the first, which is the voice-call
        // code.
        val voiceCode = AppDriver.await { TestBackend.server.vcode("+1$phone")?.takeIf { it != code } }!!

        typeCode(login, voiceCode)
        // A correct code makes the login page finish by itself.
        assertNotNull(AppDriver.await { login.takeIf { it.isFinishing } })
        loginController.pause().stop().destroy()
        // These are the same steps as the logIn helper, done by hand to keep the controllers in
        // reach.
        profile.restart().resume()
        val shown = AppDriver.await { AppDriver.texts(profile.get()).takeIf { "Past orders" in it } }
        AppDriver.screenshot(profile.get(), File("target/screens/job26-profile.png"))
        assertNotNull("the profile shows the logged-in customer", shown)
        // A logged-in profile hides its login button.
        assertFalse(profile.get().findViewById<View>(R.id.btn_login).isShown)
    }

    /** Job 27 and 35: settings from the profile, log out after the confirmation, back to "Log in". */
    @Test
    fun settingsLogOutAfterConfirming() {
        val profile = profile()
        logIn(profile, "2125550127")
        AppDriver.tap(profile.get(), R.id.iv_setting)
        val settings = open(profile).get()
        assertEquals(SettingsActivity::class.java, settings.javaClass)
        val label = settings.findViewById<TextView>(R.id.tv_login_logout)
        assertNotNull(AppDriver.await { label.takeIf { it.text == "Log out" } })
        // The version row starts with the app's name followed by a space.
        assertTrue(settings.findViewById<TextView>(R.id.tv_version).text.startsWith("ALVANEX "))

        AppDriver.tap(label)
        val confirm = AppDriver.await { alert() }!!
        assertEquals("Are you sure you want to log out?", confirm.message())
        AppDriver.tap(confirm.getButton(DialogInterface.BUTTON_NEGATIVE))
        // The block always returns null, so await runs out its full second as a pause before
        // checking the label again.
        AppDriver.await(1_000) { null }
        assertEquals("Log out", label.text)

        AppDriver.tap(label)
        // The positive button confirms, so this time the account logs out.
        AppDriver.tap(AppDriver.await { alert() }!!.getButton(DialogInterface.BUTTON_POSITIVE))
        assertNotNull(AppDriver.await { label.takeIf { it.text == "Log in" } })
        AppDriver.screenshot(settings, File("target/screens/job27-settings.png"))
    }

    /** Job 28: settings -> simplified Chinese -> home restarts and shows the list in Chinese. */
    @Test
    fun changeLanguageRestartsHomeInChinese() {
        val profile = profile()
        AppDriver.tap(profile.get(), R.id.iv_setting)
        val settings = open(profile)
        // Picking a language starts home again; open builds that new home with settings behind it.
        AppDriver.tap(settings.get(), R.id.tv_language_hans)
        val home = open(settings).get()
        assertEquals(MainActivity::class.java, home.javaClass)
        // The list's restaurant texts come back translated.
        val shown = AppDriver.await { AppDriver.texts(home).takeIf { "面食" in it } }
        AppDriver.screenshot(home, File("target/screens/job28-home.png"))
        assertNotNull("home lists the restaurants in Chinese", shown)
        // the app's own texts follow: home's switch, then Settings in each language in turn
        fun settingsFrom(page: Activity): ActivityController<Activity> {
            AppDriver.tap(page, R.id.iv_profile)
            val profilePage = open(null)
            AppDriver.tap(profilePage.get(), R.id.iv_setting)
            return open(profilePage)
        }
        // The failure message prints every text on home, so a miss shows what was shown instead.
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).containsAll(listOf("外卖", "自取")))
        val hans = settingsFrom(home)
        assertEquals("意见反馈", hans.get().findViewById<TextView>(R.id.tv_feedback).text.toString())
        // Traditional Chinese row; home then shows the traditional forms of the list and of the
        // delivery label.
        AppDriver.tap(hans.get(), R.id.tv_language_hk)
        val homeHk = open(hans).get()
        assertNotNull("home in Traditional Chinese", AppDriver.await { AppDriver.texts(homeHk).takeIf { "麵食" in it && "外送" in it } })
        val hk = settingsFrom(homeHk)
        assertEquals("意見回饋", hk.get().findViewById<TextView>(R.id.tv_feedback).text.toString())
        AppDriver.tap(hk.get(), R.id.tv_language_en)
        // Back to English, from the home that the Traditional Chinese settings started.
        val en = settingsFrom(open(hk).get())
        assertEquals("Feedback", en.get().findViewById<TextView>(R.id.tv_feedback).text.toString())
    }

    /** Job 35: a guest's settings: English checked, each row opens its page, the account row offers login. */
    @Test
    fun settingsRowsOpenTheirPages() {
        val profile = profile()
        AppDriver.tap(profile.get(), R.id.iv_setting)
        val settings = open(profile).get()
        val label = settings.findViewById<TextView>(R.id.tv_login_logout)
        assertNotNull(AppDriver.await { label.takeIf { it.text == "Log in" } })
        AppDriver.screenshot(profile.get(), File("target/screens/job35-guest-profile.png"))
        // Only the current language row shows its check mark; for a fresh device that is English.
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.iv_language_en).visibility)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.iv_language_hans).visibility)
        AppDriver.screenshot(settings, File("target/screens/job35-settings.png"))
        fun opens(row: Int): String {
            // Each tap only queues a start that is never built, so settings stays in front for the
            // next row.
            AppDriver.tap(settings, row)
            // The intent is taken from the queue, so the next row's call finds only its own start.
            return AppDriver.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!.component!!.className.substringAfterLast('.')
        }
        assertEquals("CouponActivity", opens(R.id.tv_person_coupon))
        assertEquals("RewardSummaryActivity", opens(R.id.tv_person_coin))
        assertEquals("PaymentActivity", opens(R.id.tv_person_card))
        assertEquals("FeedbackActivity", opens(R.id.tv_feedback))
        assertEquals("LoginActivity", opens(R.id.tv_login_logout))
    }
}
