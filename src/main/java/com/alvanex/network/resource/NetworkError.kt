/*
 * Error body shape parsed from server JSON, also throwable as an IOException carrying those
 * fields.
 */
package com.alvanex.network.resource

import java.io.IOException

public data class NetworkError(
    public var code: String? = null,
    public var error: String? = null,
    override var message: String? = null,
    public var details: Map<String, Any?>? = null,
    public var status: Int? = null
) : IOException(message)
