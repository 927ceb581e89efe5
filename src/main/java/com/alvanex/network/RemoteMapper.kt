package com.alvanex.network

/**
 * Converts one R into an E; the in and out variance markers make mapper types assignable across R
 * and E subtypes.
 */
interface RemoteMapper<in R, out E> {

    fun mapFromRemote(remote: R): E

}
