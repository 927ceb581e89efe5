/*
 * Shows a non-empty quote failure message from each emitted checkout option as an alert and hides
 * the loading indicator. The alert's callback passes the error data to the view model and resets
 * the last express delivery choice. If no fee rows are on screen yet, the network error view is
 * also shown.
 */
package com.alvanex.app.features.checkout

import android.view.View
import com.alvanex.base.animation.CheckoutLoading
import com.alvanex.base.view.DialogFacade
import io.reactivex.rxjava3.functions.Consumer

class CheckoutOptionAlertConsumer(activity: CheckoutActivity) : Consumer<CheckoutViewModel.CheckoutOption> {
    private val activity = activity

    override fun accept(option: CheckoutViewModel.CheckoutOption) {
        // Show error if quote failed
        option.message?.let {
            if (it.isNotEmpty()) {
                // The lambda goes to the alert and is not run here, so the error view check and
                // hideLoading below run first.
                DialogFacade.showAlert(activity, it) {
                    activity.checkoutViewModel.handleQuoteFailed(
                        activity,
                        option.errorData
                    ) { activity.binding.flCheckoutPage.visibility = View.GONE }
                    activity.resetLastExpressDeliver()

                }
                if (activity.binding.llCheckoutFees.childCount <= 0) {
                    activity.showErrorNetworkView(it, option.errorData)
                }
                CheckoutLoading.hideLoading()
            }
        }
    }
}
