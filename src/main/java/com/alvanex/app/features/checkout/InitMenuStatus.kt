/*
 * A private suspending extension on CheckoutActivity with an empty body, so calling it returns at
 * once.
 */
package com.alvanex.app.features.checkout

private suspend fun CheckoutActivity.initMenuStatus() {

}
