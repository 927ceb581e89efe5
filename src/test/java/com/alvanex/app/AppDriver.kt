package com.alvanex.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Drives the app as a user's device would under Robolectric: launches the manifest's launcher
 * activity, follows each activity the app starts, and reads what the screen shows.
 */
object AppDriver {

    /** Starts the launcher activity that the manifest declares. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Runs the main looper, giving the app's background work real time to answer, until the app
     * starts another activity; then starts that one. Null when none is started in time.
     */
    fun next(timeoutMillis: Long = 15_000): Activity? {
        val intent = await(timeoutMillis) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        return intent?.let { start(it) }
    }

    /** Runs the main looper until [condition] gives a value, or null after [timeoutMillis]. */
    fun <T> await(timeoutMillis: Long = 15_000, condition: () -> T?): T? {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            condition()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** The texts of the visible text views of [activity], top to bottom. */
    fun texts(activity: Activity): List<String> {
        val found = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) found += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return found
    }

    /** Saves what [activity] shows as a PNG (needs native graphics). */
    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
