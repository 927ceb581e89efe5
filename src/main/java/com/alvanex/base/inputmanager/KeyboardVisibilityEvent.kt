/*
 * Reports when the soft keyboard opens or closes in an activity. setEventListener adds a
 * global-layout listener to the activity's root view and an application lifecycle callback. When
 * that activity is destroyed, the callback removes the layout listener through its Unregistrar and
 * then unregisters itself. The layout listener remembers the last state and calls the listener
 * only when isKeyboardVisible's ratio test gives a different result.
 */
package com.alvanex.base.inputmanager

import android.app.Activity
import android.app.Application
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

private const val KEYBOARD_MIN_HEIGHT_RATIO = 0.15

object KeyboardVisibilityEvent {

    /**
     * Tells the listener each time the soft keyboard opens or closes in the activity, until the
     * activity is destroyed.
     */
    fun setEventListener(activity: Activity, listener: KeyboardVisibilityEventListener) {
        val unregistrar = registerEventListener(activity, listener)
        activity.application.registerActivityLifecycleCallbacks(object : SimpleActivityLifecycleCallbacks() {
            override fun onActivityDestroyed(destroyed: Activity) {
                // Lifecycle callbacks fire for every activity in the application, so only the
                // registered one is handled.
                if (destroyed !== activity) return
                unregistrar.unregister()
                // Removing the callback itself stops the application from holding it after the
                // activity is gone.
                destroyed.application.unregisterActivityLifecycleCallbacks(this)
            }
        })
    }

    private fun registerEventListener(activity: Activity, listener: KeyboardVisibilityEventListener): Unregistrar {
        val root = activity.findViewById<ViewGroup>(android.R.id.content).rootView
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            // Starting from the state at registration means a keyboard that is already open does
            // not fire on the first layout.
            private var wasOpen = isKeyboardVisible(root)

            override fun onGlobalLayout() {
                val isOpen = isKeyboardVisible(root)
                if (isOpen == wasOpen) return
                wasOpen = isOpen
                listener.onVisibilityChanged(isOpen)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        return object : Unregistrar {
            override fun unregister() {
                root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        }
    }

    /**
     * The keyboard counts as open when it hides more than KEYBOARD_MIN_HEIGHT_RATIO of the root.
     */
    private fun isKeyboardVisible(root: View): Boolean {
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        val hidden = root.height - visible.height()
        // For example, with a root of 2000, a visible height of 1600 hides 400, which is above
        // 300, so the keyboard counts as open. A visible height of 1800 hides only 200, so it
        // counts as closed.
        return hidden > root.height * KEYBOARD_MIN_HEIGHT_RATIO
    }

    private abstract class SimpleActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
