/*
 * Carries an update status string; the companion holds the required and optional status values and
 * an install request code.
 */
package com.alvanex.app.model

data class UpdateInfo(val update: String? = null) {

    companion object {
        public const val UPDATE_REQUIRED = "required"
        public const val UPDATE_OPTIONAL = "optional"
        public const val REQUEST_CODE_APP_INSTALL = 9023
    }
}
