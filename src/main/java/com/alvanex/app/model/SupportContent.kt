/*
 * Immutable value holding two nullable strings and four nullable Boolean flags.
 */
package com.alvanex.app.model

data class SupportContent (
    val content: String?,
    val button: String?,
    val text: Boolean?,
    val callRest: Boolean?,
    val callSupport: Boolean?,
    val chat: Boolean?,
)
