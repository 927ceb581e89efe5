/*
 * Shows the settings screen. It observes the view model's live data to set the login/logout label
 * and mark the current language, and it wires clicks to page routes, language changes, logout and
 * log mailing. onCreate assigns the binding and starts observing before onStart attaches the
 * listeners. onResume asks the view model to reload settings, which feeds new values through the
 * observer. The login button's action depends on the label text the observer last wrote. The
 * injected view model is shared by the observer, the logout prompt and the back handler.
 */
package com.alvanex.app.features.settings

import android.os.Bundle
import android.view.View

import com.alvanex.app.R
import com.alvanex.app.databinding.ActivitySettingsBinding
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.coupon.data.ShowCouponCase
import com.alvanex.app.features.payment.data.ShowPaymentCase
import com.alvanex.base.BaseActivity
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.tools.IntentUtils
import com.alvanex.base.tools.SystemUtils
import com.alvanex.base.view.DialogFacade
import com.alvanex.monitor.log.Logger
import com.alvanex.style.LocaleUtil
import com.alvanex.style.ResourcesUtil

import javax.inject.Inject

class SettingsActivity : BaseActivity() {

    @Inject
    lateinit var settingsViewModel: SettingsViewModel

    /**
     * Assigned in onCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySettingsBinding

    /**
     * Holds every block testMemory allocates, so the blocks stay reachable for as long as the
     * activity lives.
     */
    private val memoryContainer = mutableListOf<ByteArray>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTitle(ResourcesUtil.getString(R.string.setting))
        bindViewModel()

        binding.tvVersion.text = "ALVANEX ${SystemUtils.versionName()}"
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the listeners are set again each time the activity comes back to
        // the foreground.
        setupListener()
    }

    override fun onResume() {
        super.onResume()

        // Reloads settings on each resume, so a login or language change made on another screen
        // appears through the observer in bindViewModel.
        settingsViewModel.initSettings()
    }

    private fun setupListener() {
        binding.tvLanguageHans.clickWithTrigger {
            changeLanguage("zh-CN")
        }
        binding.tvLanguageHk.clickWithTrigger {
            changeLanguage("zh-HK")
        }
        binding.tvLanguageEn.clickWithTrigger {
            changeLanguage("en-US")
        }

        binding.tvPersonCoupon.clickWithTrigger {
            FeaturePageRouter.navigateCoupon(this, ShowCouponCase.customer, null)
        }
        binding.tvPersonCoin.clickWithTrigger {
            FeaturePageRouter.navigateRewardSummary()
        }
        binding.tvPersonCard.clickWithTrigger {
            FeaturePageRouter.navigatePayment(this, ShowPaymentCase.editCard)
        }

        binding.tvLoginLogout.clickWithTrigger {
            // Picks the action by comparing the shown text with the localized login and logout
            // strings; if the text matches neither, the click does nothing.
            when (binding.tvLoginLogout.text) {
                ResourcesUtil.getString(R.string.login) -> {
                    FeaturePageRouter.navigateLogin()
                }

                ResourcesUtil.getString(R.string.logout) -> {
                    DialogFacade.showPrompt(
                        this@SettingsActivity,
                        R.string.logout_confirm
                    ) {
                        // Runs only after the user confirms the prompt.
                        settingsViewModel.logout()
                    }
                }
            }

        }

        binding.tvFeedback.clickWithTrigger {
            feedbackAction()
        }

        binding.tvTestMemory.clickWithTrigger {
        }

        // This view is nullable, so it is absent in some layout variants. Back only proceeds when
        // isLogoutSuccess is true.
        binding.ivBack?.clickWithTrigger {
            if (settingsViewModel.isLogoutSuccess) {
                backEvent()
            }
        }

        // long press on the version sends the log file by mail
        binding.tvVersion.setOnLongClickListener {
            // Flushes first so that pending entries are written before the file is fetched and
            // attached.
            Logger.flush()
            val logFile = Logger.getLogFile(this)
            IntentUtils.intentMail(this, logFile)
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }

    }

    private fun feedbackAction() {
        FeaturePageRouter.navigateUserFeedback()
    }

    private fun changeLanguage(lang: String) {
        // Stores the chosen language code before routing home.
        LocaleUtil.saveLanguage(this, lang)
        FeaturePageRouter.navigateHomeWithReset(this)
    }

    private fun testMemory() {
        // Each call allocates 100,000,000 bytes, about 100 MB, and keeps it.
        val bs = ByteArray(100000000)
        memoryContainer.add(bs)

        SystemUtils.showMemoryInfo(this)
    }

    private fun bindViewModel() {
        settingsViewModel.liveData.observe(this) { option ->

            binding.tvLoginLogout.text = option.loginLabel
            if (option.loginLabel == ResourcesUtil.getString(R.string.login)) {
            }

            showLanguageSelected(option.lang)
        }
    }

    private fun showLanguageSelected(lang: String?) {
        // At most one indicator is visible. For example, "zh-HK" shows only ivLanguageHk, while
        // null or any other code hides all three.
        binding.ivLanguageHans.visibility =
            if (lang == "zh-CN") View.VISIBLE else View.GONE
        binding.ivLanguageHk.visibility =
            if (lang == "zh-HK") View.VISIBLE else View.GONE
        binding.ivLanguageEn.visibility =
            if (lang == "en-US") View.VISIBLE else View.GONE
    }
}
