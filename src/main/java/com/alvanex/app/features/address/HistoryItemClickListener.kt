/*
 * Pushes the address bound to a history row into the activity's aHistorySelected stream when that
 * row is tapped.
 */
package com.alvanex.app.features.address

import android.view.View

import com.alvanex.map.model.FormatUserAddress

internal class HistoryItemClickListener(private val activity: AddressActivity, private val value: FormatUserAddress?) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.aHistorySelected.onNext(value!!)
    }
}
