/*
 * Implements AuthRepository by forwarding each call to AuthRestApi. The phone-based calls first
 * pack their arguments into string maps; customer lookup and token reset pass straight through, so
 * each result is the API's own Single.
 */
package com.alvanex.app.features.login.repository

import com.alvanex.app.model.UserInformation
import com.alvanex.app.restapi.AuthRestApi
import com.alvanex.base.model.Customer

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

class AuthRemoteImpl @Inject constructor(private val restApi: AuthRestApi) :
    AuthRepository {

    override fun getVcode(phone: String, method: String): Single<Any> {
        val params = HashMap<String, String>()
        params["phone"] = phone
        params["method"] = method
        return restApi.getVcode(params)
    }

    override fun login(phone: String, vcode: String): Single<UserInformation> {
        // The code is sent under the key vcode, next to phone.
        val params = HashMap<String, String>()
        params["phone"] = phone
        params["vcode"] = vcode
        return restApi.login(params)
    }

    override fun getCustomer(customerId: String): Single<Customer> {
        return restApi.getCustomer(customerId)
    }

    override fun resetToken(): Single<UserInformation> {
        return restApi.resetToken()
    }
}
