/*
 * A search keyword with its count and highlight flag; every field may be null.
 */
package com.alvanex.app.model

data class SearchTag(
    val keyword: String?,
    val count: Int?,
    val highlight: Boolean?
)
