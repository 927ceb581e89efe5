package com.alvanex.network.adapter

import com.alvanex.network.resource.parseByNetwork
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

/**
 * RxJava 3 call adapters whose Single errors reach subscribers as parseByNetwork maps them: a
 * server NetworkError as is, a failed connection as a NetworkException with the load-failed text.
 */
class Rx3ErrorCallAdapterFactory private constructor() : CallAdapter.Factory() {

    private val original = RxJava3CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        @Suppress("UNCHECKED_CAST")
        val wrapped = original.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
        return object : CallAdapter<Any, Any> {
            override fun responseType(): Type = wrapped.responseType()

            override fun adapt(call: Call<Any>): Any {
                val adapted = wrapped.adapt(call)
                return if (adapted is Single<*>) {
                    adapted.onErrorResumeNext { Single.error(it.parseByNetwork {}) }
                } else {
                    adapted
                }
            }
        }
    }

    companion object {
        fun create() = Rx3ErrorCallAdapterFactory()
    }
}
