/*
 * Lifecycle Observer that passes each emitted list of saved addresses to the history adapter's
 * setData, so the list follows the latest emission.
 */
package com.alvanex.app.features.address

import androidx.lifecycle.Observer

import com.alvanex.base.adapter.BindListAdapter
import com.alvanex.map.model.FormatUserAddress

internal class HistoryListObserver(private val historyAdapter: BindListAdapter<*, FormatUserAddress>) : Observer<List<FormatUserAddress>> {
    override fun onChanged(list: List<FormatUserAddress>) {
        historyAdapter.setData(list)
    }
}
