/*
 * Turns the search use case into flows that the UI collects. The location and miles fields are
 * read only when a restaurant flow runs, so callers set them before collecting. The restaurant
 * search runs through flowLoading with the activity and a parseByBuzNetwork lambda. Each result is
 * wrapped with its position and the list size.
 */
package com.alvanex.app.restaurant.search

import androidx.activity.ComponentActivity
import com.alvanex.app.features.address.AddressCache
import com.alvanex.app.listener.parseByBuzNetwork
import com.alvanex.app.model.SearchTag
import com.alvanex.app.restaurant.RestaurantUiModel
import com.alvanex.base.extension.flowLoading
import com.alvanex.base.viewmodel.BaseViewModel
import com.alvanex.map.model.FormatUserAddress
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RestaurantSearchViewModel @Inject constructor(
    private val useCase: RestaurantSearchUseCase
) : BaseViewModel() {

    /**
     * A null value lets the use case fall back to the saved address.
     */
    var location: String? = null
    var miles: Int? = null

    fun getSearchTags(regionId: String?): Flow<List<SearchTag>> = flow {
        // A null or empty region finishes the flow with no emission. Errors from the call are
        // printed rather than thrown.
        if (regionId.isNullOrEmpty()) return@flow
        try {
            emit(useCase.getSearchTags(regionId))
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    fun getRestaurants(context: ComponentActivity, keyword: String?): Flow<List<RestaurantUiModel>?> = flowLoading(context,  { it.parseByBuzNetwork() }) {
        val restaurants = useCase.getRestaurants(location, keyword, miles)
        // The third of five restaurants gets index 2 and size 5. A null result is emitted as null.
        emit(restaurants?.mapIndexed { index, restaurant ->
            RestaurantUiModel.RestaurantVertical(restaurant, index, restaurants.size)
        })
    }

    fun getExploreAddress(): Flow<List<FormatUserAddress>> = flow {
        emit(useCase.getExploreAddress())
    }

    /**
     * A null address saves nothing and never calls block. Otherwise block runs from AddressCache's
     * callback.
     */
    fun saveExploreAddress(address: FormatUserAddress?, block: () -> Unit) {
        address?.let {
            AddressCache.saveAddress(it) {
                block()
            }
        }
    }
}
