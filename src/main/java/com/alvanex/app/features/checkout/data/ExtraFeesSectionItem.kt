/*
 * Wraps one ExtraFee as a row of a checkout section.
 */
package com.alvanex.app.features.checkout.data

import com.alvanex.app.model.ExtraFee

data class ExtraFeesSectionItem(
    val extraFee: ExtraFee
) : CheckoutSectionItem()
