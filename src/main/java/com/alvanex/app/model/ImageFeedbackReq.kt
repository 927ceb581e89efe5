/*
 * Carries a food id, image, reason and optional detail; type and subject both default to
 * "image-feedback".
 */
package com.alvanex.app.model

data class ImageFeedbackReq(
        val foodId: String,
        val image: String,
        val reason: String,
        val detail: String?,
        val type: String = "image-feedback",
        val subject: String = "image-feedback"
)
