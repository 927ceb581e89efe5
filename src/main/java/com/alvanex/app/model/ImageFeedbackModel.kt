/*
 * Pairs a feedback text with a boolean status flag.
 */
package com.alvanex.app.model

data class ImageFeedbackModel(
        var text: String,
        var status: Boolean
)
