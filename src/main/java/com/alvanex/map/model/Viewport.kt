/*
 * Bounds an area by two android Location corners, northeast and southwest.
 */
package com.alvanex.map.model

import android.location.Location

data class Viewport (val northeast: Location, val southwest: Location)
