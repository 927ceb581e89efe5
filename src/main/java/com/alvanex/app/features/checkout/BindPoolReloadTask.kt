/*
 * Posted by BindPoolAction with a delay; asks the view model to reload the quote.
 */
package com.alvanex.app.features.checkout

        class BindPoolReloadTask(private val action: BindPoolAction) : Runnable {
            override fun run() {
                action.activity.checkoutViewModel.reloadQuote()
            }
        }
