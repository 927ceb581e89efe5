/*
 * Stateless function object that picks the refresh load state out of combined paging states and
 * ignores prepend and append.
 */
package com.alvanex.app.restaurant.home

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

internal object RefreshLoadStateSelector : (CombinedLoadStates) -> LoadState {
    override fun invoke(states: CombinedLoadStates): LoadState {
        return states.refresh
    }
}
