/*
 * Holds one Cart as a section row; equality follows Cart's own equals.
 */
package com.alvanex.app.features.checkout.data

import com.alvanex.base.model.Cart

data class NormalSectionItem(
    val cart: Cart
) : CheckoutSectionItem()
