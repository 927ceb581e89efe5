/*
 * Renders the checkout page from each emitted option. A missing restaurant or an empty cart makes
 * the activity go back instead of rendering. Otherwise it clears the containers whose section
 * types are present, adds each item view, and then checks on the lifecycle scope whether this user
 * owns the restaurant's group order. An owner gets the delivery or pickup, payment, policy and
 * order views, while others have those controls hidden. The group order cart timer starts in both
 * cases.
 */
package com.alvanex.app.features.checkout

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alvanex.app.data.kv.GroupOrderCache
import com.alvanex.app.features.checkout.CheckoutViewModel.DeliveryMethod
import com.alvanex.app.model.QuoteResponseData
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch

class CheckoutOptionRenderConsumer(private val activity: CheckoutActivity) : Consumer<CheckoutViewModel.CheckoutOption> {

    override fun accept(option: CheckoutViewModel.CheckoutOption) {
        if (option.restaurant == null || option.cartList.isNullOrEmpty()) {
            Log.i("checkout", "r = ${option.restaurant == null} or c = ${option.cartList.isNullOrEmpty()}")

            // The flag limits the exit to one, even if more empty options arrive.
            if (!activity.isAlreadyBackEvent) {
                activity.compositeDisposable.dispose()
                activity.onBackPressed()
                activity.isAlreadyBackEvent = true
            }

            return
        }

        // A restaurant without an id renders nothing and starts no timer.
        val rid = option.restaurant.id ?: return

        // A null sections list leaves the current section views as they are.
        option.sections?.also { sections ->
            // Clear views
            if (sections.any{ it.type == "normal" || it.type == "extra_fees" }) // Clear if section exists only
                activity.binding.llCheckoutNormal.removeAllViews()

            if (sections.any { it.type == "comment" })
                activity.binding.llCheckoutComments.removeAllViews()

            if (sections.any{ it.type == "fees" })
                activity.binding.llCheckoutFees.removeAllViews()

            // Set views
            sections.forEach {
                // The index is the item's position within its own section, so it starts again at
                // zero for each section.
                it.items.forEachIndexed { index, sectionItem ->
                    activity.addSectionItemView(index, sectionItem)
                }
            }
        }

        activity.lifecycleScope.launch {
            if (GroupOrderCache.isOwner(rid)) {
                // Render UI by data
                activity.setFeesDiffView(option.quote, option.restaurant)
                activity.setSubscriptionView(option.quote)
                // These branches need a quote: a null quote throws here, and a method that is
                // neither delivery nor pickup skips both calls.
                if (option.deliveryMethod == DeliveryMethod.delivery) {
                    activity.setDeliveryView(
                        option.address,
                        option.quote!!,
                        option.restaurant,
                        option.quoteTimeWindows
                    )
                } else if (option.deliveryMethod == DeliveryMethod.pickup) {
                    activity.setPickupView(option.restaurant, option.quote!!)
                }
                activity.setExpressDelivery(option)
                activity.setPaymentView(option.paymentOwnMethod)
                activity.setPolicyView(option.restaurant)
                activity.setPlaceOrderButton(option, option.restaurant)
                activity.binding.inCheckoutPayment.clPaymentSelect.visibility =
                    View.VISIBLE

                // The pool view needs the v1 data, which only a QuoteResponseData carries, and
                // only delivery shows it. Pickup or any other quote type hides it.
                if ((option.quote is QuoteResponseData ) && option.deliveryMethod == DeliveryMethod.delivery) {
                    val pool = (option.quote as QuoteResponseData).v1?.pool
                    activity.bindPool(pool)
                } else {
                    activity.binding.rtvPool.visibility = View.GONE
                }

            } else {
                activity.binding.inCheckoutPickup.clPickupAddress.visibility = View.GONE
                activity.binding.inCheckoutDelivery.clDeliveryAddress.visibility = View.GONE
                activity.binding.inCheckoutPayment.clPaymentSelect.visibility = View.GONE
                activity.binding.inCheckoutPolicy.clPolicy.visibility = View.GONE
                activity.binding.groupCheckoutOrder?.visibility = View.GONE
                activity.binding.tvCheckoutNormalDividerTop?.visibility = View.VISIBLE
                activity.binding.tvCheckoutNormalDividerBottom?.visibility = View.VISIBLE

            }

            // This runs inside the coroutine after either branch, so the timer starts only once
            // rendering is done.
            activity.startGroupOrderCartTimer()
        }

    }

}
