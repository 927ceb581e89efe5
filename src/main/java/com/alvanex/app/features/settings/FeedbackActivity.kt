/*
 * Shows a feedback form that pre-fills the contact phone from the cached customer and sends the
 * typed text and phone to SettingsViewModel. The phone lookup runs on the IO dispatcher and its
 * result is applied on the main thread. The keyboard is raised once the window is attached.
 */
package com.alvanex.app.features.settings

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alvanex.app.R
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.databinding.ActivityFeedbackBinding
import com.alvanex.base.BaseActivity
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.inputmanager.KeyboardUtil
import com.alvanex.style.ResourcesUtil
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedbackActivity : BaseActivity() {
    private lateinit var binding: ActivityFeedbackBinding

    @Inject
    lateinit var viewModel: SettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleSubText(ResourcesUtil.getString(R.string.feedback))
        setupListener()
        // The cache read runs on IO and the result comes back to the main thread before touching
        // the view. If either the customer or the phone is null, the field is left as inflated.
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                CustomerCache.getCustomerSuspend()
            }?.let {
                it.phone?.let { phone ->
                    binding.etFeedbackPhone.setText(phone)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The window is attached here, so the keyboard request targets an input view that is
        // already in a window.
        KeyboardUtil.showKeyboard(this@FeedbackActivity, binding.etFeedbackInput)
    }

    private fun setupListener() {
        binding.btnFeedback.clickWithTrigger {
            // Both fields are passed as nullable strings, so empty or missing text reaches the
            // view model unchanged.
            viewModel.submitSubject(
                this@FeedbackActivity,
                binding.etFeedbackInput.text?.toString(),
                binding.etFeedbackPhone.text?.toString()
            ) {
                // The screen closes only if submitSubject invokes this callback.
                backEvent()
            }
        }
    }
}
