package com.alvanex.app.model

import com.alvanex.base.model.ThemeImage
import com.alvanex.style.ThemeUtil

/**
 * Returns the dark image in dark mode, otherwise the light one.
 */
fun ThemeImage.localize(): String {
    return if (ThemeUtil.isDarkMode) dark else light
}
