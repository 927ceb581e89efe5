/*
 * Returns a click callback that closes the given dialog and ignores the clicked TextView.
 */
package com.alvanex.app.restaurant.home

import android.widget.TextView
import androidx.appcompat.app.AlertDialog

internal fun dismissOnClick(dialog: AlertDialog): (TextView) -> Unit {
    return { dialog.dismiss() }
}
