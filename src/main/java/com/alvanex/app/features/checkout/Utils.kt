/*
 * Holds a small checkout helper that turns a user address into plain text.
 */
package com.alvanex.app.features.checkout

import com.alvanex.map.model.FormatUserAddress

object Utils {

    /**
     * The address as one line for a prompt: its formatted text, or "" when it has none.
     */
    fun formattedAddress(address: FormatUserAddress): String = address.formatted ?: ""
}
