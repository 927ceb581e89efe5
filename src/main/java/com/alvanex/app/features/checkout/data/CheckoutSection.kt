/*
 * Groups checkout rows into one section. Type is a free string, with the constants below as its
 * named values, and defaults to null.
 */
package com.alvanex.app.features.checkout.data

data class CheckoutSection(
    val items: List<CheckoutSectionItem>,
    val type: String? = null
) {

    companion object {
        const val TYPE_NORMAL = "normal"
        const val TYPE_FEES = "fees"
        const val TYPE_EXTRA_FEES = "extra_fees"
        const val TYPE_COMMENT = "comment"
    }

}
