/*
 * Supplies a token, a language and a uuid string to network code.
 */
package com.alvanex.network

interface NetworkConfiguration {
    fun getToken(): String
    fun lang(): String
    fun uuid(): String
}
