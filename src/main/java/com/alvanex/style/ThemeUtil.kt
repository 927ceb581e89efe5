/*
 * Reports and applies the night mode. isDarkMode prefers the mode last recorded by changeThemeDark
 * and otherwise reads the application resources' uiMode. changeThemeDark records a new
 * configuration's night bits and sets the matching AppCompat default night mode.
 */
package com.alvanex.style

import android.content.res.Configuration
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate

object ThemeUtil {
    private val TAG = "ThemeUtil"

    /**
     * -1 means no change has been recorded yet; otherwise this holds the masked UI_MODE_NIGHT
     * value.
     */
    var configChangeNightMode = -1

    fun isDarkMode(): Boolean {
        val nightModeFlags = ResourceApplication.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (configChangeNightMode != -1) {
            return configChangeNightMode == Configuration.UI_MODE_NIGHT_YES
        }
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
    }

    fun changeThemeDark(newConfig: Configuration): Boolean {
        val nightMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        Log.d(TAG, "onConfigurationChanged::" + nightMode.toString())
        // True only if the mode equals the last recorded one. The first call returns false because
        // -1 never equals a masked value.
        val ret = (configChangeNightMode == nightMode)
        configChangeNightMode = nightMode
        // UI_MODE_NIGHT_UNDEFINED matches no branch, so it is recorded but the default night mode
        // is left as is.
        when (nightMode) {
            Configuration.UI_MODE_NIGHT_NO -> {
                // Night mode is not active, we're using the light theme
                Log.d(TAG, "UI_MODE_NIGHT_NO")
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                // Night mode is active, we're using dark theme
                Log.d(TAG, "UI_MODE_NIGHT_YES")
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }
        return ret
    }

}
