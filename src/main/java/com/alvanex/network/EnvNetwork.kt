/*
 * Gathers fixed address strings: API base addresses for several environments, and addresses of web
 * pages, chat, receipts and shared links.
 */
package com.alvanex.network

object EnvNetwork {

    /**
     * Every API base address ends with a slash, so relative request paths can be appended
     * directly.
     */
    val DEV_URL = "https://dev.api.shop.example/"
    /**
     * This entry and the EC2 and EDEV ones use plain HTTP with an explicit port.
     */
    val WDEV_URL = "http://192.168.50.185:3000/"
    val LDEV_URL = "https://tunnel.shop.example/"

    val EC2_URL = "http://203.0.113.10:3000/"

    val EDEV_URL = "http://192.168.50.213:3000/"

    val TEST_URL = "http://test-lb.shop.example/"
    val PRE_URL = "https://staging.api.shop.example/"
    val REL_URL = "https://api.shop.example/"

    val ALVANEX_URL_TERMS = "https://shop.example/terms"
    val ALVANEX_URL_PRIVACY = "https://shop.example/privacy"
    val CHAT_URL = "https://chat.shop.example"
    val RECEIPT_URL = "http://receipt.shop.example/o/"
    val ALVANEX_WEBSITE = "https://www.shop.example/"
    val FEEDBACK_URL = "https://shop.example/feedback"
    /**
     * The Firebase Dynamic Links domain prefix of shared links; no trailing slash.
     */
    val DYNAMIC_LINKS_URL = "https://link.shop.example"
}
