/*
 * Registers the cached customer's push token with the backend and with OneSignal, and deletes the
 * Firebase instance ID on unregister. pushRegister uses a supplied token or else suspends on
 * getInstanceId, which bridges the Firebase task listeners into a coroutine. Lookup failures
 * become an empty string or false instead of exceptions.
 */
package com.alvanex.app.message

import com.google.firebase.iid.FirebaseInstanceId
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.di.Injection
import com.alvanex.app.message.onesignal.OneSignalFacade
import com.alvanex.monitor.MonitorFacade
import com.alvanex.monitor.log.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object MessagingFacade {
    private const val TAG = "MessagingFacade"

    suspend fun pushRegister(token: String? = null) {
        CustomerCache.getCustomerSuspend()?.id?.let { customerId ->
            Logger.i(TAG, "customerId = $customerId")

            val api = Injection.provideCombineApi()

            try {
                // A caller-supplied token is posted as is and skips the Firebase lookup.
                if (token != null) {
                    Logger.i(TAG, "message token = $token")
                    api.postApnFcm(customerId, mapOf("fcmToken" to token))
                } else {
                    val instanceId = getInstanceId()

                    Logger.i(TAG, "message instance id = $instanceId")
                    // An empty id means the lookup failed, so nothing is posted.
                    if (instanceId.isNotEmpty()) {
                        api.postApnFcm(customerId, mapOf("fcmToken" to instanceId))
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // Runs even when the backend post threw, because the catch above swallows the error.
            OneSignalFacade.registerOneSignal(customerId)
        }
    }

    internal suspend fun getInstanceId() = suspendCoroutine<String> {
        try {
            FirebaseInstanceId.getInstance().instanceId
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        // An unsuccessful task does not resume from this listener; a failure
                        // resumes through the failure listener below.
                        return@addOnCompleteListener
                    }

                    task.result?.token?.let { token ->
                        it.resume(token)
                    }
                }
                .addOnFailureListener { ex ->
                    ex.printStackTrace()
                    it.resume("")
                }
        } catch (ex: Exception) {
            ex.printStackTrace()
            MonitorFacade.captureException(ex)
            it.resume("")
        }
    }

    suspend fun pushUnregister() = suspendCoroutine<Boolean> {
        try {
            // deleteInstanceId is a blocking call, and the result resumes synchronously inside
            // suspendCoroutine.
            FirebaseInstanceId.getInstance().deleteInstanceId()
            it.resume(true)
        } catch (ex: Exception) {
            ex.printStackTrace()
            MonitorFacade.captureException(ex)
            it.resume(false)
        }
    }
}
