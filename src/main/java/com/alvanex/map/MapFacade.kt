/*
 * Both overloads end in the string one, which builds the static map request. The destination
 * serves as both centre and marker, at zoom 15 and size 640x320 with scale 2. The dark style rules
 * are appended when asked for, and the key is added only once PlacesFacade.init has set it.
 */
package com.alvanex.map

import android.net.Uri
import com.alvanex.map.model.FormatUserAddress

/**
 * Builds the address pictures: static map images of the maps web API centred on an address with
 * a marker on it, in the dark map style when the app is dark.
 */
object MapFacade {

    /**
     * The key of the maps web API, as PlacesFacade.init was given it.
     */
    internal var apiKey: String? = null

    private const val STATIC_MAP_URL = "https://maps.googleapis.com/maps/api/staticmap"

    /**
     * Each entry becomes a separate style parameter; the colours are hex RGB.
     */
    private val DARK_STYLES = listOf(
        "element:geometry|color:0x242f3e",
        "element:labels.text.fill|color:0x746855",
        "element:labels.text.stroke|color:0x242f3e",
        "feature:road|element:geometry|color:0x38414e",
        "feature:water|element:geometry|color:0x17263c"
    )

    /**
     * Centred on the address's point, or on its formatted text when it has no point.
     */
    fun generateMapUrl(address: FormatUserAddress, isDarkMode: Boolean): String {
        // The coordinates are read as [lng, lat] and swapped into lat,lng, so [2.5, 1.5] gives the
        // centre 1.5,2.5. With no location or fewer than two values, the centre falls back to the
        // formatted text, or to an empty string.
        val center = address.location?.coordinates
            ?.takeIf { it.size >= 2 }
            ?.let { "${it[1]},${it[0]}" }
            ?: address.formatted.orEmpty()
        return generateMapUrl(center, isDarkMode)
    }

    /**
     * Centred on destination: an address text or "lat,lng".
     */
    fun generateMapUrl(destination: String, isDarkMode: Boolean): String {
        // appendQueryParameter encodes each value, so the | and , characters in the styles and the
        // destination are escaped in the URL.
        val builder = Uri.parse(STATIC_MAP_URL).buildUpon()
            .appendQueryParameter("center", destination)
            .appendQueryParameter("zoom", "15")
            .appendQueryParameter("size", "640x320")
            .appendQueryParameter("scale", "2")
            .appendQueryParameter("markers", destination)
        if (isDarkMode) {
            DARK_STYLES.forEach { builder.appendQueryParameter("style", it) }
        }
        apiKey?.let { builder.appendQueryParameter("key", it) }
        return builder.build().toString()
    }
}
