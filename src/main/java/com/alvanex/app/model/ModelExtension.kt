package com.alvanex.app.model

import com.alvanex.base.model.ThemeImage
import com.alvanex.style.ThemeUtil

/**
 * Returns the dark image in dark mode, otherwise the light one. When the chosen variant is
 * missing the other one is used, and "" when both are.
 */
fun ThemeImage.localize(): String {
    val preferred = if (ThemeUtil.isDarkMode()) dark else light
    return preferred ?: light ?: dark ?: ""
}
