/*
 * Runs phone-number login: it picks a region config from the latest saved address, checks the
 * typed number with libphonenumber, requests a verification code, then logs in with a 4-digit code
 * and stores the token and customer. Each step reports through LoginOption values on LiveData.
 * globalConfig (area code and digit count) and phoneText are shared state, so a region must be set
 * through initCountryArea or setGlobalConfigModel before checkLogin. A number must also pass
 * checkLogin before validateCode or resendVcode, because both rebuild the number from phoneText.
 * One RxJava interval drives the resend countdown; it restarts after each code request or
 * rate-limit error and is disposed in onCleared.
 */
package com.alvanex.app.features.login

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.alvanex.app.R
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.features.address.AddressDao
import com.alvanex.app.features.login.repository.AuthUseCase
import com.alvanex.app.model.UserInformation
import com.alvanex.base.model.Customer
import com.alvanex.base.model.GlobalConfigModel
import com.alvanex.base.tools.AssetUtils
import com.alvanex.base.viewmodel.BaseViewModel
import com.alvanex.map.model.FormatUserAddress
import com.alvanex.monitor.MonitorFacade
import com.alvanex.network.resource.NetworkError
import com.alvanex.style.ResourcesUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableSingleObserver

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel @Inject constructor(
    val addressDao: AddressDao,
    val useCase: AuthUseCase
) : BaseViewModel() {

    /**
     * Holds the single countdown subscription; countdownVcode disposes the old one before
     * replacing it, so only one timer posts at a time.
     */
    private var intervalUnsubscribe: Disposable? = null
    /**
     * Stays null until a number passes validation in checkLogin.
     */
    private var phoneText: String? = null

    val liveCountdown = MutableLiveData<LoginOption>()
    private var globalConfig: GlobalConfigModel = GlobalConfigModel()
    val liveGetVcode = MutableLiveData<LoginOption>()
    private var listRegions: List<GlobalConfigModel> = listOf()

    private fun validatePhoneNumber(phone: String): Boolean =
        try {
            // Builds an international string from the area code and the local digits, e.g. area
            // "1" and "2025550123" give "+12025550123". Any parse exception makes the result
            // false.
            val phoneNumber = PhoneNumberUtil.getInstance().parse("+" + globalConfig.area + phone, globalConfig.area)
            PhoneNumberUtil.getInstance().isValidNumber(phoneNumber)
        } catch (e: Exception) {
            false
        }

    fun checkLogin(text: String?, type: String) {
        text ?: return
        // Input shorter than 9 characters is ignored, so nothing is posted while the user is still
        // typing.
        if (text.length < 9) {
            return
        }
        if (validatePhoneNumber(text)) {
            liveGetVcode.postValue(LoginOption(LoginOption.MSG_IS_LOADING))
            phoneText = text
            getVcode("+" + globalConfig.area + text, type)
        } else if (text.length == globalConfig.digit) {
            liveGetVcode.postValue(LoginOption(ResourcesUtil.getString(R.string.error_invalid_phone_number)))
        }
    }

    fun getVcode(text: String?, type: String) {
        text ?: return
        useCase.getVcode(object : DisposableSingleObserver<Any>() {
            override fun onSuccess(t: Any) {
                // A null message marks success; the phone field carries the display form "+area
                // number" with a space, and tooMany is false.
                liveGetVcode.postValue(LoginOption(null, "+" + globalConfig.area + " " + phoneText, false))
                countdownVcode(30)
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                if (e is NetworkError) {
                    handleNetworkError(e, liveGetVcode, text)
                } else {
                    liveGetVcode.postValue(LoginOption("network error"))
                    MonitorFacade.captureException(Exception("network error"), mapOf("phone" to text, "type" to type))
                }
            }
        }, AuthUseCase.Params(text, type, ""))
    }

    /**
     * Results go to the per-call LiveData created by validateCode, not to liveGetVcode.
     */
    private fun login(text: String?, code: String, liveCode: MutableLiveData<LoginOption>) {
        text ?: return

        useCase.login(object : DisposableSingleObserver<UserInformation>() {
            override fun onSuccess(t: UserInformation) {
                saveToken(t, liveCode)
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                if (e is NetworkError) {
                    handleNetworkError(e, liveCode, text)
                } else {
                    liveCode.postValue(LoginOption("network error"))
                    MonitorFacade.captureException(Exception("network error"), mapOf("phone" to text))
                }
            }

        }, AuthUseCase.Params(text, "", code))
    }

    private fun saveToken(t: UserInformation, liveCode: MutableLiveData<LoginOption>) {
        // getCustomer runs only after the token has been saved inside the same coroutine.
        viewModelScope.launch {
            CustomerCache.saveToken(t.token)
            getCustomer(t.id, liveCode)
        }
    }

    private fun getCustomer(customerId: String?, liveCode: MutableLiveData<LoginOption>) {
        customerId ?: return
        useCase.getCustomer(object : DisposableSingleObserver<Customer>() {
            override fun onSuccess(t: Customer) {
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        CustomerCache.saveCustomer(t)
                    }
                    // The null message, which signals that login is complete, is posted only after
                    // the customer has been written on the IO dispatcher.
                    liveCode.postValue(LoginOption(null))
                }
            }

            override fun onError(e: Throwable) {
                liveCode.postValue(LoginOption("network error"))
                MonitorFacade.captureException(Exception("network error"), mapOf("customerId" to customerId))
            }
        }, customerId)
    }

    private fun handleNetworkError(
        t: NetworkError,
        liveCode: MutableLiveData<LoginOption>,
        phone: String
    ) {
        when {
            // For a rate limit, "remaining" is read as a Double and truncated to whole seconds,
            // e.g. 42.7 becomes 42. If the cast fails, the wait stays 0. The countdown then starts
            // and the reply is posted with tooMany true.
            t.code == "too-many-requests" && t.details != null -> {
                var waiting = 0
                try {
                    waiting = (t.details?.get("remaining") as Double?)?.toInt() ?: 0
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                countdownVcode(waiting)
                liveCode.postValue(
                    LoginOption(
                        ResourcesUtil.getString(R.string.error_too_many_requests, waiting),
                        "+" + globalConfig.area + " " + phoneText,
                        true
                    )
                )
            }

            t.code == "auth-failed" -> {
                liveCode.postValue(LoginOption(ResourcesUtil.getString(R.string.error_auth_failed)))
            }

            else -> {
                liveCode.postValue(LoginOption(t.message ?: "network error"))
                // The failure is sent to monitoring only when the server gave no message.
                if (t.message == null)
                    MonitorFacade.captureException(Exception("network error"), mapOf("phone" to phone))
            }
        }
    }

    private fun countdownVcode(waiting: Int) {
        intervalUnsubscribe?.dispose()
        // The interval emits 0, 1, 2 and so on from the start, and the maps turn these into
        // waiting-1, waiting-2 and onward. With waiting 30 the first tick shows 29, and the tick
        // that reaches 0 disposes the timer and shows plain "resend". With waiting 0 the first
        // value is -1, so the timer stops at once. postValue is used because ticks arrive off the
        // main thread.
        intervalUnsubscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
            .map {
                it + 1
            }
            .map {
                waiting - it
            }
            .distinct()
            .subscribe {
                var resent = ResourcesUtil.getString(R.string.resend)
                if (it > 0) {
                    resent = ResourcesUtil.getString(R.string.wait_seconds, it) + " " + resent
                } else {
                    intervalUnsubscribe?.dispose()
                }
                liveCountdown.postValue(LoginOption(null, null, false, resent))
            }
    }

    fun initCountryArea(lifecycleOwner: LifecycleOwner): LiveData<Pair<GlobalConfigModel, List<GlobalConfigModel>>> {
        val liveGlobalData = MutableLiveData<Pair<GlobalConfigModel, List<GlobalConfigModel>>>()
        // Recomputes the region every time the latest address changes while the owner is active.
        // It falls back to "US" when there is no address or its country is not in the asset table.
        addressDao.liveAddressLatest().observe(lifecycleOwner, object : Observer<FormatUserAddress?> {
            override fun onChanged(t: FormatUserAddress?) {
                val regionConfig: Map<String, Map<String, Any>>? = AssetUtils.getCountry()
                val code = t?.country ?: "US"
                var targetRegion: Map<String, Any>? = regionConfig?.get(code)
                if (targetRegion == null) {
                    targetRegion = regionConfig?.get("US")
                }
                // Throws if neither the address country nor "US" is found in the table.
                globalConfig = GlobalConfigModel(targetRegion!!)
                regionConfig?.let {
                    listRegions = it.values.map { value -> GlobalConfigModel(value) }
                }
                liveGlobalData.value = Pair(globalConfig, listRegions)
            }
        })
        return liveGlobalData
    }

    fun showAreaBottomSheet(): LiveData<Pair<List<String>, List<GlobalConfigModel>>> {
        val region = MutableLiveData<Pair<List<String>, List<GlobalConfigModel>>>()
        // Sorted by digit count, descending. The labels "name +area" follow the same order as the
        // returned list, so a picked label index selects the matching config.
        val tempListRegions = listRegions.sortedByDescending { it.digit }
        region.value = Pair(tempListRegions.map {
            "${it.name} +${it.area}"
        }, tempListRegions)
        return region
    }

    fun setGlobalConfigModel(data: GlobalConfigModel?) {
        // Null resets to a default GlobalConfigModel.
        globalConfig = data ?: GlobalConfigModel()
    }

    fun validateCode(code: String?): LiveData<LoginOption> {
        val liveCode = MutableLiveData<LoginOption>()
        // Only a code of exactly 4 characters starts login; otherwise the returned LiveData never
        // emits.
        if (code != null && code.length == 4) {
            liveCode.postValue(LoginOption(LoginOption.MSG_IS_LOADING))
            login("+" + globalConfig.area + phoneText, code, liveCode)
        }
        return liveCode
    }

    fun resendVcode(text: String) {
        // The tapped label is compared against localized strings to choose the "sms" or "call"
        // channel. checkLogin then runs again, which re-validates the stored number and restarts
        // the countdown.
        if (text == ResourcesUtil.getString(R.string.resend_by_sms)) {
            checkLogin(phoneText, "sms")
        }
        if (text == ResourcesUtil.getString(R.string.resend_by_voice)) {
            checkLogin(phoneText, "call")
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown so it does not keep posting after the ViewModel is gone.
        intervalUnsubscribe?.dispose()
    }

    /**
     * A null message means success, MSG_IS_LOADING means a request is in progress, and any other
     * text is an error to show. countdown is filled only for liveCountdown.
     */
    data class LoginOption(
        val message: String?,
        var phone: String? = null,
        var tooMany: Boolean = false,
        var countdown: String? = null
    ) {
        companion object {
            val MSG_IS_LOADING = "loading"
        }
    }
}
