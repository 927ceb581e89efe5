/*
 * Drives the app from its launcher through splash, language choice and home. Each next activity
 * comes from AppDriver.next. Each screen's visible texts are printed and screenshots are saved. On
 * home, it checks the located address and the served list, that the header controls are tappable,
 * and that a restaurant row appears further down.
 */
package com.alvanex.app

import android.app.Activity
import com.alvanex.app.features.settings.LanguageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Job 0, and the README's start command: the app started from its launcher renews the session and,
 * on a first start, asks for a language, then opens home. Prints each activity it reaches with the
 * texts on screen, and saves the home screen as target/screens/home.png. The device allows location
 * and stands at Union Square, New York, near the stand-in's restaurants.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartAppTest {

    /**
     * The line is printed before the null check, so a missing step still logs "reached null"
     * before the NullPointerException.
     */
    private fun reached(activity: Activity?): Activity {
        println("reached ${activity?.javaClass?.simpleName}: ${activity?.let { AppDriver.texts(it) }}")
        return activity!!
    }

    @Test
    fun theLauncherLeadsToTheLanguageChoiceThenHome() {
        // Granted before launch, so home can locate the device as soon as it opens.
        AppDriver.allowLocation()
        val splash = reached(AppDriver.launch())
        assertEquals(SplashActivity::class.java, splash.javaClass)
        // await returns null once its time runs out, so the assertion fails if the logo never
        // becomes visible.
        org.junit.Assert.assertNotNull("the splash shows its logo", AppDriver.await { splash.findViewById<android.view.View>(R.id.iv_splash_screen).takeIf { AppDriver.shows(it) } })
        AppDriver.screenshot(splash, File("target/screens/splash.png"))

        val language = reached(AppDriver.next())
        assertEquals(LanguageActivity::class.java, language.javaClass)
        AppDriver.screenshot(language, File("target/screens/language.png"))

        // Choosing English ends the first-start choice and lets the app go on to home.
        AppDriver.tap(language, R.id.tv_language_en)
        val home = reached(AppDriver.next())
        assertEquals(MainActivity::class.java, home.javaClass)
        // the located address, and the first rows of the list the stand-in serves for it
        val shown = AppDriver.await { AppDriver.texts(home).takeIf { "Union Square" in it && "Noodles" in it } }
        reached(home)
        AppDriver.screenshot(home, File("target/screens/home.png"))
        // The assertion comes after the screenshot, so a failed run still saves home.png to show
        // what was on screen.
        org.junit.Assert.assertNotNull("home shows the stand-in's list for the located address", shown)
        // the header a user taps: profile, the address bar, search and the delivery/pickup switch
        for (id in listOf(R.id.iv_profile, R.id.tv_address, R.id.iv_search, R.id.tv_delivery, R.id.tv_pickup)) {
            val view = home.findViewById<android.view.View>(id)
            org.junit.Assert.assertTrue("${home.resources.getResourceEntryName(id)} can be tapped", AppDriver.shows(view))
        }
        // the restaurant rows follow the cuisine and membership floors, below the first screen
        val list = home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_floor_list)
        // RecyclerView only binds rows near the visible area, so scrolling to the last position
        // lays out the restaurant rows below the first screen.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // Unlike the check above, the name may be part of a longer text here.
        val row = AppDriver.await { AppDriver.texts(home).takeIf { it.any { t -> "Lucky Noodle Bar" in t } } }
        org.junit.Assert.assertNotNull("a restaurant row of the stand-in is shown", row)
    }
}
