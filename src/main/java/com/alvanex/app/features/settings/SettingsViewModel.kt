/*
 * Drives the settings screen. It publishes a login or logout label and the current language
 * through liveData, clears the cached customer on logout, and sends user feedback. Both
 * initSettings and logout end in changeSettings, which posts a new SettingsOption whose label
 * depends only on whether a token is present. Feedback input is checked for empty text and phone
 * before a request runs inside flowLoading, whose error handler shows the parsed message.
 */
package com.alvanex.app.features.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alvanex.app.R
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.listener.parseByBuzNetwork
import com.alvanex.app.model.FeedbackReq
import com.alvanex.app.restapi.CombineRestApi
import com.alvanex.base.extension.flowLoading
import com.alvanex.base.view.DialogFacade
import com.alvanex.base.viewmodel.BaseViewModel
import com.alvanex.network.resource.NetworkError
import com.alvanex.style.LocaleUtil
import com.alvanex.style.ResourcesUtil
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsViewModel @Inject constructor(
    private val repository: CombineRestApi
) : BaseViewModel() {

    data class SettingsOption(
        val loginLabel: String? = null,
        val lang: String? = null
    )

    val liveData = MutableLiveData<SettingsOption>()

    var isLogoutSuccess: Boolean = true   // 退出成功,false请求中loading

    fun initSettings() {
        viewModelScope.launch(Dispatchers.IO) {
            val token = CustomerCache.getToken()
            val lang = LocaleUtil.getLanguage()
            changeSettings(token, lang)
        }
    }

    fun logout() {
        viewModelScope.launch {
            // Set to false before the IO clear so readers see false while the cache is being
            // cleared. It returns to true only after the new label is posted.
            isLogoutSuccess = false
            withContext(Dispatchers.IO) {
                CustomerCache.clearWithLogoutSuspend()
            }
            val lang = LocaleUtil.getLanguage()

            changeSettings(null, lang)
            isLogoutSuccess = true
        }
    }

    private fun changeSettings(token: String?, lang: String?) {
        // postValue is used because initSettings calls this from an IO thread. A null token gives
        // the login label, as after logout. An empty token string still gives the logout label.
        liveData.postValue(SettingsOption(
            loginLabel = if (token == null) ResourcesUtil.getString(R.string.login) else ResourcesUtil.getString(R.string.logout),
            lang = lang
        ))
    }

    fun submitSubject(context: ComponentActivity, content: String?, phone: String?, back: () -> Unit = {}) {
        // Content is checked before phone, so only the first failing check alerts. The request
        // launches only when both are non-empty.
        if (content.isNullOrEmpty()) {
            DialogFacade.showAlert(context, R.string.feedback_alert_text)
            return
        }
        if (phone.isNullOrEmpty()) {
            DialogFacade.showAlert(context, R.string.feedback_alert_phone)
            return
        }
        viewModelScope.launch {
            // Each value the flow emits shows the received alert. back is passed as that alert's
            // trailing callback rather than called here.
            createTicket(context, content, phone).collectLatest {
                DialogFacade.showAlert(
                    context = context,
                    message = ResourcesUtil.getString(R.string.ticket_received)
                ) {
                    back()
                }
            }
        }
    }

    private fun createTicket(
        context: ComponentActivity,
        content: String, phone: String
    ): Flow<NetworkError?> {

        val req = FeedbackReq(
            faq = "general-feedback", text = content, phone = phone
        )

        return context.flowLoading({ e ->
            e.parseByBuzNetwork().apply {
                // A null message falls back to an empty string, so the alert is still shown.
                DialogFacade.showAlert(context, message ?: "")
            }
        }) {
            emit(repository.imageFeedback(parameter = req))
        }
    }

}
