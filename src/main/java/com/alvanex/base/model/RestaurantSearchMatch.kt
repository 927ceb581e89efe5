/*
 * Holds an optional name flag, tag list and food list and passes them through an Android Parcel.
 * The private Parcel constructor must read fields in the same order writeToParcel writes them.
 * Before each nullable name or food value, a 1 or 0 int marks whether it is present.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class RestaurantSearchMatch(
  val name: Boolean?,
  val tags: List<String>?,
  val food: List<Food>?
) : Parcelable {
  private constructor(p: Parcel) : this(
      if (p.readInt() != 0) p.readInt() != 0 else null,
      p.createStringArrayList(),
      if (p.readInt() != 0) {
        val count = p.readInt()
        ArrayList<Food>(count).apply {
          for (i in 0 until count) add(Food.CREATOR.createFromParcel(p))
        }
      } else null
  )

  override fun writeToParcel(p: Parcel, flags: Int) {
    name?.let { p.writeInt(1); p.writeInt(if (it) 1 else 0) } ?: p.writeInt(0)
    p.writeStringList(tags)
    // Foods go out as a presence flag, a count, then each Food's own parcel form, which the
    // constructor reads back through Food.CREATOR count times.
    food?.let { p.writeInt(1); p.writeInt(it.size); it.forEach { f -> f.writeToParcel(p, 0) } } ?: p.writeInt(0)
  }

  override fun describeContents() = 0

  companion object CREATOR : Parcelable.Creator<RestaurantSearchMatch> {
    override fun createFromParcel(parcel: Parcel) = RestaurantSearchMatch(parcel)
    override fun newArray(size: Int): Array<RestaurantSearchMatch?> = Array(size) { null }
  }
}
