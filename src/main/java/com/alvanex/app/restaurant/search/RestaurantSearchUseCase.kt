/*
 * Looks up search tags and restaurants through the REST API and reads a list of explore addresses
 * bundled in the app's assets. A restaurant search without a location falls back to the
 * coordinates of the address stored by the DAO. Each result gets its closed state from the mapper
 * before the list is sorted.
 */
package com.alvanex.app.restaurant.search

import com.google.gson.reflect.TypeToken
import com.alvanex.app.features.address.AddressDao
import com.alvanex.app.model.SearchTag
import com.alvanex.app.model.parser.ParserModelFacade
import com.alvanex.app.restapi.CombineRestApi
import com.alvanex.app.restaurant.RestaurantMapper
import com.alvanex.base.BaseUseCase
import com.alvanex.base.model.Restaurant
import com.alvanex.base.tools.AssetUtils
import com.alvanex.map.model.FormatUserAddress
import javax.inject.Inject

class RestaurantSearchUseCase @Inject constructor(
    private val repository: CombineRestApi,
    private val addressDao: AddressDao,
    private val mapper: RestaurantMapper,
) : BaseUseCase() {

    suspend fun getSearchTags(regionId: String?): List<SearchTag> = repository.getSearchTags(regionId)

    /**
     * A null keyword returns null before anything is read or requested.
     */
    suspend fun getRestaurants(location: String?, keyword: String?, miles: Int? = null): List<Restaurant>? {
        if (keyword == null) {
            return null
        }
        // Its coordinates are joined with commas, e.g. [-73.9, 40.7] becomes "-73.9,40.7", but
        // only when no location is passed.
        val address = addressDao.getAddress()
        // Missing match data counts as zero or false, so two open restaurants with 3 and 1 food
        // matches rank 3 first, and ties go to tag count and then a name match.
        return repository.getRestaurants(
            location ?: address?.location?.coordinates?.joinToString(","), keyword, miles
        )?.also { restaurants ->
            restaurants.forEach { it.isClosed = mapper.mapClosed(it) }
        }?.sortedWith(
            // open restaurants first, then by food matches, tag matches and name match
            compareByDescending<Restaurant> { (it.isClosed ?: it.closed) == null }
                .thenByDescending { it.match?.food?.size ?: 0 }
                .thenByDescending { it.match?.tags?.size ?: 0 }
                .thenByDescending { it.match?.name ?: false }
        )
    }

    fun getExploreAddress(): List<FormatUserAddress> {
        val type = object: TypeToken<List<FormatUserAddress>>(){}.type
        // A null parse result becomes an empty list.
        val list: List<FormatUserAddress>? = ParserModelFacade.fromJson(AssetUtils.getExplore(), type)
        return list ?: emptyList()
    }
}
