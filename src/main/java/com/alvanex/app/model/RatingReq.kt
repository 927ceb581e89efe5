package com.alvanex.app.model

/**
 * tip is nullable, unlike the other rating fields.
 */
data class RatingReq(
    val stars: Int,
    val reasons: List<String>,
    val content: String,
    val tip: Int?)
