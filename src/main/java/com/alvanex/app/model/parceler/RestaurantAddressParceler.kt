package com.alvanex.app.model.parceler

import android.os.Parcel
import kotlinx.android.parcel.Parceler

class RestaurantAddressParceler : Parceler<Any> {
    /**
     * The address is written as its text. A null string read from the parcel becomes "", so
     * create never returns null.
     */
    override fun create(parcel: Parcel): Any = parcel.readString() ?: ""
    override fun Any.write(parcel: Parcel, flags: Int) { parcel.writeString(toString()) }
}
