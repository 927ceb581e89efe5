/*
 * Wraps geometry coordinates as either a three-level or a four-level nested list of doubles, with
 * one subclass per depth.
 */
package com.alvanex.base.model

// geometry.coordinates 可能是三维或四维数组
sealed class RegionGeometryCoordinates {
    data class threeDimensionalArray(val v1: List<List<List<Double>>>) : RegionGeometryCoordinates()
    data class fourDimensionalArray(val v1: List<List<List<List<Double>>>>) : RegionGeometryCoordinates()
}
