/*
 * An observable source that shows a message in a prompt. It emits false on the negative button, or
 * on continue the option marked as window-confirmed.
 */
package com.alvanex.app.features.checkout

import com.alvanex.app.R
import com.alvanex.base.view.DialogFacade

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

internal class WindowConfirmSubscriber(
		private val input: CheckoutViewModel.Input,
		private val message: String,
		private val option: CheckoutViewModel.CheckoutOption,
) : ObservableOnSubscribe<Any> {
	override fun subscribe(emitter: ObservableEmitter<Any>) {
		DialogFacade.showPrompt(
				input.context,
				message,
				negative = {
					emitter.onNext(false)
				},
				positiveId = R.string.checkout_continue,
		) {
			// The flag is set before emitting, so downstream steps receive an option already
			// marked as confirmed.
			option.windowConfirm = true
			emitter.onNext(option)
		}
	}
}
