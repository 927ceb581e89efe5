// Stand-in for com.eazypermissions.common.model.PermissionResult (com.sagar:coroutinespermission), which no
// registry serves: the four outcomes of PermissionManager.requestPermissions.
package com.eazypermissions.common.model

sealed class PermissionResult(val requestCode: Int) {
    /** Every permission asked for is granted. */
    class PermissionGranted(requestCode: Int) : PermissionResult(requestCode)

    /** The user denied some, and the system will still show the dialog again. */
    class PermissionDenied(requestCode: Int, val deniedPermissions: List<String>) : PermissionResult(requestCode)

    /** The user denied some and asked not to be asked again (no rationale is offered any more). */
    class PermissionDeniedPermanently(requestCode: Int, val permanentlyDeniedPermissions: List<String>) :
        PermissionResult(requestCode)

    /** Not asked: the system says a rationale should be shown first (the user denied before). */
    class ShowRational(requestCode: Int) : PermissionResult(requestCode)
}
