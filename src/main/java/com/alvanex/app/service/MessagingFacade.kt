/*
 * Registers and removes this device's Firebase push identity for the cached customer. pushRegister
 * reads the customer from CustomerCache. It then posts either a given token, or the instance id
 * fetched through getInstanceId, to the combine API under the key fcmToken. getInstanceId turns
 * Firebase's callback Task into a suspending call. Errors from the posts are printed and
 * swallowed.
 */
package com.alvanex.app.service

import android.util.Log
import com.google.firebase.iid.FirebaseInstanceId
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.di.Injection
import com.alvanex.monitor.MonitorFacade
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object MessagingFacade {

    private const val TAG = "MessagingFacade"

    suspend fun pushRegister(token: String? = null) {
        // Without a cached customer or its id there is nobody to register against, so the call
        // ends silently.
        val customer = CustomerCache.getCustomerSuspend() ?: return
        val customerId = customer.id ?: return
        val combineApi = Injection.provideCombineApi()
        // A token passed in, as from onNewToken, is posted as is and the method returns without
        // asking Firebase.
        if (token != null) {
            try {
                Log.i(TAG, "message token = $token")
                combineApi.postApnFcm(customerId, mapOf("fcmToken" to token))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        try {
            val id = getInstanceId()
            Log.i(TAG, "message instance id = $id")
            // An empty string is what getInstanceId yields on failure, so nothing is posted for
            // it.
            if (id.isNotEmpty()) {
                combineApi.postApnFcm(customerId, mapOf("fcmToken" to id))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resumes with the token on success, and with an empty string when the Task fails or
     * getInstance throws; a thrown exception is also reported to MonitorFacade.
     */
    private suspend fun getInstanceId(): String = suspendCoroutine {
        try {
            FirebaseInstanceId.getInstance().instanceId
                    .addOnCompleteListener { task ->
                        if (!task.isSuccessful) {
                            return@addOnCompleteListener
                        }
                        val token = task.result?.token
                        if (token != null) {
                            it.resume(token)
                        }
                    }.addOnFailureListener { ex ->
                        ex.printStackTrace()
                        it.resume("")
                    }
        } catch (e: Exception) {
            e.printStackTrace()
            MonitorFacade.captureException(e)
            it.resume("")
        }
    }

    /**
     * deleteInstanceId runs on the calling thread; the result is true if it returns and false if
     * it throws.
     */
    suspend fun pushUnregister(): Boolean = suspendCoroutine {
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId()
            it.resume(true)
        } catch (e: Exception) {
            e.printStackTrace()
            MonitorFacade.captureException(e)
            it.resume(false)
        }
    }
}
