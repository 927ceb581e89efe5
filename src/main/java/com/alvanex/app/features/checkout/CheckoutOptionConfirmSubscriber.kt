/*
 * An observable source that shows the given address in a confirm prompt. On edit it opens the
 * address editor and emits false. On accept it emits the option marked as confirmed and, for a
 * GPS-sourced address, saves that address to the cache.
 */
package com.alvanex.app.features.checkout

import com.alvanex.app.R
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.address.AddressCache
import com.alvanex.base.view.DialogFacade
import com.alvanex.map.model.FormatUserAddress
import com.alvanex.style.ResourcesUtil

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

internal class CheckoutOptionConfirmSubscriber(
		private val input: CheckoutViewModel.Input,
		private val address: FormatUserAddress,
		private val option: CheckoutViewModel.CheckoutOption,
) : ObservableOnSubscribe<Any> {
	override fun subscribe(emitter: ObservableEmitter<Any>) {
		DialogFacade.showPrompt(
				input.context,
				ResourcesUtil.getString(R.string.use_as_address, address.formatted ?: ""),
				ResourcesUtil.getString(R.string.confirm_address),
				R.string.edit,
				{
					// False is emitted before navigating, so the chain learns of the refusal
					// before the address page opens.
					emitter.onNext(false)
					FeaturePageRouter.navigateAddress(input.context)
				},
		) {
			option.addressConfirm = true
			emitter.onNext(option)
			// The option is emitted first. Only a GPS-sourced address is then saved to the address
			// cache, with its source cleared to null before the save.
			if (address.source == FormatUserAddress.SOURCE_GPS) {
				address.source = null
				AddressCache.saveAddress(address)
			}
		}
	}
}
