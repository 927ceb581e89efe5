/*
 * RxJava consumer that passes each emitted list of autocomplete predictions to the prediction
 * adapter's setData, for use as a subscription's success handler.
 */
package com.alvanex.app.features.address

import com.alvanex.base.adapter.BindListAdapter
import com.alvanex.map.model.PlaceAutocompleteResult

import io.reactivex.rxjava3.functions.Consumer

internal class PredictionListConsumer(private val predictionAdapter: BindListAdapter<*, PlaceAutocompleteResult>) : Consumer<List<PlaceAutocompleteResult>> {
    override fun accept(list: List<PlaceAutocompleteResult>) {
        predictionAdapter.setData(list)
    }
}
