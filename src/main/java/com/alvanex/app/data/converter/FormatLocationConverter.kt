/*
 * Room type converter that stores a FormatLocation as a Gson JSON string and reads it back,
 * creating a new Gson on each call.
 */
package com.alvanex.app.data.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.alvanex.map.model.FormatLocation

class FormatLocationConverter {
    @TypeConverter
    fun fromJson(json: String?): FormatLocation? = Gson().fromJson(json, FormatLocation::class.java)

    @TypeConverter
    fun locationToJson(location: FormatLocation?): String? = Gson().toJson(
        location
    )
}
