/*
 * Holds one OrderCellInfo row; a copy shares the same mutable info.
 */
package com.alvanex.app.features.checkout.data

data class FeesSectionItem(
    val info: OrderCellInfo
) : CheckoutSectionItem()
