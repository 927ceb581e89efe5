/*
 * Opens the support chat in a web view once a token has been fetched. The work runs in
 * lifecycleScope after the web view is set up, so it stops when the activity is destroyed. The
 * token is added as a query parameter to EnvNetwork.CHAT_URL.
 */
package com.alvanex.app.features.support.chat

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alvanex.app.R
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.databinding.ActivitySupportChatBinding
import com.alvanex.app.features.BaseWebActivity
import com.alvanex.app.features.support.OrderSupportUseCase
import com.alvanex.app.listener.parseByBuzNetwork
import com.alvanex.base.view.DialogFacade
import com.alvanex.network.EnvNetwork
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Support chat: for a logged-in customer it asks for a chat token and opens the chat page with it.
 * Without a customer, or when the token request fails, the page closes.
 */
class ChatActivity : BaseWebActivity() {

    companion object {
        const val ACTIVITY_NAME = "com.alvanex.app.features.support.chat.ChatActivity"
    }

    private lateinit var binding: ActivitySupportChatBinding

    @Inject
    lateinit var useCase: OrderSupportUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySupportChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.get_help)
        setupWebView(binding.wvChat)
        lifecycleScope.launch {
            if (CustomerCache.getCustomerSuspend() == null) {
                finish()
                return@launch
            }
            try {
                val token = useCase.getSupportChatToken()
                // appendQueryParameter encodes the token, so any reserved characters in it reach
                // the page intact.
                binding.wvChat.loadUrl(
                    Uri.parse(EnvNetwork.CHAT_URL).buildUpon().appendQueryParameter("token", token).toString()
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure shows the parsed message, or an empty one if there is none,
                // and the alert's callback closes the page.
                DialogFacade.showAlert(this@ChatActivity, e.parseByBuzNetwork().message.orEmpty()) { finish() }
            }
        }
    }
}
