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

    private fun reached(activity: Activity?): Activity {
        println("reached ${activity?.javaClass?.simpleName}: ${activity?.let { AppDriver.texts(it) }}")
        return activity!!
    }

    @Test
    fun theLauncherLeadsToTheLanguageChoiceThenHome() {
        // As on a device near the stand-in's restaurants that allows location.
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        // Each activity has its own LocationManager shadow, so the fix is given to every one.
        val fix = android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply {
            latitude = 40.7359; longitude = -73.9903; time = System.currentTimeMillis() }
        app.registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: android.os.Bundle?) =
                org.robolectric.Shadows.shadowOf(a.getSystemService(android.location.LocationManager::class.java)).simulateLocation(fix)
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: android.os.Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        val splash = reached(AppDriver.launch())
        assertEquals(SplashActivity::class.java, splash.javaClass)

        val language = reached(AppDriver.next())
        assertEquals(LanguageActivity::class.java, language.javaClass)

        language.findViewById<android.view.View>(R.id.tv_language_en).performClick()
        val home = reached(AppDriver.next())
        assertEquals(MainActivity::class.java, home.javaClass)
        // the located address, and the first rows of the list the stand-in serves for it
        val shown = AppDriver.await { AppDriver.texts(home).takeIf { "Union Square" in it && "Noodles" in it } }
        reached(home)
        AppDriver.screenshot(home, File("target/screens/home.png"))
        org.junit.Assert.assertNotNull("home shows the stand-in's list for the located address", shown)
    }
}
