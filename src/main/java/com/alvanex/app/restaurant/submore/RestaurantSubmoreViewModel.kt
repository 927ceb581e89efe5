/*
 * Turns the most recent restaurant request into a stream of paged restaurant UI models.
 * getSubmoreRestaurants pushes each request into a conflated channel. The restaurants flow reads
 * that channel and collects the use case's paging flow for the current request.
 */
package com.alvanex.app.restaurant.submore

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData

import com.alvanex.app.restaurant.RestaurantUiModel
import com.alvanex.app.restaurant.RestaurantUseCase
import com.alvanex.app.restaurant.datasource.RestaurantRequest
import com.alvanex.base.viewmodel.BaseViewModel

import javax.inject.Inject

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class, kotlinx.coroutines.FlowPreview::class)
class RestaurantSubmoreViewModel @Inject constructor(
        private val useCase: RestaurantUseCase
) : BaseViewModel() {

    /**
     * A conflated channel keeps only the newest request, so a new collector of restaurants starts
     * from the latest one.
     */
    private val requestChannel: ConflatedBroadcastChannel<RestaurantRequest> =
        ConflatedBroadcastChannel<RestaurantRequest>()

    fun getSubmoreRestaurants(request: RestaurantRequest) {
        viewModelScope.launch {
            // send is a suspend function, so it has to run inside a coroutine.
            requestChannel.send(request)
        }
    }

    @ExperimentalCoroutinesApi
    val restaurants: Flow<PagingData<RestaurantUiModel>> = flowOf(
            requestChannel.asFlow().transformLatest {
                // When a newer request arrives, transformLatest cancels collection of the previous
                // request's paging flow.
                emitAll(useCase.getNearRestaurants(it))
            }
    ).flatMapMerge { it }


}
