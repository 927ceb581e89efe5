/*
 * Shared-preferences file name and key under which LocaleUtil stores the chosen language tag.
 */
@file:JvmName("LocaleUtilKt")

package com.alvanex.style

internal const val LOCALE_PREF = "locale_pref"

internal const val LOCALE_LANG = "lang"
