package com.alvanex.map.extension

import android.content.res.Resources
import android.location.Location
import com.alvanex.map.CompassPoint
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

private const val METERS_PER_MILE = 1609.344

/**
 * The side of a map tile in dp at zoom 0; each zoom level doubles it.
 */
private const val WORLD_DP = 256.0

/**
 * The distance along the earth's surface in miles; -1 without the other point.
 */
fun LatLng.distanceMile(other: LatLng?): Double {
    other ?: return -1.0
    val results = FloatArray(1)
    Location.distanceBetween(latitude, longitude, other.latitude, other.longitude, results)
    return results[0] / METERS_PER_MILE
}

/**
 * Bounds centred on this point that hold every position: each position and its mirror image
 * through this point, so that fitting the camera to them keeps this point in the middle.
 */
fun LatLng.boundCenterAndPositions(positions: List<LatLng>): LatLngBounds {
    val builder = LatLngBounds.builder().include(this)
    positions.forEach {
        builder.include(it)
        builder.include(LatLng(2 * latitude - it.latitude, 2 * longitude - it.longitude))
    }
    return builder.build()
}

/**
 * The smallest bounds that hold this point and every position.
 */
fun LatLng.fromCenterAndPositions(positions: List<LatLng>): LatLngBounds {
    val builder = LatLngBounds.builder().include(this)
    positions.forEach { builder.include(it) }
    return builder.build()
}

/**
 * This point as the centre, with the largest zoom, at most maxZoom, at which a screen-sized map
 * around it still shows every position.
 */
fun LatLng.getCenterAndZoom(positions: List<LatLng>, maxZoom: Float): Pair<LatLng, Double> {
    val metrics = Resources.getSystem().displayMetrics
    val screenWidthDp = metrics.widthPixels / metrics.density
    val screenHeightDp = metrics.heightPixels / metrics.density
    var zoom = maxZoom.toDouble()
    positions.forEach {
        // Half the screen must reach from the centre to the position, on either axis.
        val lngFraction = Math.abs(it.longitude - longitude) / 360.0
        val latFraction = Math.abs(mercatorY(it.latitude) - mercatorY(latitude)) / (2 * Math.PI)
        if (lngFraction > 0) {
            zoom = minOf(zoom, log2(screenWidthDp / 2 / WORLD_DP / lngFraction))
        }
        if (latFraction > 0) {
            zoom = minOf(zoom, log2(screenHeightDp / 2 / WORLD_DP / latFraction))
        }
    }
    return Pair(this, zoom)
}

/**
 * The midpoint of the great circle between the two points.
 */
fun midPoint(from: LatLng, to: LatLng): LatLng {
    val lat1 = Math.toRadians(from.latitude)
    val lat2 = Math.toRadians(to.latitude)
    val lng1 = Math.toRadians(from.longitude)
    val dLng = Math.toRadians(to.longitude - from.longitude)
    val bx = cos(lat2) * cos(dLng)
    val by = cos(lat2) * sin(dLng)
    val lat = atan2(sin(lat1) + sin(lat2), sqrt((cos(lat1) + bx) * (cos(lat1) + bx) + by * by))
    val lng = lng1 + atan2(by, cos(lat1) + bx)
    return LatLng(Math.toDegrees(lat), Math.toDegrees(lng))
}

/**
 * The smallest bounds that hold all the given points; null ones are left out.
 */
fun getFullBounds(vararg points: LatLng?): LatLngBounds {
    val builder = LatLngBounds.builder()
    points.forEach { point -> point?.let { builder.include(it) } }
    return builder.build()
}

/**
 * The compass point nearest to the initial bearing from one point to the other.
 */
fun direction(from: LatLng, to: LatLng): CompassPoint {
    val lat1 = Math.toRadians(from.latitude)
    val lat2 = Math.toRadians(to.latitude)
    val dLng = Math.toRadians(to.longitude - from.longitude)
    val y = sin(dLng) * cos(lat2)
    val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLng)
    val bearing = (Math.toDegrees(atan2(y, x)) + 360) % 360
    return CompassPoint.init(Math.round(bearing / 45).toInt())
}

private fun mercatorY(latitude: Double): Double {
    val lat = Math.toRadians(latitude)
    return ln(tan(Math.PI / 4 + lat / 2))
}

private fun log2(value: Double): Double = ln(value) / ln(2.0)
