/*
 * Equality goes through OrderCellInfo, whose lambda and Drawable fields compare by reference.
 */
package com.alvanex.app.features.checkout.data

data class CommentsSectionItem(
    val info: OrderCellInfo
) : CheckoutSectionItem()
