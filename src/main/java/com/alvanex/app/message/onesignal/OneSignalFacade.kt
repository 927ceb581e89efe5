/*
 * Thin wrapper over the OneSignal SDK. init sets the context and the app id, setHandler installs
 * the handler for opened notifications, and registerOneSignal ties the device to a customer id.
 * The object keeps no state of its own.
 */
package com.alvanex.app.message.onesignal

import android.content.Context
import com.alvanex.app.features.FeaturePageRouter
import com.onesignal.OneSignal

/**
 * OneSignal push: set up once at start, opened notifications routed like the FCM ones, and the
 * logged-in customer registered as the external user id.
 */
object OneSignalFacade {
    private const val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"

    fun init(context: Context) {
        OneSignal.initWithContext(context)
        OneSignal.setAppId(ONESIGNAL_APP_ID)
    }

    /**
     * An opened notification's additional data (page, orderId, restaurantId) goes to home as
     * home_notification_data, which opens its page.
     */
    fun setHandler(context: Context) {
        // The handler keeps only the application context, not the caller's context.
        val appContext = context.applicationContext
        OneSignal.setNotificationOpenedHandler { result ->
            val params = HashMap<String, String>()
            // Every key is copied as a string through optString. Without additional data, an empty
            // map still opens home.
            result.notification.additionalData?.let { data ->
                data.keys().forEach { key -> params[key] = data.optString(key) }
            }
            FeaturePageRouter.defaultHomePendingIntent(appContext, params).send()
        }
    }

    fun registerOneSignal(customerId: String) {
        OneSignal.setExternalUserId(customerId)
    }
}
