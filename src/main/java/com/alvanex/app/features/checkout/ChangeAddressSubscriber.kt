/*
 * An observable source that asks the user in a prompt to confirm the delivery address and emits
 * the result.
 */
package com.alvanex.app.features.checkout

import com.alvanex.app.R
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.base.view.DialogFacade

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

internal class ChangeAddressSubscriber(
		private val input: CheckoutViewModel.Input,
		private val option: CheckoutViewModel.CheckoutOption,
) : ObservableOnSubscribe<Any> {
	override fun subscribe(emitter: ObservableEmitter<Any>) {
		// Nothing is emitted until a button is pressed. The change-address button opens the
		// address page and emits false, so downstream steps can tell a refusal from the option.
		DialogFacade.showPrompt(
				input.context,
				R.string.address_confirm,
				negativeId = R.string.support_change_address_title,
				negative = {
					FeaturePageRouter.navigateAddress(input.context)
					emitter.onNext(false)
				},
				positiveId = R.string.ok,
		) {
			// Marking the shared option before emitting it means later steps receive it with the
			// address already accepted.
			option.addressConfirm = true
			emitter.onNext(option)
		}
	}
}
