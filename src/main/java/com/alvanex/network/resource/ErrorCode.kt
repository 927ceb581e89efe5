/*
 * String constants for error codes; RESPONSE_BODY_EMPTY is raised by HttpStatusInterceptor and
 * AUTH_FAILED triggers the callback in parseByNetwork.
 */
package com.alvanex.network.resource

object ErrorCode {
    const val RESPONSE_BODY_EMPTY = "response-body-empty"
    const val AUTH_FAILED = "auth-failed"
    const val NOT_FOUND = "not-found"
    const val TOO_MANY_REQUESTS = "too-many-requests"

    const val SUBSCRIPTION_EXIST = "subscription-exist"
    const val GROUP_IS_CLOSED = "The group is closed."
    const val GROUP_IS_CLOSED_M = "the-group-is-closed"
    const val ADDRESS_UNDELIVERABLE = "address-undeliverable"
    const val FOOD_NOT_FOUND = "food-not-found"
    const val FOOD_OPTION_NOT_FOUND = "option-not-found"
    const val FOOD_UNAVAILABLE = "food-unavailable"
    const val FOOD_OPTION_UNAVAILABLE = "option-unavailable"

    /**
     * The value ends with a space, which an exact comparison would need to include.
     */
    const val BAD_GATEWAY_MESSAGE = "HTTP 502 "
}
