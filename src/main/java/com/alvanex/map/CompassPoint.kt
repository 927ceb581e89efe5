/*
 * Each point carries its index. reverse adds half a turn, and init maps any Int, negatives
 * included, back onto the eight points.
 */
package com.alvanex.map

/**
 * The eight points of the compass, clockwise from north; rawValue counts them from 0.
 */
enum class CompassPoint(val rawValue: Int) {
    /**
     * Declaration order must match rawValue, because init indexes values() by it.
     */
    north(0),
    northEast(1),
    east(2),
    southEast(3),
    south(4),
    southWest(5),
    west(6),
    northWest(7);

    /**
     * The rawValue of the opposite point, as south for north.
     */
    fun reverse(): Int = (rawValue + 4) % 8

    /**
     * floorMod keeps the index in 0..7: init(-1) gives northWest and init(9) gives northEast.
     */
    companion object {
        /**
         * The point with this rawValue, taken modulo 8.
         */
        fun init(rawValue: Int): CompassPoint = values()[Math.floorMod(rawValue, 8)]
    }
}
