/*
 * Runs a two-step phone login screen: the user picks a country area and types a number, then
 * enters a verification code. Listeners set up in setupListener pass input to the injected
 * LoginViewModel, and LiveData observers in bindViewModel react by showing loading, alerts or
 * swapping from the phone group to the code group. The "login_chat" extra decides where a
 * successful code check leads. Both setup calls run in onCreate after the binding is inflated,
 * because each of them reads binding views.
 */
package com.alvanex.app.features.login

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.Observer

import com.alvanex.app.R
import com.alvanex.app.databinding.ActivityLoginBinding
import com.alvanex.base.BaseActivity
import com.alvanex.base.animation.Loading
import com.alvanex.base.extension.touchWithTrigger
import com.alvanex.base.inputmanager.KeyboardUtil
import com.alvanex.base.model.GlobalConfigModel
import com.alvanex.base.view.DialogFacade
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.sheet.BaseBottomSheetFragment
import com.alvanex.style.view.CaptchaCodeTextView
import com.alvanex.app.features.FeaturePageRouter

import javax.inject.Inject

class LoginActivity : BaseActivity() {
    private lateinit var binding: ActivityLoginBinding
    /**
     * Read once from the intent in onCreate. When true, a successful code check opens the order
     * support chat and finishes; otherwise the intent goes to backResultEvent.
     */
    private var isChat = false
    /**
     * Filled by injection; if it is still unset when onCreate reaches bindViewModel, reading this
     * lateinit property throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var loginViewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isChat = intent.getBooleanExtra("login_chat", false)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupListener()
        bindViewModel()
    }

    override fun onResume() {
        super.onResume()
        KeyboardUtil.showKeyboard(this, binding.etPhoneNumber)
    }

    private fun bindViewModel() {
        // The pair's first value supplies the area and the maximum digit count. For example, area
        // 44 with digit 10 shows "+44" and caps the number field at 10 characters. The number is
        // cleared so that text typed under the old limit is not kept.
        loginViewModel.initCountryArea(this).observe(this, Observer {
            binding.etPhoneRegion?.setText("+${it.first.area}")
            binding.etPhoneNumber?.filters = arrayOf(
                InputFilter.LengthFilter(it.first.digit)
            )
            binding.etPhoneNumber?.setText("")
        })
        // The resend label also shows the countdown. Text equal to the resend string means the
        // countdown is over and it turns the main colour; the resend touch handler checks this
        // same text.
        loginViewModel.liveCountdown.observe(this, Observer {
            binding.tvVcodeResend?.text = it.countdown
            if (it.countdown == ResourcesUtil.getString(R.string.resend)) {
                binding.tvVcodeResend?.setTextColor(ResourcesUtil.getColor(R.color.mainText))
            } else {
                binding.tvVcodeResend?.setTextColor(ResourcesUtil.getColor(R.color.subText))
            }
        })
        // MSG_IS_LOADING marks a request in flight. Any other non-empty message is an error: the
        // number is cleared and the message is shown as an alert, and the code view still opens
        // when tooMany is set. A null or empty message means success and opens the code view.
        loginViewModel.liveGetVcode.observe(this, Observer { loginOption ->
            if (loginOption.message == LoginViewModel.LoginOption.MSG_IS_LOADING) {
                Loading.showLoading(this)
            } else {
                if (!loginOption.message.isNullOrEmpty()) {
                    Loading.hideLoading()
                    binding.etPhoneNumber?.setText("")
                    DialogFacade.showAlert(
                        this,
                        loginOption.message
                    )
                    if (loginOption.tooMany) {
                        showVcodeView(loginOption)
                    }
                } else {
                    Loading.hideLoading()
                    showVcodeView(loginOption)
                }
            }
        })
    }

    /**
     * Swaps from the phone group to the code group and moves the keyboard from the phone field to
     * the code input.
     */
    private fun showVcodeView(
        loginOption: LoginViewModel.LoginOption
    ) {
        binding.groupLoginPhone?.visibility = View.GONE
        binding.groupLoginVcode?.visibility = View.VISIBLE
        binding.tvVcodePhone?.text = loginOption.phone
        KeyboardUtil.hideKeyboard(this, binding.ivClose)
        binding.ctVcode.showSoftInput()
    }

    private fun setupListener() {
        binding.etPhoneRegion?.touchWithTrigger { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // On release, the view model's area data is observed and passed to the sheet as
                // display strings (first) and models (second).
                loginViewModel.showAreaBottomSheet().observe(this, {
                    showAreaBottomSheet(it.first, it.second)
                })
            }
        }
        // Returning true consumes every touch on this overlay, so the only effect is a keyboard
        // toggle for the phone field on ACTION_DOWN.
        binding.etFocusPhoneNumber?.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                KeyboardUtil.toggleKeyboard(binding.etPhoneNumber)
            }
            true
        }
        binding.etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including the setText("") clears, and passes the text
                // with the "sms" channel to checkLogin.
                loginViewModel.checkLogin(s.toString(), "sms")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        binding.ctVcode.setOnCompleteListener(object : CaptchaCodeTextView.OnCompleteListener {
            override fun onCompleted(code: String) {
                // Uses the same message rule as liveGetVcode. On an error the entered code is
                // reset and the message is alerted; on success the flow follows isChat.
                loginViewModel.validateCode(code).observe(this@LoginActivity, {
                    if (it.message == LoginViewModel.LoginOption.MSG_IS_LOADING) {
                        Loading.showLoading(this@LoginActivity)
                    } else {
                        if (!it.message.isNullOrEmpty()) {
                            Loading.hideLoading()
                            binding.ctVcode?.resetCode()
                            DialogFacade.showAlert(
                                this@LoginActivity,
                                it.message
                            )
                        } else {
                            Loading.hideLoading()
                            if (isChat) {
                                FeaturePageRouter.navigateOrderSupportChat(this@LoginActivity)
                                finish()
                            } else {
                                backResultEvent(intent)
                            }
                        }
                    }
                })
            }
        })
        // Reacts only when the label reads exactly the resend string, that is, after the countdown
        // has ended.
        binding.tvVcodeResend.touchWithTrigger {  view, event ->
            if (event.action == MotionEvent.ACTION_UP && view.text == ResourcesUtil.getString(R.string.resend)) {
                showResendBottomSheet()
            }
        }
    }

    private fun showResendBottomSheet() {
        // The same list serves as labels and item data, so the clicked label text itself is what
        // resendVcode receives.
        val data = listOf<String>(ResourcesUtil.getString(R.string.resend_by_sms), ResourcesUtil.getString(R.string.resend_by_voice))
        BaseBottomSheetFragment.newInstance(data, data).apply {
            onItemTextClickListener = object : BaseBottomSheetFragment.OnItemTextClickListener {
                override fun onItemClick(data: String) {
                    binding.ctVcode?.resetCode()
                    loginViewModel.resendVcode(data)
                }
            }
        }.show(supportFragmentManager, "sheet_resend_vcode")
    }

    internal fun showAreaBottomSheet(
        datas: List<String>,
        models: List<GlobalConfigModel>
    ) {
        BaseBottomSheetFragment.newInstance(datas, models).apply {
            setOnItemClickListener(object :
                BaseBottomSheetFragment.OnItemClickListener<GlobalConfigModel> {
                override fun onItemClick(
                    text: String,
                    data: GlobalConfigModel?
                ) {
                    // If no model comes back, the length limit falls back to 10 digits. The number
                    // is then cleared and the chosen model is stored in the view model.
                    binding.etPhoneRegion?.setText("+${data?.area}")
                    binding.etPhoneNumber?.filters = arrayOf(
                        InputFilter.LengthFilter(data?.digit ?: 10)
                    )
                    binding.etPhoneNumber?.setText("")
                    loginViewModel.setGlobalConfigModel(data)
                }
            })
        }.show(supportFragmentManager, "sheet_phone_region")
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
