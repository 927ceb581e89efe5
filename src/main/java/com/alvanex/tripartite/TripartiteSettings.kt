/*
 * Chooses the values the payment and sharing SDKs are set up with. isDebug picks between the two
 * Stripe publishable keys. The single WeChat app id serves both as the id and as the value
 * returned for registration.
 */
package com.alvanex.tripartite

import android.content.Context

/**
 * The keys of the outside payment and sharing services. They are placeholders to fill in for a
 * release; isDebug picks Stripe's test key.
 */
class TripartiteSettings(context: Context, isDebug: Boolean = false) {

    val publishableKey: String = if (isDebug) STRIPE_TEST_KEY else STRIPE_LIVE_KEY

    val wechatAppId: String = WECHAT_APP_ID

    /**
     * What WeChatPay registers the app with before a payment.
     */
    fun getWechatAppSignature(): String = WECHAT_APP_ID

    private companion object {
        const val STRIPE_LIVE_KEY = "YOUR_STRIPE_PUBLISHABLE_KEY"
        const val STRIPE_TEST_KEY = "YOUR_STRIPE_TEST_PUBLISHABLE_KEY"
        const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
    }
}
