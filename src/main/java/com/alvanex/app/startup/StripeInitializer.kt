/*
 * Configures Stripe payments at startup. The publishable key read from TripartiteSettings goes
 * into PaymentConfiguration, and then the app's own StripeClient is initialized.
 */
package com.alvanex.app.startup

import android.content.Context
import androidx.startup.AppInitializer
import androidx.startup.Initializer
import com.alvanex.tripartite.TripartiteSettings
import com.alvanex.tripartite.stripe.StripeClient
import com.stripe.android.PaymentConfiguration

class StripeInitializer : Initializer<Boolean> {

    companion object {
        /**
         * AppInitializer runs create at most once per process, so calling init again doesn't
         * reconfigure Stripe.
         */
        fun init(context: Context) {
            AppInitializer.getInstance(context).initializeComponent(StripeInitializer::class.java)
        }
    }

    override fun create(context: Context): Boolean {
        setupStripe(context)
        return true
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }

    private fun setupStripe(context: Context) {
        val settings = TripartiteSettings(context, false)
        PaymentConfiguration.init(context, settings.publishableKey)
        StripeClient.init(context, false)
    }

}
