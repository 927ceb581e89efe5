/*
 * Lets the user type a custom tip, pre-filled with "2", and returns it as the string extra
 * "checkout_tips_enter", which TipsActivity reads in onActivityResult. onCreate must inflate the
 * binding before the listeners and onResume use its views.
 */
package com.alvanex.app.features.checkout.tips

import android.os.Bundle
import android.text.InputFilter
import android.view.MotionEvent
import com.alvanex.app.databinding.ActivityTipsEnterBinding
import com.alvanex.base.BaseActivity
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.filter.MoneyInputFilter
import com.alvanex.base.inputmanager.KeyboardUtil

class TipsEnterActivity: BaseActivity() {
    private lateinit var binding: ActivityTipsEnterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTipsEnterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.etTips.setText("2")

        setupViewAndListener()
    }

    override fun onResume() {
        super.onResume()
        KeyboardUtil.showKeyboard(this, binding.etTips)
    }

    private fun setupViewAndListener() {
        binding.etTips?.filters = arrayOf<InputFilter>(MoneyInputFilter())

        binding.etFocusTips?.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                KeyboardUtil.toggleKeyboard(binding.etTips)
            }
            // Returning true consumes every touch on this view, so its own touch handling never
            // runs; only ACTION_DOWN toggles the keyboard.
            return@setOnTouchListener true
        }

        binding.btnSaveTips.clickWithTrigger {
            binding.etTips.text.toString().let {
                // Only emptiness is checked; whitespace-only text is still returned and is dropped
                // by TipsActivity's blank check.
                if (it.isNotEmpty()) {
                    intent.putExtra("checkout_tips_enter", it)
                    backResultEvent(intent)
                }
            }
        }
    }
}
