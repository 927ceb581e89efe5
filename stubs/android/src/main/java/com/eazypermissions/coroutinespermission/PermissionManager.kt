// Stand-in for com.eazypermissions.coroutinespermission.PermissionManager (com.sagar:coroutinespermission),
// which no registry serves: asks for runtime permissions through a headless child fragment and the
// Activity Result API, and suspends until the answer.
package com.eazypermissions.coroutinespermission

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.eazypermissions.common.model.PermissionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

object PermissionManager {

    private const val TAG = "com.eazypermissions.PermissionManager"

    /**
     * Granted when all [permissions] are held or the user grants them; ShowRational (without asking)
     * when one is missing and the system says to explain it first; otherwise asks, and answers
     * PermissionDenied or, when the system will not ask again, PermissionDeniedPermanently.
     */
    suspend fun requestPermissions(
        fragment: Fragment,
        requestCode: Int,
        vararg permissions: String
    ): PermissionResult = withContext(Dispatchers.Main) {
        val context = fragment.requireContext()
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        when {
            missing.isEmpty() -> PermissionResult.PermissionGranted(requestCode)
            missing.any { fragment.shouldShowRequestPermissionRationale(it) } ->
                PermissionResult.ShowRational(requestCode)
            else -> suspendCancellableCoroutine { cont ->
                val request = PermissionRequestFragment()
                request.permissions = missing.toTypedArray()
                request.onResult = { grants ->
                    val denied = missing.filter { grants[it] != true }
                    val result = when {
                        denied.isEmpty() -> PermissionResult.PermissionGranted(requestCode)
                        denied.any { fragment.shouldShowRequestPermissionRationale(it) } ->
                            PermissionResult.PermissionDenied(requestCode, denied)
                        else -> PermissionResult.PermissionDeniedPermanently(requestCode, denied)
                    }
                    if (cont.isActive) cont.resume(result)
                }
                cont.invokeOnCancellation { request.onResult = null }
                fragment.childFragmentManager.beginTransaction()
                    .add(request, "$TAG.$requestCode")
                    .commitAllowingStateLoss()
            }
        }
    }

    /** Asks once in onCreate and removes itself when the answer comes. */
    class PermissionRequestFragment : Fragment() {
        internal var permissions: Array<String> = emptyArray()
        internal var onResult: ((Map<String, Boolean>) -> Unit)? = null

        private val launcher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
                onResult?.invoke(grants)
                onResult = null
                removeSelf()
            }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Recreated after a configuration change or process death: nobody waits for an answer.
            if (onResult == null || savedInstanceState != null) removeSelf() else launcher.launch(permissions)
        }

        private fun removeSelf() {
            if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
