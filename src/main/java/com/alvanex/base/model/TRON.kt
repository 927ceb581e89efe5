/*
 * Plain data holder for an optional provider string; it is not Parcelable.
 */
package com.alvanex.base.model

data class TRON(
    val provider: String?
)
