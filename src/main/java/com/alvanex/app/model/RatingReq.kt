package com.alvanex.app.model

/**
 * A driver rating: the stars, the reasons picked (null when none were) and the text, with the tip
 * change when there is one. Null fields are left out of the request.
 */
data class RatingReq(
    val stars: Int,
    val reasons: List<String>?,
    val content: String,
    val tip: Int?)
