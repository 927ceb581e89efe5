/*
 * Turns the address screen's UI event streams into screen state with RxJava. Typed search text
 * drives throttled place autocomplete, and a chosen prediction or history entry becomes the
 * current address. Each of these events also sends show or hide commands for the history list, the
 * prediction list and the address form. transform wires every subscription in one call and returns
 * the subjects, plus the stored-address LiveData, for the view to observe. A save joins the
 * current address with the latest apartment and note text, applies the unit rule, then passes the
 * result to AddressCache on the io scheduler and calls the back callback once it is stored.
 */
package com.alvanex.app.features.address

import androidx.lifecycle.LiveData
import com.alvanex.app.R
import com.alvanex.base.tools.ToastUtil
import com.alvanex.base.viewmodel.BaseViewModel
import com.alvanex.map.PlacesFacade
import com.alvanex.map.model.FormatUserAddress
import com.alvanex.map.model.PlaceAutocompleteResult
import com.alvanex.style.ResourcesUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class AddressViewModel(
    private val dataSource: AddressDao
) : BaseViewModel() {

    /**
     * Event sources the view supplies; onBackEvent runs only after AddressCache finishes saving.
     */
    data class Input(
        val searchText: PublishSubject<CharSequence>,
        val predictionSelected: PublishSubject<PlaceAutocompleteResult>,
        val onSave: Observable<Boolean>,
        val aptText: PublishSubject<String>,
        val noteText: PublishSubject<String>,
        val historySelected: Observable<FormatUserAddress>,
        val onBackEvent: () -> Unit,
    )

    interface Output {
        val historyData: LiveData<List<FormatUserAddress>>
        val predictions: PublishSubject<List<PlaceAutocompleteResult>>
        val showAddressBottom: PublishSubject<AddressBottomType>
        val addressUpdated: PublishSubject<FormatUserAddress>
    }

    /**
     * Commands for the bottom area; one event can send several, e.g. non-empty search text sends
     * HideHistory, ShowPredictions and HideForm, in subscription order.
     */
    enum class AddressBottomType {
        ShowHistory, ShowPredictions, ShowForm, HideHistory, HidePredictions, HideForm
    }

    /**
     * Holds the save pipeline's subscription so onCleared can dispose it; the other subscriptions
     * made in transform are not kept here.
     */
    var disposeOnSave: Disposable? = null

    override fun onCleared() {
        super.onCleared()
        disposeOnSave?.dispose()
    }

    /**
     * Each call creates new subjects and subscribes to the input again, so it is meant to run once
     * per view.
     */
    fun transform(input: Input): Output {
        val predictionsSubject = PublishSubject.create<List<PlaceAutocompleteResult>>()

        val showAddressBottomSubject = PublishSubject.create<AddressBottomType>()

        val addressUpdatedSubject = PublishSubject.create<FormatUserAddress>()

        // Each search text becomes true when non-empty and false when cleared; several branches
        // below split on this flag.
        val searchTextChanged = input.searchText
            .flatMap {
                Observable.just(it.isNotEmpty())
            }

        predictionsSubject
            .flatMap {
                Observable.just(it.isNotEmpty())
            }
            .subscribe()

        // True when the newly published address carries a placeId.
        val addressUpdateChanged = addressUpdatedSubject
            .flatMap {
                Observable.just(!it.placeId.isNullOrEmpty())
            }
            .doOnError {
                it.printStackTrace()
            }

        // throttleLast lets through at most one query per 300 ms window, the last text typed in
        // it, so fast typing triggers fewer lookups.
        input.searchText
            .filter { it.isNotEmpty() }
            .throttleLast(300, TimeUnit.MILLISECONDS)
            .map {
                // onNext only: each search completes, which must not end the predictions subject.
                PlacesFacade.getInstance().findAutocompletePredictions(it.toString())
                    .subscribe(predictionsSubject::onNext)
            }
            .subscribe()

        // A fetched place without a placeId is reported with a toast and not published; fetch
        // errors are dropped.
        input.predictionSelected.subscribe {
            PlacesFacade.getInstance().fetchPlaceById(it.placeID, it.description)
                .subscribe({ value ->
                    if (value.placeId.isNullOrEmpty()) {
                        ToastUtil.showToast(ResourcesUtil.getString(R.string.error_load_failed))
                        return@subscribe
                    }

                    addressUpdatedSubject.onNext(value)
                }, {

                })
        }

        val historySelected = input.historySelected.flatMap {
            Observable.just(it != null)
        }

        // A history entry becomes the current address directly, with no place lookup.
        input.historySelected.subscribe { addressUpdatedSubject.onNext(it) }

        val confirmDismiss = historySelected

        searchTextChanged.filter { hasInput -> !hasInput }.subscribe {
            showAddressBottomSubject.onNext(AddressBottomType.ShowHistory)
        }

        Observable.merge(
            searchTextChanged,
            confirmDismiss
        ).filter { it }.subscribe {
            showAddressBottomSubject.onNext(AddressBottomType.HideHistory)
        }

        searchTextChanged.filter { it }.subscribe {
            showAddressBottomSubject.onNext(AddressBottomType.ShowPredictions)
        }

        // Predictions hide when the search is cleared (flag inverted to true) or when an address
        // with a placeId arrives.
        Observable.merge(
            searchTextChanged.map { !it },
            addressUpdateChanged
        ).filter { it }.subscribe({
            showAddressBottomSubject.onNext(AddressBottomType.HidePredictions)
        }, {
            it.printStackTrace()
        })

        // There is no filter, so ShowForm is sent on every history pick or address update, even
        // when the flag is false.
        Observable.merge(
            historySelected,
            addressUpdateChanged
        ).subscribe({
            showAddressBottomSubject.onNext(AddressBottomType.ShowForm)
        }, {
            it.printStackTrace()
        })

        searchTextChanged.filter { it }.subscribe {
            showAddressBottomSubject.onNext(AddressBottomType.HideForm)
        }

        // combineLatest emits only after an address, apt text and note text have each emitted at
        // least once; until then onSave taps produce nothing. apt and note are written onto the
        // address object itself.
        val onSaveClick = Observable.combineLatest(
            addressUpdatedSubject,
            input.aptText,
            input.noteText,
            { address, apt, note ->
                return@combineLatest address.apply {
                    unit = apt
                    this.note = note
                }
            }
        ).onErrorComplete {
            it.printStackTrace()
            true
        }

        // Addresses outside the US or in New York need a unit; without one an empty
        // address is passed on, which the save step ignores
        input.onSave.withLatestFrom(onSaveClick, { _, address: FormatUserAddress ->
            return@withLatestFrom Unit.let {
                // e.g. country "US" with city "Boston" passes without a unit; country "CA" with an
                // empty unit yields an empty FormatUserAddress.
                if (address.country != "US" || (address.city == "New York" || address.city == "纽约" || address.city == "紐約")) {
                    if (address.unit.isNullOrEmpty()) {
                        return@withLatestFrom FormatUserAddress()
                    }
                    address
                } else {
                    address
                }
            }
        })
            .observeOn(Schedulers.io())
            .doOnSubscribe {
                disposeOnSave = it
            }
            .onErrorComplete {
                it.printStackTrace()
                true
            }
            .subscribe({ address: FormatUserAddress ->
                if (address.name.isNullOrEmpty()) {
                    return@subscribe
                }
                AddressCache.saveAddress(address) {
                    input.onBackEvent()
                }
            }, {
                it.printStackTrace()
            })

        // Read once here and exposed as historyData.
        val allAddress = dataSource.allAddress

        return object : Output {
            override val predictions: PublishSubject<List<PlaceAutocompleteResult>>
                get() = predictionsSubject
            override val showAddressBottom: PublishSubject<AddressBottomType>
                get() = showAddressBottomSubject
            override val addressUpdated: PublishSubject<FormatUserAddress>
                get() = addressUpdatedSubject
            override val historyData: LiveData<List<FormatUserAddress>>
                get() = allAddress
        }
    }
}
