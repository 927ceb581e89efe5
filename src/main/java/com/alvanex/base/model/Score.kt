/*
 * Holds optional region and restaurant scores and parcels each as a 1 or 0 presence int, followed
 * by the double only when present. The constructor reads in that same order.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class Score(
	val region: Double?,
	val restaurant: Double?
) : Parcelable {
	private constructor(p: Parcel) : this(
			if (p.readInt() != 0) p.readDouble() else null,
			if (p.readInt() != 0) p.readDouble() else null)

	override fun writeToParcel(p: Parcel, flags: Int) {
		// Score(null, 2.5) writes 0, then 1 and 2.5.
		region?.let { p.writeInt(1); p.writeDouble(it) } ?: p.writeInt(0)
		restaurant?.let { p.writeInt(1); p.writeDouble(it) } ?: p.writeInt(0)
	}

	override fun describeContents() = 0

	companion object CREATOR : Parcelable.Creator<Score> {
		override fun createFromParcel(parcel: Parcel) = Score(parcel)
		override fun newArray(size: Int): Array<Score?> = Array(size) { null }
	}
}
