/*
 * Screen for editing the checkout comment. The current text arrives in the "checkout_comments"
 * extra, and when save is clicked the edited text is sent back under the same key through
 * backResultEvent.
 */
package com.alvanex.app.features.checkout.comment

import android.os.Bundle
import com.alvanex.app.databinding.ActivityCheckoutCommentBinding
import com.alvanex.base.BaseActivity
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.inputmanager.KeyboardUtil

class CommentActivity : BaseActivity() {

    private lateinit var binding: ActivityCheckoutCommentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckoutCommentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val comment = intent.getStringExtra("checkout_comments") ?: ""
        binding.etComment?.setText(comment)
        setupListener()
    }

    override fun onResume() {
        super.onResume()
        // Showing the keyboard in onResume rather than onCreate opens it again each time the
        // screen returns to the foreground.
        KeyboardUtil.showKeyboard(this, binding.etComment)
    }

    private fun setupListener() {
        binding.btnSaveComment?.clickWithTrigger {
            // The launching intent itself is reused as the result, so any other extras it carries
            // travel back too.
            val intent = intent.putExtra(
                "checkout_comments",
                binding.etComment?.text.toString()
            )
            backResultEvent(intent)
        }

    }
}
