/*
 * Reports the current locale, maps it to one of three supported tags, saves the chosen tag in
 * shared preferences and builds contexts whose resources use that choice. Every saved value,
 * including none, turns into English, Simplified Chinese or Traditional Chinese, with English as
 * the fallback. Locale reads go through ResourceApplication.resources, which reapplies the saved
 * language first, so the reported locale follows that choice.
 */
package com.alvanex.style

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import java.util.Locale

object LocaleUtil {

    fun getSystemLocale(): String {
        val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ResourceApplication.resources.configuration.locales[0]
        } else {
            ResourceApplication.resources.configuration.locale
        }

        // A locale with no country yields the bare language, so Locale.ENGLISH gives "en" while
        // Locale.SIMPLIFIED_CHINESE gives "zh-CN".
        return if (locale.country.isNullOrEmpty()) {
            locale.language
        } else {
            locale.language.toString() + "-" + locale.country.toString()
        }
    }

    fun getLocaleLanguage() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        ResourceApplication.resources.configuration.locales[0].language
    } else {
        ResourceApplication.resources.configuration.locale.language
    }

    /**
     * Folds the reported tag into one of the three supported tags, or "" for anything else. For
     * example, a saved "zh-HK" becomes Locale.TRADITIONAL_CHINESE, is reported as "zh-TW" and maps
     * back to "zh-HK".
     */
    fun getLanguageMapping() = when (getSystemLocale()) {
        LocaleConst.ZH -> LocaleConst.zhCN
        LocaleConst.ENGLISH -> LocaleConst.enUS
        LocaleConst.enUS -> LocaleConst.enUS
        LocaleConst.zhCN -> LocaleConst.zhCN
        LocaleConst.zhHK -> LocaleConst.zhHK
        LocaleConst.zhHans -> LocaleConst.zhCN
        LocaleConst.zhTW -> LocaleConst.zhHK
        else -> ""
    }

    /**
     * commit writes synchronously on the calling thread, and its success flag is ignored.
     */
    fun saveLanguage(context: Context, lang: String) {
        val sharePreferences =
            context.getSharedPreferences(LOCALE_PREF, Activity.MODE_PRIVATE)
        sharePreferences.edit().apply {
            putString(LOCALE_LANG, lang)
        }.commit()
    }

    /**
     * Returns null when no language has been saved yet.
     */
    fun getLanguage(context: Context? = null): String? {
        val sharePreferences =
            (context ?: ResourceApplication.context).getSharedPreferences(
                LOCALE_PREF,
                Activity.MODE_PRIVATE
            )
        return sharePreferences.getString(LOCALE_LANG, null)
    }

    fun setLocale(context: Context): Context = updateResources(context, getLanguage(context))

    fun changeApplicationLocale(context: Context) {
        val applicationContext = context.applicationContext
        val resources = applicationContext.resources
        val configuration = resources.configuration

        val locale = when (getLanguage(context)) {
            LocaleConst.enUS -> Locale.ENGLISH
            LocaleConst.zhCN -> Locale.SIMPLIFIED_CHINESE
            LocaleConst.zhHK -> Locale.TRADITIONAL_CHINESE
            else -> Locale.ENGLISH
        }
        configuration.setLocale(locale)

        // From API 24 the default LocaleList and the JVM default locale are updated too; below
        // that only the configuration's locale is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
            context.applicationContext.createConfigurationContext(configuration)
            Locale.setDefault(locale)
        }
        context.createConfigurationContext(configuration)
    }

    /**
     * Works on a copy of the configuration, so the incoming context's resources are left
     * unchanged. It also sets the JVM default locale as a side effect, which String.format in
     * ResourcesUtil then uses.
     */
    private fun updateResources(context: Context, language: String?): Context {
        val locale = when (language) {
            LocaleConst.enUS -> Locale.ENGLISH
            LocaleConst.zhCN -> Locale.SIMPLIFIED_CHINESE
            LocaleConst.zhHK -> Locale.TRADITIONAL_CHINESE
            else -> Locale.ENGLISH
        }
        Locale.setDefault(locale)

        val resources = context.resources
        val configuration = resources.configuration
        val localeConfig = Configuration(configuration)
        localeConfig.setLocale(locale)
        return context.createConfigurationContext(localeConfig)
    }
}
