/*
 * Reads ANDROID_ID from secure settings, which gives null when none is set. The lint suppression
 * covers reading this hardware-linked id.
 */
package com.alvanex.tripartite.google

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object DeviceIdUtils {

    /**
     * The device's ANDROID_ID, a hex string.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
