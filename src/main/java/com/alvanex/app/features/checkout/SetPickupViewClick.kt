/*
 * Builds a click listener that asks for confirmation in a prompt and switches the checkout to
 * delivery once the user confirms.
 */
package com.alvanex.app.features.checkout

import android.view.View
import com.alvanex.app.R
import com.alvanex.base.view.DialogFacade

private fun CheckoutActivity.setPickupViewClick(): (view: View) -> Unit =
    {
        DialogFacade.showPrompt(
            this,
            R.string.delivery_alert_to_delivery,
            positiveId = R.string.confirm
        ) { checkoutViewModel.changeToDelivery() }
    }
