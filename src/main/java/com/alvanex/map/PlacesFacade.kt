/*
 * A singleton created by init and read through getInstance, which throws until init has run. Each
 * lookup calls GoogleMapsRestApi, maps the reply into the app's models, subscribes on the io
 * scheduler and observes on the main thread. The autocomplete and current-place lookups turn a
 * failure into a value, while the place-details lookup passes errors on to the subscriber.
 */
package com.alvanex.map

import android.content.Context
import com.alvanex.app.di.Injection
import com.alvanex.app.restapi.GoogleMapsRestApi
import com.alvanex.map.model.FormatUserAddress
import com.alvanex.map.model.PlaceAutocompleteResult
import com.alvanex.map.utils.GpsUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking

/**
 * Finds places through the maps web API (GoogleMapsRestApi): predictions for typed text, the
 * address of a picked place, and the address at the device's location. Results come on the main
 * thread.
 */
class PlacesFacade private constructor() {

    /**
     * Lazy, so Injection is asked for the API at the first lookup, not at init.
     */
    private val api: GoogleMapsRestApi by lazy { Injection.provideGoogleMapsApi() }

    /**
     * The predictions for the text; none when the lookup fails, so a subject fed by this stays
     * open.
     */
    fun findAutocompletePredictions(query: String): Observable<List<PlaceAutocompleteResult>> {
        // The single reply becomes one emission. onErrorReturnItem comes before toObservable, so a
        // failed call emits an empty list and then completes.
        return api.findAutocompletePredictions(query)
            .map { it.predictions }
            .onErrorReturnItem(emptyList())
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The address of the place; its name falls back to the prediction's description. An address
     * without placeId means the place was not found.
     */
    fun fetchPlaceById(placeId: String, description: String?): Observable<FormatUserAddress> {
        return api.fetchPlaceById(placeId)
            .map { result ->
                FormatUserAddress(result.results.firstOrNull()).apply {
                    // A null or empty name takes the description, which may itself be null.
                    if (name.isNullOrEmpty()) name = description
                }
            }
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits once: the address at the device's last known location (source SOURCE_GPS), else that
     * Location itself when it has no address, else Unit when there is no location or the lookup
     * fails. It never ends in an error.
     */
    fun fetchCurrentPlace(context: Context): Observable<Any> {
        return Observable.fromCallable<Any> {
            // When there is no last known location, the callable returns Unit at once.
            val location = GpsUtils.getCurrentLocation(context) ?: return@fromCallable Unit
            // runBlocking runs the suspend call to completion on the io thread that runs this
            // callable. The location is sent as "lat,lng", for example "1.5,2.5".
            val result = runBlocking { api.fetchCurrentPlace("${location.latitude},${location.longitude}") }
            result.results.firstOrNull()
                ?.let { FormatUserAddress(it).apply { source = FormatUserAddress.SOURCE_GPS } }
                ?: location
        }
            .onErrorReturnItem(Unit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        private var instance: PlacesFacade? = null

        /**
         * Also hands the maps web API key to MapFacade, whose map pictures carry it.
         */
        fun init(context: Context, apiKey: String) {
            // The key is set on every call, even when the instance already exists, so a later init
            // replaces the key that MapFacade uses.
            MapFacade.apiKey = apiKey
            // Only the first init creates the instance; later calls keep it.
            if (instance == null) {
                instance = PlacesFacade()
            }
        }

        fun getInstance(): PlacesFacade {
            return instance ?: throw IllegalStateException("PlacesFacade.init has not been called")
        }
    }
}
