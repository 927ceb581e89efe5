/*
 * Holds one mutable point of the tag sphere; make only wraps the constructor.
 */
package com.alvanex.style.tag

/**
 * A point of the tag cloud's unit sphere: x to the right, y down, z towards the viewer.
 */
class TagPoint(var x: Float, var y: Float, var z: Float) {

    companion object {
        fun make(x: Float, y: Float, z: Float): TagPoint = TagPoint(x, y, z)
    }
}
