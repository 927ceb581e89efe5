/*
 * Builds a click listener that shows a confirmation prompt and, on confirm, switches the checkout
 * to pickup.
 */
package com.alvanex.app.features.checkout

import android.view.View
import com.alvanex.app.R
import com.alvanex.base.view.DialogFacade

private fun CheckoutActivity.setDeliveryViewClick(): (view: View) -> Unit = {
    DialogFacade.showPrompt(
        this,
        R.string.delivery_alert_to_package,
        positiveId = R.string.confirm
    ) { checkoutViewModel.changeToPickup() }
}
