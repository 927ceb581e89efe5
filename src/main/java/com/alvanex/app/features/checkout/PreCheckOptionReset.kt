/*
 * Clears the address, far-address and window confirmation flags in place and returns the same
 * option object, so earlier holders see the reset.
 */
package com.alvanex.app.features.checkout

import io.reactivex.rxjava3.functions.Function

object PreCheckOptionReset : Function<CheckoutViewModel.CheckoutOption, CheckoutViewModel.CheckoutOption> {
    override fun apply(option: CheckoutViewModel.CheckoutOption): CheckoutViewModel.CheckoutOption {
        option.addressConfirm = false
        option.addressFarConfirm = false
        option.windowConfirm = false
        return option
    }
}
