/*
 * Lets the user pick one of three language tags, stores the choice with LocaleUtil and resets
 * navigation to the home screen. When started with the boolean extra "launch_entrance" set, it
 * first shows a MotionLayout launch overlay in immersive full screen. The isSplash flag is shared
 * by splashAnimation, onWindowFocusChanged and the transition listener. It keeps the system bars
 * hidden until the transition completes at launch_end, after which the saved bar visibility is
 * restored.
 */
package com.alvanex.app.features.settings

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.alvanex.app.R
import com.alvanex.app.databinding.ActivityLanguageBinding
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.base.BaseSuperActivity
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.tools.IntentUtils
import com.alvanex.style.LocaleUtil

class LanguageActivity : BaseSuperActivity() {
    lateinit var binding: ActivityLanguageBinding
    /**
     * This is true only while the launch overlay is showing. It is set from the intent extra and
     * cleared when the transition reaches launch_end.
     */
    private var isSplash = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        splashAnimation(binding)
        setupListener()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        // super is not called, so the default back handling never runs and back always goes to
        // home.
        IntentUtils.backHome(this)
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
    }

    private fun changeLanguage(lang: String) {
        // The tag is persisted before navigating, so it is already stored when the home stack is
        // reset.
        LocaleUtil.saveLanguage(this@LanguageActivity, lang)
        FeaturePageRouter.navigateHomeWithReset(this@LanguageActivity)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // A focus change can bring the system bars back, so they are hidden again, but only during
        // the splash.
        if (hasFocus && isSplash) {
            hideSystemUIAndNavigation(this)
        }
    }

    private fun hideSystemUIAndNavigation(activity: Activity) {
        val decorView = activity.window.decorView
        // The LAYOUT flags let content draw behind the bars, HIDE_NAVIGATION and FULLSCREEN hide
        // them, and IMMERSIVE keeps them hidden until the user swipes from an edge.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE
                )
    }

    private fun splashAnimation(binding: ActivityLanguageBinding) {
        // The extra defaults to false, so ordinary launches skip the overlay entirely.
        isSplash = intent.getBooleanExtra("launch_entrance", false)
        binding.flMotionLaunch.visibility = if (isSplash) View.VISIBLE else View.GONE
        if (isSplash) {
            val decorView = window.decorView
            // The visibility is captured before hiding the bars, so completion can put back
            // exactly what was there.
            val originVisibility = decorView.systemUiVisibility
            hideSystemUIAndNavigation(this)
            binding.motionLaunch.setTransitionListener(object : MotionLayout.TransitionListener {
                override fun onTransitionStarted(
                    motionLayout: MotionLayout?,
                    startedId: Int,
                    endId: Int
                ) {
                }

                override fun onTransitionChange(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int,
                    progress: Float
                ) {
                }

                override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                    // Only completion at launch_end removes the overlay and stops focus-driven
                    // hiding. Completing at any other state still restores the bars below, while
                    // the overlay stays visible.
                    if (currentId == R.id.launch_end) {
                        binding.flMotionLaunch.visibility = View.GONE
                        isSplash = false
                    }
                    window.decorView.systemUiVisibility = originVisibility
                    fitStatusBar()
                }

                override fun onTransitionTrigger(
                    motionLayout: MotionLayout?,
                    triggerId: Int,
                    positive: Boolean,
                    progress: Float
                ) {
                }
            })
            binding.motionLaunch.startLayoutAnimation()
        }
    }
}
