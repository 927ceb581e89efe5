/*
 * Turns UTC timestamps such as 2024-01-01T10:00:00.000Z into epoch milliseconds and measures how
 * far they lie from now.
 */
package com.alvanex.base.tools

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

object SimpleDateUtils {

    fun toDateDiff(utc: String?): Long {
        val localTime = toDateLocal(utc)
        // Gives -1 when the input is null or fails to parse.
        return localTime?.minus(Calendar.getInstance().timeInMillis) ?: -1
    }

    fun toDateLocal(utc: String?): Long? {
        utc?.run {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            // set UTC timezone to parse
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            try {
                val date = sdf.parse(utc)
                // reset local timezone to format
                sdf.timeZone = TimeZone.getDefault()
                return sdf.parse(sdf.format(date)).time
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }


    fun toDateDiffSeconds(utc: String?): Long {
        val diff = toDateDiff(utc)
        // Past, null or unparsable times give 0; for example, a diff of 2500 ms gives 2.
        return if (diff < 0) 0 else diff / 1000
    }

}
