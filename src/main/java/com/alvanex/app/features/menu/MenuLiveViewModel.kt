/*
 * Turns an appearance signal and an optional restaurant into LiveData that holds the restaurant's
 * menu. `transform` connects two stages. First, an Rx chain on `willAppear` loads the restaurant
 * by id into an internal LiveData. Second, a forever observer on that LiveData requests the menu
 * once the restaurant has loaded and posts it to the returned LiveData. States other than a
 * successful load are passed on with their status and message, and every result is delivered
 * through `postValue`.
 */
package com.alvanex.app.features.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alvanex.base.model.Menu
import com.alvanex.base.model.Restaurant
import com.alvanex.base.viewmodel.BaseViewModel
import com.alvanex.network.resource.Resource
import com.alvanex.network.resource.ResourceState
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject

// use rx observer front end first
@Deprecated("use rx observer front end first", level = kotlin.DeprecationLevel.WARNING
)
class MenuLiveViewModel @Inject constructor(
    private val menuUseCase: MenuUseCase,
    private val menuMapper: MenuMapper
) : BaseViewModel() {

    data class Input(
        val willAppear: PublishSubject<Boolean>,
        val restaurant: Restaurant?
    )
    data class Output(
        val liveData: MutableLiveData<Resource<List<Any>>>
    )

    private val compositeDisposable = CompositeDisposable()

    fun transform(input: Input)
        : Output
    {
        // Only `liveData` is returned to the caller; `liveRestaurant` connects the two stages and
        // is never exposed.
        val liveData = MutableLiveData<Resource<List<Any>>>()
        val liveRestaurant = MutableLiveData<Resource<Restaurant>>()

        getRestaurantWhenAppear(input, liveRestaurant)
        observeGetMenu(liveRestaurant, liveData)

        return Output(liveData)
    }

    private fun observeGetMenu(
        liveRestaurant: MutableLiveData<Resource<Restaurant>>,
        liveData: MutableLiveData<Resource<List<Any>>>
    ) {
        liveRestaurant.observeForever(object : Observer<Resource<Restaurant>> {
            override fun onChanged(value: Resource<Restaurant>) {
                // A menu is requested only when the status is SUCCESS and the data is non-null.
                if (value.status == ResourceState.SUCCESS && value.data != null) {
                    menuUseCase.getMenu(object : DisposableSingleObserver<Menu>() {
                        override fun onSuccess(menu: Menu) {
                            // The menu is wrapped as the single element of a list of `Any`, with
                            // an empty message.
                            liveData.postValue(Resource(ResourceState.SUCCESS, arrayListOf<Any>(menu), ""))
                        }

                        override fun onError(e: Throwable?) {
                            liveData.postValue(Resource(ResourceState.ERROR, null, e?.localizedMessage))
                        }
                    }, value.data?.id)
                } else {
                    // Any other restaurant state, such as the ERROR posted for a missing id, is
                    // copied over with null data.
                    liveData.postValue(Resource(value.status, null, value.message))
                }
            }
        })
    }

    /**
     * This disposes `compositeDisposable`, which cannot accept new disposables afterwards.
     */
    fun dispose() {
        compositeDisposable.dispose()
    }

    private fun getRestaurantWhenAppear(
        input: Input,
        liveRestaurant: MutableLiveData<Resource<Restaurant>>
    ) {
        // Because `distinctUntilChanged` runs after the filter, only the first true gets through.
        // For example, emissions true, false, true become true, true, and then a single true, so
        // exactly one restaurant fetch happens.
        input.willAppear
            .filter { appear -> appear == true }
            .distinctUntilChanged()
            .map { getRestaurantById(input, liveRestaurant) }
            .subscribe()
    }

    private fun getRestaurantById(
        input: Input,
        liveRestaurant: MutableLiveData<Resource<Restaurant>>
    ) {
        // A null restaurant or a null id produces an ERROR with an empty message.
        if (input.restaurant?.id == null) {
            liveRestaurant.postValue(
                Resource(
                    ResourceState.ERROR,
                    null,
                    ""
                )
            )
        }

        // The restaurant id is passed as the second argument and null as the third.
        menuUseCase.getRestaurantById(object : DisposableSingleObserver<Restaurant>() {
            override fun onSuccess(restaurant: Restaurant) {
                liveRestaurant.postValue(Resource(
                    ResourceState.SUCCESS,
                    restaurant,
                    null
                ))
            }

            override fun onError(e: Throwable?) {
                liveRestaurant.postValue(
                    Resource(
                        ResourceState.ERROR,
                        null,
                        e?.localizedMessage
                    )
                )
            }
        }, input.restaurant?.id, null)
    }
}
