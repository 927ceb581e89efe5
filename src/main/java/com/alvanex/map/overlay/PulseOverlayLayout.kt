package com.alvanex.map.overlay

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.alvanex.map.model.RestaurantMarkerModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/**
 * A layer over a GoogleMap that shows restaurant markers as views (PulseMarkerView), each kept
 * over its place on the map by refresh. Markers are found by their model's position; the shown
 * one pulses. It passes the map's camera idle and move events on to its own listeners.
 */
class PulseOverlayLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var googleMap: GoogleMap? = null
    private val markers = mutableListOf<PulseMarkerView>()

    private var onCameraIdleListener: (() -> Unit)? = null
    private var onCameraMoveListener: (() -> Unit)? = null
    private var onMarkerClickListener: ((RestaurantMarkerModel) -> Unit)? = null

    fun setupMap(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.setOnCameraIdleListener { onCameraIdleListener?.invoke() }
        googleMap.setOnCameraMoveListener { onCameraMoveListener?.invoke() }
    }

    fun setOnCameraIdleListener(listener: (() -> Unit)?) {
        onCameraIdleListener = listener
    }

    fun setOnCameraMoveListener(listener: (() -> Unit)?) {
        onCameraMoveListener = listener
    }

    fun setOnMarkerClickListener(listener: ((RestaurantMarkerModel) -> Unit)?) {
        onMarkerClickListener = listener
    }

    fun createAndShowMarker(latLng: LatLng, model: RestaurantMarkerModel) {
        val marker = PulseMarkerView(context, latLng, model)
        marker.setOnClickListener { onMarkerClickListener?.invoke(model) }
        addView(marker)
        markers.add(marker)
        place(marker)
    }

    /**
     * Makes the marker of this position pulse, on top of the others; the others stop.
     */
    fun showMarker(position: Int) {
        markers.forEach { it.setPulse(it.model.position == position) }
        getMarker(position)?.bringToFront()
    }

    fun removeAllMarker() {
        markers.forEach { removeView(it) }
        markers.clear()
    }

    /**
     * Moves every marker back over its place, after the camera has moved.
     */
    fun refresh() {
        markers.forEach { place(it) }
    }

    fun getMarker(position: Int): PulseMarkerView? = markers.firstOrNull { it.model.position == position }

    /**
     * Whether the place of the marker is on the map between the top edge and top px below it.
     */
    fun isMarkerVisibleByTop(position: Int, top: Int): Boolean {
        val marker = getMarker(position) ?: return false
        val projection = googleMap?.projection ?: return false
        val point = projection.toScreenLocation(marker.latLng())
        return point.x in 0..width && point.y in 0..top
    }

    /**
     * Puts the marker's bottom centre, its dot, on the screen point of its place.
     */
    private fun place(marker: PulseMarkerView) {
        val projection = googleMap?.projection ?: return
        val point = projection.toScreenLocation(marker.latLng())
        val params = marker.layoutParams
        marker.x = (point.x - params.width / 2).toFloat()
        marker.y = (point.y - params.height).toFloat()
    }
}
