/*
 * Maps a failure to the exception a caller should see and returns it: each branch throws, and the
 * catch hands back what was thrown. A server NetworkError comes back as itself, with message
 * filled from error when missing. Transport failures, and other errors whose message names a
 * Stripe IO failure, become NetworkException with the localized load-failed text.
 */
package com.alvanex.network.resource

import com.alvanex.base.extension.localized
import com.alvanex.network.R
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

fun Throwable.parseByNetwork(block: (String) -> Unit) = let {
    it.printStackTrace()
    try {
        Exception(it.message)
        return@let when (it) {
            is NetworkError -> {
                // block receives the code only for AUTH_FAILED; other codes skip it.
                if (ErrorCode.AUTH_FAILED == it.code) {
                    block(it.code!!)
                }
                if (it.message == null) {
                    it.message = it.error
                }
                throw it
            }

            is UnknownHostException, is IOException, is HttpException -> it.run {
                throw NetworkException(localized(R.string.error_load_failed), it)
            }

            else -> {
                if (it.message?.contains("IOException during API request to Stripe") == true) {
                    it.run {
                        throw NetworkException(localized(R.string.error_load_failed), it)
                    }
                } else {
                    if (it is SocketTimeoutException) {
                        it.run {
                            throw NetworkException(it.message ?: "request timed out", it)
                        }
                    } else {
                        it.run {
                            throw it
                        }
                    }
                }
            }
        }
    } catch (exception: Exception) {
        // Because the try always throws, the inferred result is Exception; thrown Throwables that
        // are not Exceptions, such as Errors, are not caught and propagate.
        return@let exception
    }
}

/**
 * The same mapping called as parseByNetwork(e, block), as the paging sources call it.
 */
@JvmName("parseByNetworkOf")
fun parseByNetwork(e: Throwable, block: (String) -> Unit) = e.parseByNetwork(block)
