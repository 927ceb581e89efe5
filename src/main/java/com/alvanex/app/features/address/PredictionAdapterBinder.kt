/*
 * Binds one autocomplete prediction to a TextView: it shows the description and attaches a click
 * listener carrying that prediction.
 */
package com.alvanex.app.features.address

import android.text.TextUtils
import android.widget.TextView

import com.alvanex.base.adapter.OnBindViewListener
import com.alvanex.map.model.PlaceAutocompleteResult

internal class PredictionAdapterBinder(private val activity: AddressActivity) : OnBindViewListener<
        TextView,
        PlaceAutocompleteResult
        > {
    override fun onBindView(view: TextView, value: PlaceAutocompleteResult?) {
        view.text = value?.description
        // One line with an end ellipsis keeps long descriptions from making the row taller.
        view.maxLines = 1
        view.ellipsize = TextUtils.TruncateAt.END
        view.setOnClickListener(PredictionItemClickListener(activity, value))
    }

}
