/*
 * The activity shows one MapFragment filling its content view.
 */
package com.alvanex.map

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alvanex.map.fragment.MapFragment

/**
 * A page with nothing but a map, for trying the map out.
 */
class MapsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after a recreate, the fragment manager restores the fragment it
        // already holds.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, MapFragment())
                .commit()
        }
    }
}
