/*
 * Sealed root of section rows, so a when over its subclasses can be exhaustive.
 */
package com.alvanex.app.features.checkout.data

sealed class CheckoutSectionItem
