/*
 * Shows the user's payment cards, lets them pick or edit one, and routes the choice into a
 * payment, a saved default card, or a subscription update. The intent extras seed the view model
 * in onCreate. onStart checks login and asks for cards, and observeGetCard feeds showPaymentView,
 * which builds the list. A tap goes through bindSelectPayment, which branches on the type the view
 * model emits. Flows that leave this screen (new card entry, Google Pay, card result, UnionPay)
 * come back through onActivityResult and end in paymentCompleted, paymentFailed or
 * handleSubscription.
 */
package com.alvanex.app.features.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvanex.app.R
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.databinding.ActivityPaymentBinding
import com.alvanex.app.features.FeaturePageConst
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.payment.data.PaymentHandleMode
import com.alvanex.app.features.payment.data.ShowPaymentCase
import com.alvanex.app.features.subscription.SubscriptionViewModel
import com.alvanex.app.model.Card
import com.alvanex.app.model.PaymentObj
import com.alvanex.app.model.PaymentOwnMethod
import com.alvanex.app.pattern.payment.PaymentGoogle
import com.alvanex.app.pattern.payment.PaymentRefer
import com.alvanex.base.BaseActivity
import com.alvanex.base.adapter.BindListAdapter
import com.alvanex.base.adapter.OnBindViewListener
import com.alvanex.base.animation.Loading
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.extension.uiSubscribe
import com.alvanex.base.model.localize
import com.alvanex.base.view.DialogFacade
import com.alvanex.style.ResourcesUtil
import com.alvanex.tripartite.unionpay.UnionPayClient
import javax.inject.Inject

class PaymentActivity : BaseActivity() {

    /**
     * Set to true once a payment or new-card flow starts, so onStart skips the login check and
     * card reload when the user returns; nothing here sets it back to false.
     */
    private var isNotRefresh = false

    private lateinit var binding: ActivityPaymentBinding

    @Inject
    lateinit var paymentViewModel: PaymentViewModel

    @Inject
    lateinit var paymentUseCase: PaymentUseCase

    lateinit var showPaymentCase: ShowPaymentCase

    lateinit var payHandleMode: PaymentHandleMode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Callers must supply both extras; a missing one makes onCreate throw.
        showPaymentCase = intent.getParcelableExtra<ShowPaymentCase>("payment_showcase")!!
        payHandleMode = intent.getParcelableExtra<PaymentHandleMode>("payment_handle")!!

        // The order extra may be absent and is passed on as null; the view model keeps it with the
        // mode for later selectPayment, createPayment and onBackPressed checks.
        paymentViewModel.initData(
            intent.getParcelableExtra("payment_order"),
            payHandleMode
        )
        binding.tvTitle?.let {
            if (showPaymentCase == ShowPaymentCase.editCard)
                it.text = ResourcesUtil.getString(R.string.edit_payment)
            else
                it.text = ResourcesUtil.getString(R.string.choose_payment)
        }
        binding.tvTitle?.setTextColor(ResourcesUtil.getColor(R.color.subText))
        setupListener()
        buildViewModel()
    }

    private fun buildViewModel() {
        // Only non-empty emissions rebuild the list, so an empty or null result leaves the
        // previous rows on screen.
        paymentViewModel.observeGetCard(this).subscribe {
            if (!it.isNullOrEmpty()) {
                showPaymentView(it)
            }
        }
        paymentViewModel.observeError.subscribe {
            if (!it.isNullOrEmpty()) {
                DialogFacade.showAlert(this, it)
            }
        }
    }

    private fun showPaymentView(list: List<Card>) {
        // A new adapter is built for each emission and replaces the old one on the RecyclerView
        // below.
        val adapter = BindListAdapter(list, R.layout.view_string_divider,
            object : OnBindViewListener<View, Card> {
                override fun onBindView(view: View, value: Card?) {
                    val tvName = view.findViewById<TextView>(R.id.tv_item_string)
                    val tvDetail = view.findViewById<TextView>(R.id.tv_item_detail)
                    val ivToDetail = view.findViewById<ImageView>(R.id.iv_item_right_icon)
                    val divider = view.findViewById<TextView>(R.id.tv_item_divider)
                    // Compared with equals, so the row whose value matches the list's last element
                    // hides its divider.
                    if (list.last() == value) {
                        divider?.visibility = View.GONE
                    } else {
                        divider?.visibility = View.VISIBLE
                    }
                    // With no name, the method string itself is looked up through ResourcesUtil,
                    // and a null method is passed as empty.
                    if (value?.name != null) {
                        tvName.text = localize(value.name)
                    } else {
                        tvName.text = ResourcesUtil.getString(value?.method ?: "")
                    }
                    // In editCard mode every row except add_new_card gets an arrow that opens the
                    // same selection path as tapping the row.
                    if(showPaymentCase == ShowPaymentCase.editCard && value?.method != "add_new_card"){
                        ivToDetail.visibility = View.VISIBLE
                        ivToDetail.clickWithTrigger {
                            bindSelectPayment(value)
                        }
                    }else{
                        ivToDetail.visibility = View.GONE
                    }
                    if(value?.description != null){
                        tvDetail.visibility = View.VISIBLE
                    }else{
                       tvDetail.visibility = View.GONE
                    }

                    tvDetail.text = value?.description?.let { localize(it) }
                    // add_new_card opens the card entry screen; its result returns in
                    // onActivityResult under REQUEST_CODE_PAYMENT_CARD. Any other row is selected
                    // directly.
                    view.clickWithTrigger {
                        if (value?.method == "add_new_card") {
                            FeaturePageRouter.navigatePaymentCard(this@PaymentActivity, showPaymentCase)
                        } else {
                            bindSelectPayment(value)
                        }
                    }
                }

            })
        binding.rvPaymentList?.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(this)
        }
    }

    /**
     * isTempCard is true only when called from onActivityResult after a new card was entered; it
     * decides below whether the card is handed back to the caller or saved.
     */
    private fun bindSelectPayment(paymentCard: Card?, isTempCard: Boolean = false) {
        paymentViewModel
            .selectPayment(this, paymentCard, isTempCard)
            .subscribe {
                when (it) {
                    is Result<*> -> {
                        // The cast is not checked at runtime, so selectPayment must emit a Result
                        // carrying a Pair of method and payment object.
                        handlePayment(it as Result<Pair<PaymentOwnMethod, PaymentObj>>)
                    }
                    is String -> {
                        DialogFacade.showAlert(this, it) {
                            backEvent()
                        }
                    }
                    is SubscriptionViewModel.SubscriptionOption -> {
                        handleSubscription(it)
                    }
                    else -> {
                        // In editCard mode any other emission just reloads the cards. Otherwise
                        // only a Card is acted on: googlePay pays at once against the stored
                        // order, a temp card is returned to the caller, and any other card is
                        // saved as the customer's payment before closing.
                        if (showPaymentCase == ShowPaymentCase.editCard) {
                            paymentViewModel.triggerGetCards(showPaymentCase)
                        } else if (it is Card) {
                            if (it.method == "googlePay") {
                                val payment = PaymentOwnMethod("googlePay")
                                handlePayment(
                                    Result.success(
                                        Pair(
                                            payment,
                                            PaymentObj(order = paymentViewModel.order)
                                        )
                                    )
                                )
                            } else if (isTempCard) {
                                // The new card goes back in the result intent under
                                // payment_new_card, the same key the card screen used to send it
                                // here.
                                val payment = PaymentOwnMethod("card", it.brand, it.last4, it.id)
                                intent.putExtra("payment_new_card", payment)
                                backResultEvent(intent)
                            } else {
                                CustomerCache.savePayment(it) {
                                    backEvent()
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * A message means failure: it is shown and the screen closes without a result. With no
     * message, a success alert is shown and then the intent is returned as the result.
     */
    fun handleSubscription(it: SubscriptionViewModel.SubscriptionOption) {
        if(it.message != null){
            DialogFacade.showAlert(this,it.message!!){
                backEvent()
            }
        }else{
            DialogFacade.showAlert(this,R.string.subscription_update_payment_success){
                backResultEvent(intent)
            }
        }
    }

    /**
     * On success the pair goes to paymentUseCase, whose callback string picks the outcome. Null or
     * empty completes the payment, "1" closes through backEvent, "11" goes through onBackPressed,
     * and any other text is shown as a failure. A failed Result shows its exception message.
     */
    fun handlePayment(result: Result<Pair<PaymentOwnMethod?, PaymentObj>>) {
        result.fold({ pair ->
            val (paymentOwn, paymentObjPair) = pair
            isNotRefresh = true
            paymentUseCase.handlePayment(this, paymentOwn, paymentObjPair) {
                if (it.isNullOrEmpty()) {
                    paymentCompleted()
                } else if (it == "1") {
                    backEvent()
                } else if (it == "11") {
                    onBackPressed()
                } else {
                    paymentFailed(it)
                }
            }
        }) {
            paymentFailed(it.message)
        }
    }

    /**
     * A null message shows nothing. After the alert only autoPayment mode leaves the screen; other
     * modes stay on the list.
     */
    fun paymentFailedByGoogle(message: String?) {
        message?.let {
            DialogFacade.showAlert(this, message) {
                when (paymentViewModel.paymentHandleMode) {
                    PaymentHandleMode.autoPayment -> {
                        onBackPressed()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * A null message shows no alert and leaves the screen open.
     */
    private fun paymentFailed(message: String?) {
        message?.let {
            DialogFacade.showAlert(this, message) {
                onBackPressed()
            }
        }
    }

    private fun paymentCompleted() {
        Loading.hideLoading()
        // In autoUpdateSubscriptionPay mode no result is returned and the screen stays open.
        if (payHandleMode != PaymentHandleMode.autoUpdateSubscriptionPay)
            backResultEvent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The entered card runs through selectPayment again with isTempCard set, and isNotRefresh
        // stops onStart from reloading the list over it.
        if (Activity.RESULT_OK == resultCode && requestCode == FeaturePageConst.REQUEST_CODE_PAYMENT_CARD) {
            isNotRefresh = true
            bindSelectPayment(data?.getParcelableExtra("payment_new_card"), true)
        }

        // handle google pay result
        if (requestCode == PaymentGoogle.LOAD_PAYMENT_DATA_REQUEST_CODE) {
            // The loader is skipped in autoPayment mode; every branch below except autoPayment
            // hides it again.
            if(paymentViewModel.paymentHandleMode != PaymentHandleMode.autoPayment)
                Loading.showLoading(this)
            PaymentRefer.onPaymentGoogleResult(
                resultCode, data,
                success = {
                    when (paymentViewModel.paymentHandleMode) {
                        // In mode none the card chosen in Google Pay is saved as the customer's
                        // payment and the screen closes.
                        PaymentHandleMode.none -> {
                            Loading.hideLoading()
                            it?.let {
                                CustomerCache.savePayment(it) {
                                    backEvent()
                                }
                            }
                        }
                        PaymentHandleMode.autoPayment -> {
                            // The Google Pay card is used to create a payment for the stored
                            // order, and the result takes the same handlePayment path as a row
                            // tap.
                            val sub = paymentViewModel.createPayment(it, paymentViewModel.order)
                            uiSubscribe(sub).subscribe(::handlePayment)
                        }
                        PaymentHandleMode.autoUpdateSubscriptionPay -> {
                            // The subscription is updated with a Card built from the returned
                            // stripeId and method; any emission that is not a SubscriptionOption
                            // is shown as a selection failure.
                            val method = it?.method
                            val id = it?.stripeId
                            val sub = paymentViewModel.updateSubscription(Card(id, method))
                            uiSubscribe(sub).subscribe { option ->
                                Loading.hideLoading()
                                if (option !is SubscriptionViewModel.SubscriptionOption)
                                    paymentFailedByGoogle(ResourcesUtil.getString(R.string.payment_select_failed))
                                else {
                                    handleSubscription(option)
                                }
                            }
                        }
                    }
                },
                failed = {
                    Loading.hideLoading()
                    paymentFailedByGoogle(ResourcesUtil.getString(R.string.payment_select_failed))
                }
            )
        }

        // Unlike the blocks around it, this call has no request code check here. capture saves the
        // temp card before completing; completed only completes.
        PaymentRefer.onPaymentCardResult(this, requestCode, data, capture = {
            paymentViewModel.saveTempPaymentCard()
            paymentCompleted()
        }, completed = {
            paymentCompleted()
        }, failed = {
            paymentFailed(ResourcesUtil.getString(R.string.payment_failed))
        })
        // Success completes the payment, a cancel goes through onBackPressed, and any other code
        // is shown as a failed payment.
        if (requestCode == UnionPayClient.REQUEST_CODE_UNION_PAY) {
            // handle union pay result
            PaymentRefer.handleUnionPayResult(requestCode, resultCode, data) {
                when (it) {
                    UnionPayClient.PAY_SUCCESS -> {
                        paymentCompleted()
                    }
                    UnionPayClient.PAY_CANCELLED -> {
                        onBackPressed()
                    }
                    else -> {
                        //failed
                        paymentFailed(ResourcesUtil.getString(R.string.payment_failed))
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // After a flow has started, returning here must not reload cards or reset the list.
        if (isNotRefresh)
            return
        // Runs on every start, so coming back from the login screen updates the login button and
        // isLogin and reloads the cards for the current case.
        paymentViewModel.checkLogin().observe(this) {
            if (it.isNullOrEmpty()) {
                binding.btnLogin?.visibility = View.VISIBLE
            } else {
                binding.btnLogin?.visibility = View.GONE
            }
            paymentViewModel.isLogin = !it.isNullOrEmpty()
            paymentViewModel.triggerGetCards(showPaymentCase)
        }
    }


    private fun setupListener() {
        binding.btnLogin?.clickWithTrigger { FeaturePageRouter.navigateLogin() }
    }

    override fun onBackPressed() {
        // When the order carries a rechargeOrder, the caller gets RESULT_CANCELED with the
        // original intent instead of the default back behaviour.
        if(paymentViewModel.order?.rechargeOrder != null){
            backResultCancel()
        }else{
            super.onBackPressed()
        }
    }

    private fun backResultCancel(){
        setResult(Activity.RESULT_CANCELED, intent)
        backEvent()
    }
}
