/*
 * Holds a single chat token string as a plain data class.
 */
package com.alvanex.app.model

data class ChatModel(
    val token: String
)
