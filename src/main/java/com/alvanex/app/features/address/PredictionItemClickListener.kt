/*
 * Handles a tap on a prediction row by pushing that prediction into the activity's
 * aPredictionSelected stream.
 */
package com.alvanex.app.features.address

import android.view.View

import com.alvanex.map.model.PlaceAutocompleteResult

internal class PredictionItemClickListener(
    private val activity: AddressActivity,
    private val value: PlaceAutocompleteResult?
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Focus leaves the address field before the selection is emitted, so subscribers run with
        // the field already unfocused.
        activity.binding.etAddress.clearFocus()
        activity.aPredictionSelected.onNext(value!!)
    }
}
