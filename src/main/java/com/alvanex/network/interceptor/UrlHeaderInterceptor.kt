/*
 * Adds authorization, JSON content type, client version, device id and language headers from the
 * configuration to each outgoing request, then passes it on.
 */
package com.alvanex.network.interceptor

import com.alvanex.base.tools.SystemUtils
import com.alvanex.network.NetworkConfiguration
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Add the [NetworkConfiguration] information to the request headers.
 */

class UrlHeaderInterceptor(private val configuration: NetworkConfiguration) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        // addHeader appends, so a header of the same name already on the request is kept alongside
        // this one rather than replaced.
        requestBuilder.addHeader("Authorization", "JWT ${configuration.getToken()}")
        requestBuilder.addHeader("Content-Type", "application/json")

        requestBuilder.addHeader("X-Alvanex-Client", "Alvanex/${SystemUtils.versionName()}")

        requestBuilder.addHeader("X-Alvanex-Device", configuration.uuid())
        requestBuilder.addHeader("X-Alvanex-Lang", configuration.lang())

        // Rebuilds the URL unchanged, so the request keeps its original address.
        val newHttpUrl = request.url().newBuilder().build()
        val newRequest = requestBuilder.url(newHttpUrl).build()
        return chain.proceed(newRequest)
    }
}
