/*
 * Builds Retrofit service proxies for a caller-chosen interface, pointed either at a maps host or
 * at the app's own API host. Both public entry points first make a logging interceptor and an
 * OkHttp client from the debug flag and the network configuration. They then hand that client to a
 * Retrofit builder with the same RxJava 3 error call adapter and Gson-based converter. No state is
 * kept, so every call builds a fresh client.
 */
package com.alvanex.network.restapi

import com.google.gson.Gson
import com.alvanex.network.EnvNetwork
import com.alvanex.network.NetworkConfiguration
import com.alvanex.network.adapter.Rx3ErrorCallAdapterFactory
import com.alvanex.network.converter.LocalConverterFactory
import com.alvanex.network.interceptor.HttpStatusInterceptor
import com.alvanex.network.interceptor.UrlHeaderInterceptor
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * The type parameter is the service interface handed to Retrofit, so one factory instance produces
 * services of that type only.
 */
class RemoteRestApiFactory<T> {

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so a value set through the
     * override property must end with one.
     */
    fun makeGoogleMapsRestApi(
        isDebug: Boolean,
        configuration: NetworkConfiguration,
        tClass: Class<T>,
        gson: Gson
    ): T {
        val loggingInterceptor = makeLoggingInterceptor(isDebug)
        val okHttpClient = makeOkHttpClient(loggingInterceptor, configuration, isDebug)
        // The base URL is fixed and does not depend on isDebug. Only the logging level and the
        // read timeout change with it. The system property alvanex.maps.url points it elsewhere.
        val retrofit =
            Retrofit.Builder()
                .baseUrl(System.getProperty("alvanex.maps.url") ?: "https://maps.google.com/")
                .client(okHttpClient)
                .addCallAdapterFactory(Rx3ErrorCallAdapterFactory.create())
                .addConverterFactory(LocalConverterFactory.create(gson))
                .build()
        return retrofit.create(tClass)
    }

    fun makeRemoteRestApi(
        isDebug: Boolean,
        configuration: NetworkConfiguration,
        tClass: Class<T>,
        gson: Gson
    ): T {
        val loggingInterceptor = makeLoggingInterceptor(isDebug)
        val okHttpClient = makeOkHttpClient(loggingInterceptor, configuration, isDebug)
        return makeRemoteRestApi(isDebug, okHttpClient, tClass, gson)
    }

    private fun makeRemoteRestApi(
        isDebug: Boolean,
        okHttpClient: OkHttpClient,
        tClass: Class<T>,
        gson: Gson
    ): T {
        // Debug builds use the development host and release builds use the production host, unless
        // the system property alvanex.api.url names another.
        val url = System.getProperty("alvanex.api.url") ?: if (isDebug) EnvNetwork.DEV_URL else EnvNetwork.REL_URL
        val retrofit =
            Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addCallAdapterFactory(Rx3ErrorCallAdapterFactory.create())
                .addConverterFactory(LocalConverterFactory.create(gson))
                .build()
        return retrofit.create(tClass)
    }

    private fun makeOkHttpClient(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        configuration: NetworkConfiguration,
        isDebug: Boolean
    ): OkHttpClient {

        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(myX509TrustManager), null)

        // Application interceptors run in the order they are added, so the logger is outermost: it
        // records the request before the other two interceptors touch it, and the response after
        // they have handled it.
        val builder = OkHttpClient.Builder()
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(UrlHeaderInterceptor(configuration))
            .addInterceptor(HttpStatusInterceptor())

        // Connection failures reach the caller instead of being retried silently; debug builds
        // allow a 60 second read, release builds 10.
        return builder
            .retryOnConnectionFailure(false)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(if (isDebug) 60 else 10, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Release builds log nothing, while debug builds log headers and full bodies.
     */
    private fun makeLoggingInterceptor(isDebug: Boolean): HttpLoggingInterceptor {
        val logging = HttpLoggingInterceptor()
        logging.setLevel(
            if (isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        )
        return logging
    }
}
