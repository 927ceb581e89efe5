/*
 * Retrofit declarations of the login flow as RxJava Singles: request a code, exchange it for
 * UserInformation, fetch a customer, and renew the token. Each request is sent when its Single is
 * subscribed.
 */
package com.alvanex.app.restapi

import com.alvanex.app.model.UserInformation
import com.alvanex.base.model.Customer
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Login by phone code, behind AuthRemoteImpl.
 */
interface AuthRestApi {

    /** Body: phone, method (sms or voice). */
    @POST("auth/vcode")
    fun getVcode(@Body params: Map<String, String>): Single<Any>

    /** Body: phone, vcode. */
    @POST("auth/login")
    fun login(@Body params: Map<String, String>): Single<UserInformation>

    /**
     * Same path as CombineRestApi.getCustomer, here returned as a Single.
     */
    @GET("customers/{customerId}")
    fun getCustomer(@Path("customerId") customerId: String): Single<Customer>

    /** A new token for the customer of the token sent. */
    @POST("auth/token")
    fun resetToken(): Single<UserInformation>
}
