/*
 * Holds the key for the empty-data message as a compile-time constant.
 */
package com.alvanex.app.consts

object OptionMessage {
    //空文案
    const val DATA_EMPTY = "data_empty"
}
