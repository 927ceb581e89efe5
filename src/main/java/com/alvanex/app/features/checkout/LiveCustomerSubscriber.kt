/*
 * An observable source that requires a logged-in customer before checkout continues. It emits the
 * option with the customer attached, or false.
 */
package com.alvanex.app.features.checkout

import com.alvanex.app.R
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.base.model.Customer
import com.alvanex.base.view.DialogFacade

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

import kotlin.jvm.internal.Ref

internal class LiveCustomerSubscriber(
		private val isCheckSuccess: Ref.BooleanRef,
		private val input: CheckoutViewModel.Input,
		private val option: CheckoutViewModel.CheckoutOption,
) : ObservableOnSubscribe<Any> {
	override fun subscribe(emitter: ObservableEmitter<Any>) {
		// The flag is shared by reference. After one callback without a customer clears it, later
		// callbacks show no second login alert. They also emit false, even if a customer is
		// present then.
		CustomerCache.liveCustomer { customer ->

			if (isCheckSuccess.element && customer !is Customer) {

				isCheckSuccess.element = false

				DialogFacade.showAlert(
						input.context,
						R.string.require_login,
				) {
					FeaturePageRouter.navigateLogin(input.context)
				}
			}

			// The customer is copied onto the option even when the flag is already false.
			if (customer is Customer) {
				option.customer = customer
			}

			emitter.onNext(if (isCheckSuccess.element) option else false)
		}
	}
}
