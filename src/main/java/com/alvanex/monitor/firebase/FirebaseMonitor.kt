/*
 * Sends an event's parameters to Firebase Analytics under the given name, then writes the same
 * event as JSON to logcat.
 */
package com.alvanex.monitor.firebase

import android.util.Log
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson

object FirebaseMonitor {

    private val firebaseAnalytics = Firebase.analytics

    fun logEvent(name: String?, event: FirebaseEvent?) {
        // If the name or the event is missing, the call is dropped and nothing is sent or logged.
        if (name == null || event == null) return
        firebaseAnalytics.logEvent(name, event.toParams().bundle)
        Log.i("FirebaseMonitor", "eventName: $name [ ${Gson().toJson(event)} ]")
    }

}
