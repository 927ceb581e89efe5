/*
 * Binds one saved-address row: it attaches a click listener carrying that address, shows the name,
 * and fills or hides a second line built from unit and note.
 */
package com.alvanex.app.features.address

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alvanex.app.R
import com.alvanex.base.adapter.OnBindViewListener
import com.alvanex.map.model.FormatUserAddress

internal class HistoryAdapterBinder(private val activity: AddressActivity) : OnBindViewListener<LinearLayout, FormatUserAddress> {
    override fun onBindView(
        view: LinearLayout,
        value: FormatUserAddress?
    ) {

        view.setOnClickListener(HistoryItemClickListener(activity, value))
        val addressName = view.findViewById<TextView>(R.id.tv_address_name)
        addressName.text = value?.name
        // The second line shows when unit or note is non-empty and is hidden when both are null or
        // empty, which includes a null value.
        if ((value?.unit.isNullOrEmpty() && value?.note.isNullOrEmpty()).not()) {
            val ssb: StringBuilder =
                StringBuilder(value?.unit ?: "")
            // The separator goes in only when both parts are non-blank, so unit "5B" with note
            // "gate" gives "5B · gate", while unit "5B" with no note gives "5B".
            if (!value?.unit.isNullOrBlank() && !value?.note.isNullOrBlank()) {
                ssb.append(" · ")
            }
            ssb.append(value?.note ?: "")
            val addressUnit = view.findViewById<TextView>(R.id.tv_address_unit)
            addressUnit.text = ssb.toString()
            addressUnit.visibility = View.VISIBLE
        } else {
            val addressUnit = view.findViewById<TextView>(R.id.tv_address_unit)
            addressUnit.visibility = View.GONE
        }
    }
}
