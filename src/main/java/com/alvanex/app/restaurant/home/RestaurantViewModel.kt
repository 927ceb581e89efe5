/*
 * Backs a restaurant home screen by turning a refresh signal and the saved address into restaurant
 * data held in LiveData and flows. transform subscribes to Input.refreshRestaurant on the IO
 * scheduler and posts the newest stored address to liveAddress only when it differs from
 * currentAddress or a refresh is forced. Callers then pass an address to getRestaurant, whose
 * RestaurantSubscriber writes a Resource into outputLiveFloorData, or to getNearRestaurants, which
 * sends a request that the restaurants paging flow turns into pages. Rx subscriptions collect in
 * disposables and are released together with the use case in onCleared.
 */
package com.alvanex.app.restaurant.home

import android.app.Activity
import android.content.Context

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData

import com.alvanex.app.data.kv.RestaurantCartCache
import com.alvanex.app.features.address.AddressDao
import com.alvanex.app.listener.parseByBuzNetwork
import com.alvanex.app.restaurant.RestaurantUiModel
import com.alvanex.app.restaurant.RestaurantUseCase
import com.alvanex.app.restaurant.datasource.RestaurantDataSource
import com.alvanex.app.restaurant.datasource.RestaurantRequest
import com.alvanex.base.data.pref.CommonPref
import com.alvanex.base.extension.bindLoading
import com.alvanex.base.extension.flowLoading
import com.alvanex.base.extension.uiSubscribe
import com.alvanex.base.model.Restaurant
import com.alvanex.base.view.DialogFacade
import com.alvanex.base.viewmodel.BaseViewModel
import com.alvanex.map.model.FormatUserAddress
import com.alvanex.network.executor.PostExecutionThread
import com.alvanex.network.resource.Resource
import com.alvanex.network.resource.ResourceState

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.observers.DisposableSingleObserver

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class RestaurantViewModel @Inject constructor(
    private val postExecutionThread: PostExecutionThread,
    internal val useCase: RestaurantUseCase,
    private val addressDao: AddressDao
) : BaseViewModel() {

    /**
     * The address last accepted by transform, compared against the newest stored address so that
     * an unchanged address does not trigger a reload.
     */
    private var currentAddress: FormatUserAddress? = null
    private var restaurantDataSource: RestaurantDataSource? = null
    private val liveAddress = MutableLiveData<FormatUserAddress>()

    var localRefreshData: RestaurantUiModel? = null
    /**
     * Set to true after every load outcome and when a refresh is skipped.
     */
    var isLoadTrigger: Boolean = true

    val outputLiveFloorData: MutableLiveData<Resource<List<RestaurantUiModel>>> =
        MutableLiveData()

    private val clearChannel = Channel<Unit>(Channel.CONFLATED)
    /**
     * Keeps only the newest request and hands it to each new collector, so restaurants starts from
     * the last address sent.
     */
    private val requestChannel: ConflatedBroadcastChannel<RestaurantRequest> =
        ConflatedBroadcastChannel()
    val refreshChannel = Channel<RestaurantUiModel>(Channel.CONFLATED)

    /**
     * transformLatest cancels paging for an older request as soon as a newer one arrives; flowOf
     * with flatMapMerge only flattens that single inner flow.
     */
    val restaurants: Flow<PagingData<RestaurantUiModel>> =
        flowOf(
            requestChannel.asFlow()
                .transformLatest { request ->
                    useCase.getNearRestaurants(request).collect(this)
                }
        ).flatMapMerge { it }


    private val disposables = CompositeDisposable()

    fun transform(input: Input): Output {
        input.refreshRestaurant
            .observeOn(postExecutionThread.ioScheduler)
            .subscribe {
                // With no saved address, observers receive null and currentAddress is cleared, so
                // the next saved address always counts as new.
                if (addressDao.count == 0) {
                    liveAddress.postValue(null)
                    currentAddress = null
                } else {
                    // Addresses match on placeId when one is present; when both placeIds are null,
                    // the formatted text decides. For example, both null with equal formatted text
                    // and no forced refresh returns early, while different text posts the new
                    // address.
                    val addressLatest = addressDao.addressLatest
                    // same address and no forced refresh: keep the current data
                    if (addressLatest?.placeId == currentAddress?.placeId &&
                        (addressLatest?.placeId != null ||
                                addressLatest?.formatted == currentAddress?.formatted) &&
                        !it
                    ) {
                        isLoadTrigger = true
                        return@subscribe
                    }
                    liveAddress.postValue(addressLatest)
                    currentAddress = addressLatest
                }
            }
            .addTo(disposables)

        // Output holds the same LiveData that the subscription posts to, so observers see every
        // later change; each call to transform adds another subscription.
        return Output(liveAddress)
    }

    fun getRestaurant(activity: Activity, address: FormatUserAddress, showLoading: Boolean) {
        // Coordinates are joined with commas, so a list of 1.5 and 2.5 becomes "1.5,2.5"; the
        // result is null when the address has no location or coordinates.
        var coordinate = address.location?.coordinates?.joinToString(separator = ",")
        // With showLoading, LOADING is posted first and the request is bound to the activity's
        // loading display; otherwise the result arrives through uiSubscribe alone.
        if (showLoading) {
            outputLiveFloorData.postValue(Resource(ResourceState.LOADING, null, null))
            useCase.listRestaurants(RestaurantUseCase.Params(coordinate))
                .bindLoading(activity)
                .subscribeWith(RestaurantSubscriber())
                .addTo(disposables)
        } else {
            useCase.listRestaurants(RestaurantUseCase.Params(coordinate))
                .uiSubscribe()
                .subscribeWith(RestaurantSubscriber())
                .addTo(disposables)
        }
    }

    var regionId: String? = null

    inner class RestaurantSubscriber :
        DisposableSingleObserver<Pair<String?, List<RestaurantUiModel>>>() {

        override fun onSuccess(listRestaurant: Pair<String?, List<RestaurantUiModel>>?) {
            isLoadTrigger = true
            // The first item of the pair is kept as regionId for later use, and the second is the
            // list that gets posted.
            regionId = listRestaurant?.first
            outputLiveFloorData.postValue(
                Resource(
                    ResourceState.SUCCESS,
                    listRestaurant?.second,
                    null
                )
            )
        }

        override fun onError(e: Throwable?) {
            e?.printStackTrace()
            isLoadTrigger = true
            // NoSuchElementException is reported as EMPTY with an empty list, and any other error
            // as ERROR with no data.
            if (e is NoSuchElementException) {
                outputLiveFloorData.postValue(
                    Resource(
                        ResourceState.EMPTY,
                        emptyList(),
                        e.localizedMessage
                    )
                )
            } else {
                outputLiveFloorData.postValue(
                    Resource(
                        ResourceState.ERROR,
                        null,
                        e?.localizedMessage
                    )
                )
            }

        }
    }

    fun getNearRestaurants(address: FormatUserAddress) {
        viewModelScope.launch {
            var coordinate = address.location?.coordinates?.joinToString(separator = ",")
            // The request goes into the conflated broadcast channel, from which the restaurants
            // flow starts a new paging load.
            requestChannel.send(
                RestaurantRequest(coordinate, isRegion = true)
            )
        }
    }

    // for pickup
    fun getPickupRestaurants(
        activity: ComponentActivity,
        location: String?,
        errorHandle: () -> Unit
    ): Flow<List<Restaurant>> =
        flowLoading(activity, { error ->
            DialogFacade.showAlert(activity, error.parseByBuzNetwork().message ?: "")
            // The error alert is shown first, and then the caller's errorHandle runs.
            errorHandle()
        }) {
            // A null location is sent to the use case as an empty string.
            emit(useCase.getPickupRestaurants(location ?: ""))
        }

    // How many items the last cart holds, for the home cart bar
    fun checkMenuCart(): Flow<Int> = flow {
        // Adds up qty over the cart items, counting a missing qty as 0; quantities 2, null and 3
        // give 5, and no cart gives 0.
        emit(RestaurantCartCache.getRestaurantCartSuspend(null, true)?.cartList?.sumOf { it.qty ?: 0 } ?: 0)
    }

    // Save and check the restaurant stop point
    fun saveStopPoint(context: Context?) {
        context?.let {
            val timeNow = System.currentTimeMillis()
            // Stores the current epoch time in milliseconds as text, which checkStopPoint reads
            // back.
            CommonPref.saveRestaurantPoint(it, timeNow.toString())
        }
    }

    fun checkStopPoint(context: Context?): Boolean {
        context?.let { mContext ->
            CommonPref.getRestaurantPoint(mContext)?.let { res ->
                val stopTime = res.toLong()
                val currentTime = System.currentTimeMillis()
                // 1000 * 60 * 30 is 1,800,000 ms, or 30 minutes, so the result is true only when
                // more than 30 minutes have passed since saveStopPoint; a null context or no
                // stored point gives false.
                if (currentTime - stopTime > 1000 * 60 * 30) {
                    return true
                }
            }
            return false
        }
        return false
    }

    //Temporary closed restaurant:
    fun isClosed(item: Restaurant): Boolean {
        return useCase.isClosed(item)
    }

    data class Input(
        val lifecycleOwner: LifecycleOwner,
        val refreshRestaurant: Observable<Boolean>
    )

    data class Output(
        val liveAddress: MutableLiveData<FormatUserAddress>
    )

    /**
     * Disposing the use case and every Rx subscription stops pending results from being posted
     * after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()

        useCase.dispose()
        disposables.dispose()
    }
}
