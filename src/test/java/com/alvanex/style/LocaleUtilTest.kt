/*
 * Runs LocaleUtil under Robolectric against the test application: a saved language must come back
 * from getLanguage and set the first locale of the context that setLocale returns, and an absent
 * or unrecognised language must end in English.
 */
package com.alvanex.style

import org.robolectric.RuntimeEnvironment
import com.alvanex.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = ResourceApplication::class)
class LocaleUtilTest {

    @Test
    fun savedLanguageSetsTheLocaleOfTheContextAndResourcesStillResolve() {
        val app = RuntimeEnvironment.getApplication()
        LocaleUtil.saveLanguage(app, LocaleConst.zhHK)

        val localized = LocaleUtil.setLocale(app)

        assertEquals(LocaleConst.zhHK, LocaleUtil.getLanguage(app))
        assertEquals(Locale.TRADITIONAL_CHINESE, localized.resources.configuration.locales[0])
        // Passes only while app_name gives the same text through both the default and the
        // localized configuration.
        assertEquals(app.getString(R.string.app_name), localized.getString(R.string.app_name))
    }

    @Test
    fun anUnknownOrMissingLanguageFallsBackToEnglish() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("en", LocaleUtil.setLocale(app).resources.configuration.locales[0].language)

        // The test expects fr-FR to count as unsupported, so it must give English rather than
        // French.
        LocaleUtil.saveLanguage(app, "fr-FR")
        assertEquals("en", LocaleUtil.setLocale(app).resources.configuration.locales[0].language)
    }
}
