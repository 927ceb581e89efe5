/*
 * Declares the auth operations as Single-returning calls: getting a vcode by phone and method,
 * logging in with phone and vcode, fetching a customer by id and resetting the token.
 */
package com.alvanex.app.features.login.repository

import com.alvanex.app.model.UserInformation
import com.alvanex.base.model.Customer

import io.reactivex.rxjava3.core.Single

interface AuthRepository {
    fun getVcode(phone: String, method: String): Single<Any>
    fun login(phone: String, vcode: String): Single<UserInformation>
    fun getCustomer(customerId: String): Single<Customer>
    fun resetToken(): Single<UserInformation>
}
