/*
 * Reads each response body into a string, checks it by status code, and rebuilds the response
 * around that string so later readers still get the content. On 200, 201, 204 and 401, a body that
 * parses as a NetworkError with a code is reported to the monitor and thrown. On those same codes
 * an empty body is thrown as RESPONSE_BODY_EMPTY, except on 204. Every other status is reported,
 * and thrown only when its body parses. NetworkError is an IOException, the type intercept
 * declares.
 */
package com.alvanex.network.interceptor

import com.google.gson.GsonBuilder
import com.alvanex.monitor.EventLevel
import com.alvanex.monitor.MonitorEvent
import com.alvanex.monitor.MonitorFacade
import com.alvanex.network.resource.ErrorCode
import com.alvanex.network.resource.HttpStatus
import com.alvanex.network.resource.NetworkError
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class HttpStatusInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // string() reads and closes the body, so it can be read only once; the rebuilt response
        // below carries this copy instead.
        var content = response.body()?.string()
        // For example, a 200 with {"code":"x"} throws, a 200 with an empty body throws
        // RESPONSE_BODY_EMPTY, and a 404 with an HTML page is reported and then returned.
        when (response.code()) {
            HttpStatus.HTTP_OK, HttpStatus.HTTP_CREATED -> handleHttpSuccess(
                response,
                content
            )
            HttpStatus.HTTP_NO_CONTENT -> handleHttpSuccess(
                response,
                content
            )
            HttpStatus.HTTP_AUTH_FAILED -> handleAuthFailed(
                response,
                content
            )
            HttpStatus.HTTP_NOT_FOUND -> handleHttpError(
                response,
                content
            )
            HttpStatus.HTTP_BAD_GATEWAY ->{
                handleHttpError(
                    response,
                    content
                )
            }
            HttpStatus.HTTP_INTERNAL_SERVER_ERROR -> handleHttpError(
                response,
                content
            )
            else -> handleHttpError(
                response,
                content
            )
        }
        // The fresh body keeps the original media type.
        return response.newBuilder().body(
            ResponseBody.create(
                response.body()?.contentType(), content
            )
        ).build()
    }

    /**
     * A 401 follows the success rules: an empty body fails as RESPONSE_BODY_EMPTY, and a body
     * without a code passes through.
     */
    private fun handleAuthFailed(resp: Response, respContent: String?) { //Response COntent是response.body的拷贝
        handleHttpSuccess(
            resp,
            respContent
        )
    }

    private fun handleHttpSuccess(resp: Response, respContent: String?) {
        var handledErr: NetworkError? = null
        try {
            // Non-JSON bodies make Gson throw, and that is swallowed; a null or empty string
            // parses to null, so handledErr stays null either way.
            val gson = GsonBuilder().create()
            handledErr = gson.fromJson(
                respContent,
                NetworkError::class.java
            )
        } catch (e: Exception) {
        }
        if (handledErr != null && handledErr.code != null) {
            val event = MonitorEvent("code: ${handledErr.code}")
            event.extras = mapOf<String, Any>(
                "message" to (handledErr.message ?: ""),
                "URL" to resp.request().url() ,
                "statusCode" to resp.code() ,
                "reqDetails" to resp.request().toString() ,
                "respDetails" to (respContent ?: resp.toString())
            )
            event.level = EventLevel.INFO
            MonitorFacade.captureEvent(event)
            throw handledErr
        } else {
            // A missing or empty body fails, except on 204, which carries no body.
            if (resp.code() != HttpStatus.HTTP_NO_CONTENT && (respContent == null || respContent.isEmpty())) {
                throw NetworkError(ErrorCode.RESPONSE_BODY_EMPTY)
            }
        }
    }

    /**
     * Parses, then always reports; it throws only when parsing produced an object, even one with
     * no code.
     */
    private fun handleHttpError(resp: Response, respContent: String?) {
        var handledErr: NetworkError? = null
        try {
            val gson = GsonBuilder().create()
            handledErr = gson.fromJson(
                respContent,
                NetworkError::class.java
            )
        } catch (e: Exception) {

        }
        val event = MonitorEvent("code: ${handledErr?.code ?: "Not From Server Error"}")
        event.level = EventLevel.INFO
        event.extras = mapOf<String, Any>(
            "message" to (handledErr?.message ?: ""),
            "URL" to resp.request().url() ,
            "statusCode" to resp.code() ,
            "reqDetails" to resp.request().toString() ,
            "respDetails" to (respContent ?: resp.toString())
        )
        MonitorFacade.captureEvent(event)
        if (handledErr != null) {
            throw handledErr
        }
    }
}
