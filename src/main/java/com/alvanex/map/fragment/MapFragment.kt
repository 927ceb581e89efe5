package com.alvanex.map.fragment

import android.os.Bundle
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment

/**
 * The app's map: a SupportMapFragment that asks for its GoogleMap when it is created and passes it
 * to onMapReady, which the screens showing a map override. Others can still ask with getMapAsync.
 */
open class MapFragment : SupportMapFragment(), OnMapReadyCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
    }
}
