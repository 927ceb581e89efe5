/*
 * HTTP status codes that HttpStatusInterceptor switches on to choose how a response body is
 * checked.
 */
package com.alvanex.network.resource

object HttpStatus {
    const val HTTP_OK = 200
    const val HTTP_CREATED = 201
    const val HTTP_NO_CONTENT = 204
    const val HTTP_AUTH_FAILED = 401
    const val HTTP_NOT_FOUND = 404
    const val HTTP_BAD_GATEWAY = 502
    const val HTTP_INTERNAL_SERVER_ERROR = 500
}
