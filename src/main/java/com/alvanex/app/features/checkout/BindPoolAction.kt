package com.alvanex.app.features.checkout

import android.os.Handler

/**
 * Reloads the quote after a short delay.
 * */
class BindPoolAction(val activity: CheckoutActivity) : () -> Unit {
    override fun invoke() {
        // The reload is posted to the calling thread's looper and runs 100 ms later.
        Handler().postDelayed(BindPoolReloadTask(this), 100L)
    }
}
