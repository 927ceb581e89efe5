/*
 * Rotates a 3D point about an axis through the origin by chaining small row-major matrices onto a
 * 1×4 homogeneous row vector. pointRotation is the only public entry. It wraps the point with make
 * and makeFromArray, then multiplies it in turn by five matrices: a rotation about x that moves
 * the direction into the xz plane, a rotation about y that lines it up with +z, the rotation by
 * the angle about z, and then the inverses of the first two in reverse order.
 */
package com.alvanex.style.tag

import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * mRow×mLow is the used top-left block of a fixed 4×4 store, so no instance can exceed four rows
 * or columns.
 */
class TagMatrix {

    /**
     * Row count; mLow is the column count, and multiply loops over the left operand's mLow as the
     * inner dimension.
     */
    private var mRow = 0
    private var mLow = 0
    private val mMatrix = Array(4) {
        FloatArray(4)
    }

    companion object {
        /**
         * Sets the dimensions and zeroes the used block, which multiply relies on because it
         * accumulates with +=.
         */
        private fun make(row: Int, low: Int): TagMatrix {
            val matrix = TagMatrix()
            matrix.mRow = row
            matrix.mLow = low
            for (i in 0 until row) {
                for (j in 0 until low) {
                    matrix.mMatrix[i][j] = 0f
                }
            }
            return matrix
        }

        private fun makeFromArray(row: Int, low: Int, array: Array<FloatArray>): TagMatrix {
            val matrix = make(row, low)
            for (i in 0 until row) {
                for (j in 0 until low) {
                    // pos / low gives back i and pos % low gives back j, so element [i][j] is
                    // copied from array[i][j]; e.g. low 4, i 0, j 3 gives pos 3, 3 / 4 = 0 and 3 %
                    // 4 = 3.
                    val pos = i * low + j
                    matrix.mMatrix[i][j] = array[pos / low][pos % low]
                }
            }
            return matrix
        }

        /**
         * The result takes m1's rows and m2's columns. With the point as a 1×4 row on the left,
         * every product here stays 1×4.
         */
        private fun multiply(m1: TagMatrix, m2: TagMatrix): TagMatrix {
            val matrix = make(m1.mRow, m2.mLow)
            for (i in 0 until m1.mRow) {
                for (j in 0 until m2.mLow) {
                    for (k in 0 until m1.mLow) {
                        matrix.mMatrix[i][j] += m1.mMatrix[i][k] * m2.mMatrix[k][j]
                    }
                }
            }
            return matrix
        }

        fun pointRotation(point: TagPoint, direction: TagPoint, angle: Float): TagPoint {
            // A zero angle returns the same point instance.
            if (angle == 0f) {
                return point
            }

            // The trailing 1 makes the point homogeneous. Because it is a row vector, each later
            // matrix is applied by multiplying on the right.
            var pM = makeFromArray(
                1, 4,
                arrayOf(
                    floatArrayOf(point.x, point.y, point.z, 1f)
                )
            )

            // Skipped when the direction lies on the x axis, since it is then already in the xz
            // plane. With cos = dz/len and sin = dy/len, the direction's y becomes 0 and its z
            // becomes sqrt(dy² + dz²); e.g. direction (0, 3, 4) gives len 5 and becomes (0, 0, 5).
            if (direction.z * direction.z + direction.y * direction.y != 0f) {
                val len = sqrt(
                    direction.z * direction.z + direction.y * direction.y.toDouble()
                )
                val sinb = (direction.y / len).toFloat()
                val cosb = (direction.z / len).toFloat()
                pM = multiply(pM, makeFromArray(
                    4, 4, arrayOf(
                        floatArrayOf(1 / 1f, 0f, 0f, 0f),
                        floatArrayOf(0f, cosb, sinb, 0f),
                        floatArrayOf(0f, -sinb, cosb, 0f),
                        floatArrayOf(0f, 0f, 0f, 1f)
                    )
                ))
            }

            // Skipped only for a zero direction, in which case the angle is applied about the z
            // axis alone. cos = sqrt(dy² + dz²)/|d| and sin = -dx/|d| bring x to zero and leave z
            // = |d|; e.g. direction (1, 0, 0) gives cos 0 and sin -1, and lands on (0, 0, 1).
            if (direction.x * direction.x + direction.y * direction.y + direction.z * direction.z != 0f) {
                val len = sqrt(
                    direction.y * direction.y + direction.z * direction.z.toDouble()
                ) / sqrt((direction.x * direction.x + direction.y * direction.y).toDouble() + direction.z * direction.z)
                val sinb = (-direction.x) / sqrt(
                    (direction.x * direction.x + direction.y * direction.y).toDouble() + direction.z * direction.z
                )
                val cosb = len
                pM = multiply(pM, makeFromArray(
                    4, 4, arrayOf(
                        floatArrayOf(cosb.toFloat(), 0f, -sinb.toFloat(), 0f),
                        floatArrayOf(0f, 1f, 0f, 0f),
                        floatArrayOf(sinb.toFloat(), 0f, cosb.toFloat(), 0f),
                        floatArrayOf(0f, 0f, 0f, 1f)
                    )
                ))
            }

            // Rotation about z by the angle in radians, which is now the same as rotating about
            // the aligned direction; e.g. point (1, 0, 0) with angle π/2 becomes about (0, 1, 0).
            val sinb = sin(angle.toDouble()).toFloat()
            val cosb = cos(angle.toDouble()).toFloat()
            pM = multiply(pM, makeFromArray(
                4, 4, arrayOf(
                    floatArrayOf(cosb, sinb, 0f, 0f),
                    floatArrayOf(-sinb, cosb, 0f, 0f),
                    floatArrayOf(0f, 0f, 1f, 0f),
                    floatArrayOf(0f, 0f, 0f, 1f)
                )
            ))

            // Transpose of the earlier y-rotation (sin signs swapped), which undoes it. It must
            // run before the x-rotation's inverse because the forward steps ran in the opposite
            // order.
            if (direction.x * direction.x + direction.y * direction.y + direction.z * direction.z != 0f) {
                val len = sqrt(
                    direction.y * direction.y + direction.z * direction.z.toDouble()
                ) / sqrt((direction.x * direction.x + direction.y * direction.y).toDouble() + direction.z * direction.z)
                val sinb = (-direction.x) / sqrt(
                    (direction.x * direction.x + direction.y * direction.y).toDouble() + direction.z * direction.z
                )
                val cosb = len
                pM = multiply(pM, makeFromArray(
                    4, 4, arrayOf(
                        floatArrayOf(cosb.toFloat(), 0f, sinb.toFloat(), 0f),
                        floatArrayOf(0f, 1f, 0f, 0f),
                        floatArrayOf(-sinb.toFloat(), 0f, cosb.toFloat(), 0f),
                        floatArrayOf(0f, 0f, 0f, 1f)
                    )
                ))
            }

            // Transpose of the first x-rotation, returning the direction to its original
            // orientation.
            if (direction.z * direction.z + direction.y * direction.y != 0f) {
                val len = sqrt(
                    direction.z * direction.z + direction.y * direction.y.toDouble()
                )
                val sinb = (direction.y / len).toFloat()
                val cosb = (direction.z / len).toFloat()
                pM = multiply(pM, makeFromArray(
                    4, 4, arrayOf(
                        floatArrayOf(1 / 1f, 0f, 0f, 0f),
                        floatArrayOf(0f, cosb, -sinb, 0f),
                        floatArrayOf(0f, sinb, cosb, 0f),
                        floatArrayOf(0f, 0f, 0f, 1f)
                    )
                ))
            }

            // Only the first three columns are read. The fourth stays 1 because every matrix keeps
            // its last row and column as (0, 0, 0, 1).
            return TagPoint.make(
                pM.mMatrix[0][0],
                pM.mMatrix[0][1],
                pM.mMatrix[0][2]
            )
        }
    }
}
