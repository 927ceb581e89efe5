/*
 * Formats the calendar's time using a new SimpleDateFormat built from the pattern on each call.
 */
package com.alvanex.base.extension

import java.text.SimpleDateFormat
import java.util.Calendar

fun Calendar.format(pattern: String) : String {
    val simpleDateFormat = SimpleDateFormat(pattern)
    return simpleDateFormat.format(time)
}
