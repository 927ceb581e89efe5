/*
 * A failure with a user-facing message that wraps the underlying cause.
 */
package com.alvanex.network.resource

class NetworkException(message: String, cause: Throwable) : Exception(message, cause)
