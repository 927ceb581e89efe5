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

/**
 * The same text for callers holding a possibly absent translation: null gives an empty string.
 * Renamed on the JVM, where the extension above already takes the name localize(I18n).
 */
@JvmName("localizeOrEmpty")
fun localize(i18n: I18n?): String = i18n?.localize() ?: ""
