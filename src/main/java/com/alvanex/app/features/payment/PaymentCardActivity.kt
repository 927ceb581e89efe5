/*
 * Collects a new card from the card input widget and passes it back through backResultEvent.
 * Tapping the add button asks the view model to create a card from the widget's parameters. The
 * observed result either returns the card at once or, in edit-card mode, adds it to the account
 * and runs payment handling before finishing. Cached card ranges are cleared on start and whenever
 * the number field turns invalid. Failures hide the loading indicator and show an alert when a
 * message exists.
 */
package com.alvanex.app.features.payment

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alvanex.app.R
import com.alvanex.app.databinding.ActivityPaymentCardBinding
import com.alvanex.app.features.address.AddressCache
import com.alvanex.app.features.payment.data.ShowPaymentCase
import com.alvanex.app.model.Card
import com.alvanex.app.model.PaymentOwnMethod
import com.alvanex.app.pattern.payment.PaymentRefer
import com.alvanex.base.BaseActivity
import com.alvanex.base.animation.Loading
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.inputmanager.KeyboardUtil
import com.alvanex.base.tools.SystemUtils
import com.alvanex.base.view.DialogFacade
import com.alvanex.tripartite.stripe.StripeRangeStore
import com.stripe.android.view.CardValidCallback
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class PaymentCardActivity : BaseActivity() {
    @Inject
    lateinit var paymentViewModel: PaymentViewModel
    @Inject
    lateinit var paymentUseCase: PaymentUseCase
    private lateinit var binding: ActivityPaymentCardBinding
    lateinit var showPaymentCase: ShowPaymentCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The intent must carry "payment_showcase", or the !! throws; it is set before
        // bindViewModel because the observer reads it.
        showPaymentCase = intent.getParcelableExtra("payment_showcase")!!
        setupView()
        setupListener()
        bindViewModel()
        // Forces the range cache to clear on every start, passing the app version code along.
        clearStore(true)
    }

    override fun onResume() {
        super.onResume()
        try {
            // Any exception from finding or focusing the card number field is only logged, so
            // resume goes on without the keyboard.
            KeyboardUtil.showKeyboard(this, binding.inputNewCard.findViewById(R.id.card_number_edit_text))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindViewModel() {
        paymentViewModel.observeCreateCard(this).subscribe { res ->
            res.getOrNull()?.let {
                // Only a Card result is handled. In edit-card mode the loading indicator stays up
                // until the callback in addPaymentCard hides it.
                if (it is Card) {
                    if (showPaymentCase == ShowPaymentCase.editCard) {
                        addPaymentCard(it)
                    } else {
                        Loading.hideLoading()
                        intent.putExtra("payment_new_card", it)
                        backResultEvent(intent)
                    }
                }
            }
            res.exceptionOrNull()?.let {
                Loading.hideLoading()
                // An error with a null or empty message hides loading but shows no alert.
                val msg = it.message ?: ""
                if (msg.isNotEmpty()) {
                    DialogFacade.showAlert(this@PaymentCardActivity, msg)
                }
            }
        }
    }

    private fun addPaymentCard(data: Card) {
        lifecycleScope.launch {
            paymentViewModel.addPaymentCard(this@PaymentCardActivity, data).collectLatest {
                // Falls back to the method "card" when the card has none.
                var ownMethod = PaymentOwnMethod(data.method ?: "card")
                paymentUseCase.handlePayment(this@PaymentCardActivity, ownMethod, it) { error ->
                    Loading.hideLoading()
                    // A null or empty error counts as success; anything else is shown to the user.
                    if (error.isNullOrEmpty()) paymentAddCompleted() else paymentFailed(error)
                }
            }
        }
    }

    fun paymentAddCompleted() {
        // Sends back the activity's own intent; on the edit-card path no "payment_new_card" extra
        // is added to it.
        backResultEvent(intent)
    }

    fun paymentFailed(message: String?) {
        Loading.hideLoading()
        message?.let { DialogFacade.showAlert(this, it) {} }
    }

    private fun setupListener() {
        binding.btnAddCard.clickWithTrigger {
            paymentViewModel.triggerCreateCard(binding.inputNewCard.paymentMethodCreateParams)
        }
    }

    private fun setupView() {
        lifecycleScope.launchWhenCreated {
            // The address cache is read on the IO dispatcher; a US address makes the widget
            // require a US ZIP code.
            val isUS = withContext(Dispatchers.IO) { AddressCache.isUS() }
            binding.inputNewCard.postalCodeEnabled = true
            binding.inputNewCard.usZipCodeRequired = isUS
            binding.inputNewCard.setCardValidCallback(object : CardValidCallback {
                override fun onInputChanged(
                    isValid: Boolean,
                    invalidFields: Set<CardValidCallback.Fields>
                ) {
                    // reset the cached card ranges when the card number becomes invalid
                    if (invalidFields.contains(CardValidCallback.Fields.Number)) {
                        clearStore(true)
                    }
                }
            })
        }
    }

    /**
     * Errors while clearing the store are logged and otherwise ignored.
     */
    fun clearStore(isForceClean: Boolean){
        try {
            StripeRangeStore(this).clearStore(SystemUtils.versionCode(),isForceClean)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The first two callbacks both finish through paymentAddCompleted; the third only hides
        // loading and leaves the screen open.
        PaymentRefer.onPaymentSetupIntentResult(this@PaymentCardActivity, requestCode, data, {
            paymentAddCompleted()
        }, {
            paymentAddCompleted()
        }, { Loading.hideLoading() })
    }
}
