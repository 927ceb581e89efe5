/*
 * Empties the Stripe SDK's card-range preferences file when the app version differs from the one
 * recorded there, or when forced. The new version is then recorded in that same file.
 */
package com.alvanex.tripartite.stripe

import android.content.Context

/**
 * The card number ranges that the Stripe SDK keeps in its own preferences file. They are cleared
 * once for each app version, or whenever forced.
 */
class StripeRangeStore(context: Context) {

    private val prefs = context.getSharedPreferences(STRIPE_RANGE_PREFS, Context.MODE_PRIVATE)

    fun clearStore(versionCode: Long, isForceClean: Boolean) {
        // A file with no recorded version reads -1, so it is cleared on the first run.
        if (!isForceClean && prefs.getLong(KEY_VERSION_CODE, -1L) == versionCode) return
        // clear() is applied before the put, whatever their order here.
        prefs.edit().clear().putLong(KEY_VERSION_CODE, versionCode).apply()
    }

    private companion object {
        /** The preferences file of the SDK's DefaultCardAccountRangeStore. */
        const val STRIPE_RANGE_PREFS = "InMemoryCardAccountRangeSource.Store"
        /**
         * Kept inside the SDK's own file, so clear() wipes it too and the same edit writes it
         * back.
         */
        const val KEY_VERSION_CODE = "alvanex_version_code"
    }
}
