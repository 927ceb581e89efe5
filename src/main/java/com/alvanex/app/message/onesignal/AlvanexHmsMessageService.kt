/*
 * Receives Huawei push events and hands them to OneSignal: each new token and each received
 * message is logged at verbose level, then passed to OneSignal's HMS event bridge.
 */
package com.alvanex.app.message.onesignal

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.onesignal.OneSignal
import com.onesignal.OneSignalHmsEventBridge

class AlvanexHmsMessageService : HmsMessageService() {
    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "AlvanexHmsMessageService fired! with token: $token")
        // Null or empty tokens are logged but never forwarded to the bridge.
        if (!token.isNullOrEmpty()) {
            OneSignalHmsEventBridge.onNewToken(this, token)
        }
    }

    override fun onMessageReceived(message: RemoteMessage?) {
        super.onMessageReceived(message)
        OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "AlvanexHmsMessageService fired! with received: ${message?.toString()}")
        message?.let { OneSignalHmsEventBridge.onMessageReceived(this, it) }
    }
}
