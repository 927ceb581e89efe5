/*
 * Click handler for a driver phone button that shows a prompt with the raw phone number as its
 * message; confirming runs CallDriverAction with the same number.
 */
package com.alvanex.app.features.order

import androidx.appcompat.widget.AppCompatButton
import com.alvanex.base.view.DialogFacade

internal class DriverPhoneClickListener(
    private val activity: OrderActivity,
    private val driverPhone: String
) : (AppCompatButton) -> Unit {
    override fun invoke(view: AppCompatButton) {
        activity.let { activity ->
            DialogFacade.showPrompt(
                activity,
                message = driverPhone,
                positive =
                CallDriverAction(
                    activity,
                    driverPhone
                )
            )
        }
    }
}
