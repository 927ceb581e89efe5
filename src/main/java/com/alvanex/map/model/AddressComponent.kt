/*
 * Gson-mapped address part with nullable long and short names and a type list.
 */
package com.alvanex.map.model

import com.google.gson.annotations.SerializedName

data class AddressComponent (
    @SerializedName("long_name")
    val longName: String?,
    @SerializedName("short_name")
    val shortName: String?,
    val types: List<String>,
)
