package com.alvanex.base.model

import com.alvanex.style.LocaleUtil

/**
 * Unknown locales use enUS, and a null translation yields an empty string.
 */
fun I18n.localize(): String {
    val locale = LocaleUtil.getLanguage() ?: LocaleUtil.getSystemLocale()
    return when(locale) {
        "zh-Hans", "zh-CN" -> zhCN
        "zh-HK" -> zhHK
        else -> enUS
    } ?: ""
}
