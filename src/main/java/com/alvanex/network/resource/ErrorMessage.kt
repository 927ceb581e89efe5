/*
 * Holds a shared text for generic network failures.
 */
package com.alvanex.network.resource

object ErrorMessage {
    const val NETWORK_ERROR = "network error"
}
