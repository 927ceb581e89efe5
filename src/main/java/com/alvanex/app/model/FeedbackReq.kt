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
                       val subject: String = "image-feedback") {

    /**
     * Feedback that is not about a food image: faq names the kind (for example
     * "general-feedback") and is sent as both type and subject, text is what the customer wrote
     * (detail). faq has no default, so calls without it resolve to the primary constructor.
     */
    constructor(faq: String, text: String? = null, phone: String? = null) :
            this(detail = text, phone = phone, type = faq, subject = faq)
}
