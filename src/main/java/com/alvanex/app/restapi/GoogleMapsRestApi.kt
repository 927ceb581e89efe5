/*
 * Mixes two styles: reverse geocoding suspends, while autocomplete and lookup by place id return
 * Singles. Both geocode calls parse the same endpoint's JSON into UserAddress.
 */
package com.alvanex.app.restapi

import com.alvanex.map.model.PlaceAutoCompleteResults
import com.alvanex.map.model.UserAddress
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The Google Maps web API: place autocomplete, and geocoding by place id or by "lat,lng".
 */
interface GoogleMapsRestApi {

    /**
     * Takes "lat,lng", the reverse of the "lng,lat" strings that CombineRestApi sends.
     */
    @GET("maps/api/geocode/json")
    suspend fun fetchCurrentPlace(@Query("latlng") latLng: String): UserAddress

    @GET("maps/api/place/autocomplete/json")
    fun findAutocompletePredictions(@Query("input") input: String): Single<PlaceAutoCompleteResults>

    @GET("maps/api/geocode/json")
    fun fetchPlaceById(@Query("place_id") placeId: String): Single<UserAddress>
}
