/*
 * Turns an emitted value into a saved address and a restaurant refresh. A FormatUserAddress that
 * already has a placeId is saved at once. Any other value starts a coroutine in the fragment's
 * lifecycle scope. That coroutine reads the GPS location, asks the maps API for the place at those
 * coordinates and builds an address from the first result. The loading indicator is hidden on
 * every path, and if no address with formatted text results, the fragment asks the user to enter
 * one.
 */
package com.alvanex.app.restaurant.home

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.alvanex.app.di.Injection
import com.alvanex.app.features.address.AddressCache
import com.alvanex.base.animation.Loading
import com.alvanex.map.model.FormatUserAddress
import com.alvanex.map.utils.GpsUtils
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch

internal class FetchCurrentPlaceConsumer(
        private val fragment: RestaurantFloorFragment,
        private val context: Context
) : Consumer<Any> {
    override fun accept(o: Any) {
        if (o is FormatUserAddress && o.placeId != null) {
            Loading.hideLoading()
            AddressCache.saveAddress(o) { fragment.aRefreshRestaurant.onNext(true) }
            return
        }
        // No usable place yet: resolve the address from the current GPS location
        fragment.lifecycleScope.launch {
            var address: FormatUserAddress? = null
            try {
                val location = GpsUtils.getCurrentLocation(context)
                // Returning here still runs the finally block, so a missing location ends in the
                // enter-address dialog.
                if (location == null) return@launch

                val longitude = location.longitude
                val latitude  = location.latitude
                val googleMapsApi = Injection.provideGoogleMapsApi()
                // Latitude comes first, for example "51.5,-0.12".
                val latLng = "$latitude,$longitude"
                val placeResult = googleMapsApi.fetchCurrentPlace(latLng)
                address = FormatUserAddress(placeResult?.results?.firstOrNull())
                address.source = FormatUserAddress.SOURCE_GPS
            } catch (e: Exception) {
                address = null
                e.printStackTrace()
            } finally {
                Loading.hideLoading()

                // Any exception leaves address null, so failures fall through to the dialog too.
                if (address != null && address.formatted != null) {
                    AddressCache.saveAddress(address) { fragment.aRefreshRestaurant.onNext(true) }
                } else {
                    fragment.showEnterAddressDialog()
                }
            }
        }
    }
}
