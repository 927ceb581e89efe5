/*
 * Supplies a do-nothing callback wherever a no-argument Unit function is expected.
 */
package com.alvanex.app.features.checkout

internal object SaveTempPaymentCardAction : () -> Unit {
    override fun invoke() {}
}
