/*
 * Wires the address screen's views to AddressViewModel through Rx subjects. Edits to the search,
 * unit and note fields, taps on save and picks from the two lists are pushed into subjects handed
 * to the view model as its Input. The Output streams fill the lists and form and switch panels,
 * and every Rx output is moved to the main thread before it touches a view. The finish callback
 * hands the launching intent to backResultEvent on the UI thread.
 */
package com.alvanex.app.features.address

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import com.alvanex.app.R
import com.alvanex.app.databinding.ActivityAddressBinding
import com.alvanex.app.features.address.AddressViewModel.AddressBottomType
import com.alvanex.base.BaseActivity
import com.alvanex.base.adapter.BindListAdapter
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.map.model.FormatUserAddress
import com.alvanex.map.model.PlaceAutocompleteResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject

/**
 * The delivery address: typing shows autocomplete predictions, an empty field shows the saved
 * addresses; a picked address opens the apt/unit and note form, and saving it stores the address
 * and returns RESULT_OK (request 521).
 */
class AddressActivity : BaseActivity() {

    lateinit var binding: ActivityAddressBinding

    @Inject
    lateinit var addressViewModel: AddressViewModel

    /**
     * These two are public, unlike the other subjects, so code given this activity, such as the
     * list binders built with it, can emit row taps.
     */
    val aPredictionSelected: PublishSubject<PlaceAutocompleteResult> = PublishSubject.create()
    val aHistorySelected: PublishSubject<FormatUserAddress> = PublishSubject.create()
    /**
     * PublishSubjects pass values only to subscribers that are already attached and keep nothing
     * for later ones, so the seeding at the end of onCreate has to stay after transform is called.
     */
    private val aSearchText = PublishSubject.create<CharSequence>()
    private val aAptText = PublishSubject.create<String>()
    private val aNoteText = PublishSubject.create<String>()
    private val aSave = PublishSubject.create<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.address)

        // Both adapters start with no data; the history LiveData observer and the prediction
        // consumer below supply their lists.
        val historyAdapter = BindListAdapter(null, R.layout.item_address_history, HistoryAdapterBinder(this))
        val predictionAdapter = BindListAdapter(null, android.R.layout.simple_list_item_1, PredictionAdapterBinder(this))
        binding.rvAddressHistory.adapter = historyAdapter
        binding.rvAddressPredictions.adapter = predictionAdapter

        val output = addressViewModel.transform(
            AddressViewModel.Input(
                searchText = aSearchText,
                predictionSelected = aPredictionSelected,
                onSave = aSave,
                aptText = aAptText,
                noteText = aNoteText,
                historySelected = aHistorySelected,
                // Called from the background save once the address is stored.
                onBackEvent = { runOnUiThread { backResultEvent(intent) } }
            )
        )

        // LiveData already delivers on the main thread, so only the Rx outputs below need
        // observeOn; errors go to IgnoreErrorConsumer instead of Rx's global error handler.
        output.historyData.observe(this, HistoryListObserver(historyAdapter))
        output.predictions.observeOn(AndroidSchedulers.mainThread())
            .subscribe(PredictionListConsumer(predictionAdapter), IgnoreErrorConsumer).untilDestroy()
        output.showAddressBottom.observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showAddressBottom, IgnoreErrorConsumer).untilDestroy()
        // The form starts from the picked address's own apt/unit and note.
        output.addressUpdated.observeOn(AndroidSchedulers.mainThread()).subscribe({ address ->
            binding.tvAddressFormName.text = address.name
            // setText fires the doAfterTextChanged watchers attached below, so a loaded unit or
            // note also reaches aAptText and aNoteText as if typed; a null becomes an empty field.
            binding.etAddressUnit.setText(address.unit ?: "")
            binding.etAddressNote.setText(address.note ?: "")
        }, IgnoreErrorConsumer).untilDestroy()

        // A null Editable is sent as an empty string, so clearing the field still emits, and the
        // view model gets a value for the empty case.
        binding.etAddress.doAfterTextChanged { aSearchText.onNext(it ?: "") }
        binding.etAddressUnit.doAfterTextChanged { aAptText.onNext(it?.toString() ?: "") }
        binding.etAddressNote.doAfterTextChanged { aNoteText.onNext(it?.toString() ?: "") }
        // Each click emits the same constant; only the event matters to the view model, not the
        // value.
        binding.btnAddressSave.clickWithTrigger { aSave.onNext(true) }

        // Both fields count as given from the start, so an address needing no unit saves as is.
        aAptText.onNext("")
        aNoteText.onNext("")
    }

    /**
     * Each type changes exactly one view and leaves the others alone; moving from predictions to
     * the form therefore needs both HidePredictions and ShowForm from the view model.
     */
    private fun showAddressBottom(type: AddressBottomType) {
        when (type) {
            AddressBottomType.ShowHistory -> binding.rvAddressHistory.visibility = View.VISIBLE
            AddressBottomType.HideHistory -> binding.rvAddressHistory.visibility = View.GONE
            AddressBottomType.ShowPredictions -> binding.rvAddressPredictions.visibility = View.VISIBLE
            AddressBottomType.HidePredictions -> binding.rvAddressPredictions.visibility = View.GONE
            AddressBottomType.ShowForm -> binding.llAddressForm.visibility = View.VISIBLE
            AddressBottomType.HideForm -> binding.llAddressForm.visibility = View.GONE
        }
    }
}
