package com.alvanex.app.model

/**
 * type and subject both default to "image-feedback" unless a caller overrides them.
 */
data class FeedbackReq(val foodId: String? = null,
                       val image: String? = null,
                       val reason: String? = null,
                       val detail: String? = null,
                       val phone: String? = null,
                       val type: String = "image-feedback",
                       val subject: String = "image-feedback")
