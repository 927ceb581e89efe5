/*
 * Callable action that dials the driver by passing the activity, its lifecycle scope and the phone
 * number to IntentUtils.intentPhone.
 */
package com.alvanex.app.features.order

import androidx.lifecycle.lifecycleScope
import com.alvanex.base.tools.IntentUtils

internal class CallDriverAction(
    private val activity: OrderActivity,
    private val driverPhone: String
) : () -> Unit {
    override fun invoke() {
        activity.let { activity ->
            IntentUtils.intentPhone(activity, activity.lifecycleScope, driverPhone)
        }
    }
}
