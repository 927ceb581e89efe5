/*
 * Keeps one identifier in the private preferences file tripartite_pref. determineAdvertisingInfo
 * looks it up and writes it. checkUUIDPref only reads back what was written, with no lookup.
 */
package com.alvanex.tripartite.google

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * The id the app goes by: the advertising id, determined once and kept in preferences.
 */
object AdIdClient {

    private const val PREF_NAME = "tripartite_pref"
    private const val KEY_AD_ID = "advertising_id"

    /**
     * The stored id, or null when none is stored yet.
     */
    fun checkUUIDPref(context: Context): String? =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_AD_ID, null)

    /**
     * Reads the advertising id off the main thread and stores it. Where Google Play services give
     * none, or the user limits ad tracking, a random UUID is stored instead.
     */
    suspend fun determineAdvertisingInfo(context: Context): String = withContext(Dispatchers.IO) {
        // getAdvertisingIdInfo blocks, so it runs on Dispatchers.IO. Any exception, such as Play
        // services being absent, falls through to null.
        val adId = try {
            AdvertisingIdClient.getAdvertisingIdInfo(context)
                .takeUnless { it.isLimitAdTrackingEnabled }?.id
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A null or empty id gives a new random UUID. Each call writes again, so a later call can
        // replace a stored UUID with a different one.
        val id = if (adId.isNullOrEmpty()) UUID.randomUUID().toString() else adId
        // apply writes in the background; the id returned is already the value being stored.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(KEY_AD_ID, id).apply()
        id
    }
}
