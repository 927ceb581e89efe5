/*
 * Backs a payment screen: it lists the saved cards, creates Stripe cards and decides what happens
 * when the user picks a card. Each trigger method pushes into a PublishSubject that its matching
 * observe method turns into a use-case call. A PublishSubject does not replay, so the observe
 * stream must be subscribed before its trigger fires. The mutable fields showPaymentCase,
 * paymentHandleMode, order and paymentTempCard carry state between calls. Work started inside
 * dialog callbacks is held in disposables and dropped in onCleared.
 */
package com.alvanex.app.features.payment

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import com.alvanex.app.R
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.features.payment.data.PaymentHandleMode
import com.alvanex.app.features.payment.data.ShowPaymentCase
import com.alvanex.app.features.subscription.SubscriptionUseCase
import com.alvanex.app.listener.parseByBuzNetwork
import com.alvanex.app.model.Card
import com.alvanex.app.model.Order
import com.alvanex.app.model.PaymentObj
import com.alvanex.app.model.PaymentOwnMethod
import com.alvanex.base.animation.Loading
import com.alvanex.base.extension.bindLoading
import com.alvanex.base.extension.bindLoadingWithoutNext
import com.alvanex.base.extension.uiSubscribe
import com.alvanex.base.model.localize
import com.alvanex.base.view.DialogFacade
import com.alvanex.base.viewmodel.BaseViewModel
import com.alvanex.network.executor.PostExecutionThread
import com.alvanex.style.ResourcesUtil
import com.stripe.android.model.PaymentMethodCreateParams
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class PaymentViewModel @Inject constructor(
    private val postExecutionThread: PostExecutionThread,
    private val subscriptionUseCase: SubscriptionUseCase,
    private val useCase: PaymentUseCase
) : BaseViewModel() {

    /**
     * Used by the order-payment path; if it is null when that path runs, the path emits false and
     * creates no payment.
     */
    var order: Order? = null
    /**
     * Holds the last card chosen other than Google Pay, or a card rebuilt by the public
     * createPayment. saveTempPaymentCard writes it to CustomerCache.
     */
    private var paymentTempCard: Card? = null
    /**
     * Holds subscriptions opened from dialog callbacks and use-case results so that onCleared can
     * dispose of them.
     */
    private val disposables = CompositeDisposable()
    /**
     * Emits the non-empty message returned by checkoutPaymentSoftware when the payment environment
     * check fails.
     */
    val observeError: PublishSubject<String> = PublishSubject.create()
    private val observerCards: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Read again on every card-list emission and on every selection; editCard turns a selection
     * into a delete prompt.
     */
    private var showPaymentCase: ShowPaymentCase = ShowPaymentCase.all
    private val observerCreateCard: PublishSubject<PaymentMethodCreateParams> = PublishSubject.create()

    var paymentHandleMode: PaymentHandleMode = PaymentHandleMode.none
    var isLogin = false

    fun initData(order: Order?, paymentHandleMode: PaymentHandleMode) {
        this.order = order
        this.paymentHandleMode = paymentHandleMode
    }

    /**
     * The case is stored before onNext because observeGetCard reads the field inside its flatMap.
     */
    fun triggerGetCards(showPaymentCase: ShowPaymentCase) {
        this.showPaymentCase = showPaymentCase
        observerCards.onNext(true)
    }

    /**
     * For example, two saved cards outside editCard give three items, with the add_new_card
     * placeholder last. In editCard the list has three items only when isLogin is true, otherwise
     * two.
     */
    fun observeGetCard(activity: Activity): Observable<List<Card>> {
        return observerCards.flatMap {
            useCase.getCards(this.showPaymentCase).bindLoading(activity)
        }.flatMap {
            val cards = arrayListOf<Card>()
            cards.addAll(it)
            // trailing "add new card" entry; in edit mode only for logged-in users
            if (this.showPaymentCase == ShowPaymentCase.editCard) {
                if (isLogin) cards.add(Card("add_new_card"))
            } else {
                cards.add(Card("add_new_card"))
            }
            Observable.just(cards)
        }
    }

    /**
     * A null params value is dropped, so no card creation starts.
     */
    fun triggerCreateCard(params: PaymentMethodCreateParams?) {
        params?.let { observerCreateCard.onNext(it) }
    }

    /**
     * The Card is wrapped in Result, so a failed creation reaches subscribers as a value instead
     * of an error.
     */
    fun observeCreateCard(activity: Activity): Observable<Result<Card>> {
        return observerCreateCard.flatMap { param ->
            useCase.createStripePaymentCard(param).bindLoadingWithoutNext(activity)
        }
    }

    /**
     * A null card gives false. In editCard the card goes to the delete prompt. In every other case
     * the environment check must pass before paymentHandleMode picks the branch, and a failed
     * check gives false.
     */
    fun selectPayment(context: ComponentActivity, value: Card?, isTempCard: Boolean): Observable<Any> {
        if (value == null) return Observable.just(false)
        if (value.method != "googlePay") paymentTempCard = value
        if (showPaymentCase == ShowPaymentCase.editCard) return handleDeletePayment(context, value)
        return checkoutPaymentEnvironment(context, value).flatMap { isSuccess ->
            if (isSuccess) {
                when (paymentHandleMode) {
                    // Emits the chosen card unchanged and never completes.
                    PaymentHandleMode.none -> Observable.create { emitter -> emitter.onNext(value) }
                    PaymentHandleMode.autoPayment -> handleAutoPayment(context, value, isTempCard)
                    PaymentHandleMode.autoUpdateSubscriptionPay -> handleAutoSubscriptionPayment(context, value, isTempCard)
                }
            } else Observable.just(false)
        }
    }

    /**
     * Emits true only after the user confirms and the delete succeeds. Cancelling emits nothing. A
     * failure hides the loader, shows an alert and emits nothing. On success the loader is not
     * hidden here.
     */
    private fun handleDeletePayment(context: ComponentActivity, payment: Card): Observable<Any> {
        return Observable.create { emitter ->
            val paymentName = payment.name?.localize() ?: ""
            val alvanexTitle = ResourcesUtil.getString(R.string.alvanex)
            val confirmRemoveMsg = ResourcesUtil.getString(R.string.confirm_remove_card, paymentName)
            DialogFacade.showPrompt(context, confirmRemoveMsg, alvanexTitle, positive = {
                Loading.showLoading(context)
                useCase.deletePaymentCard(payment.id ?: "").uiSubscribe().subscribe {
                    val error = it.exceptionOrNull()
                    if (error == null) {
                        // The cache is cleared in a coroutine, so true is emitted without waiting
                        // for that step to finish.
                        viewModelScope.launch {
                            val cachedPayment = CustomerCache.getPayment()
                            // The cached payment counts as the deleted card if either its last4 or
                            // its stripeId matches.
                            if (cachedPayment?.last4 == payment.last4 || cachedPayment?.stripeId == payment.id) CustomerCache.deletePayment()
                        }
                        emitter.onNext(true)
                    } else {
                        Loading.hideLoading()
                        val message = error.parseByBuzNetwork().message
                        DialogFacade.showAlert(context, message ?: "")
                    }
                }
            })
        }
    }

    /**
     * A null or empty message from the use case means the environment is usable.
     */
    private fun checkoutPaymentEnvironment(context: ComponentActivity, payment: Card): Observable<Boolean> {
        return useCase.checkoutPaymentSoftware(context, payment).flatMap {
            if (it.isNullOrEmpty()) Observable.just(true)
            else {
                observeError.onNext(it)
                Observable.just(false)
            }
        }
    }

    internal fun handleAutoPayment(context: ComponentActivity, payment: Card, isTempCard: Boolean): Observable<Any> {
        val order = this.order ?: return Observable.just(false)
        return checkoutPaymentEnvironment(context, payment).flatMap { checkoutSuccess ->
            if (checkoutSuccess) {
                Observable.create { emitter ->
                    val paymentMethod = payment.method
                    // A card with a brand becomes a "card" method that carries the card's id as
                    // stripeId. Otherwise any method except the add_new_card placeholder is passed
                    // on by name. In every other case the payment method is null.
                    val paymentOwnMethod = when {
                        payment.brand != null -> PaymentOwnMethod(
                            method = "card",
                            brand = payment.brand,
                            last4 = payment.last4,
                            stripeId = payment.id
                        )
                        paymentMethod != null && paymentMethod != "add_new_card" -> PaymentOwnMethod(
                            method = paymentMethod
                        )
                        else -> null
                    }
                    // A temporary card pays at once; a saved card first asks for confirmation.
                    if (isTempCard) createPayment(context, paymentOwnMethod, order, emitter)
                    else {
                        // The card's name is shown if present, otherwise its last4 digits.
                        val name = payment.name?.localize() ?: payment.last4
                        DialogFacade.showPrompt(
                            context = context,
                            message = ResourcesUtil.getString(R.string.payment_confirm_method, name.orEmpty()),
                            positive = {
                                createPayment(
                                    context, paymentOwnMethod, order,
                                    emitter
                                )
                            }
                        )
                    }
                }
            } else Observable.just(false)
        }
    }

    /**
     * Records the method as paymentTempCard before paying, so saveTempPaymentCard can cache it
     * later. A null method leaves the temporary card unchanged.
     */
    fun createPayment(paymentMethod: PaymentOwnMethod?, order: Order?): Observable<Result<Pair<PaymentOwnMethod?, PaymentObj>>> {
        paymentMethod?.apply { paymentTempCard = Card(method = method, brand = brand, last4 = last4, id = stripeId) }
        return useCase.createPayment(paymentMethod, order)
    }

    private fun createPayment(
        context: ComponentActivity,
        paymentMethod: PaymentOwnMethod?,
        order: Order?,
        emitter: ObservableEmitter<Any>
    ) {
        // The loader appears when the subscription starts. The Result is passed to the outer
        // emitter, which is never completed.
        useCase.createPayment(paymentMethod, order).uiSubscribe().doOnSubscribe { Loading.showLoading(context) }.subscribe {
            emitter.onNext(it)
        }.addTo(disposables)
    }

    /**
     * Google Pay, once confirmed, emits a successful pair built from the current order without
     * calling the subscription use case. Temporary cards skip the prompt.
     */
    private fun handleAutoSubscriptionPayment(context: ComponentActivity, payment: Card, isTempCard: Boolean): Observable<Any> {
        return Observable.create {
            if (isTempCard) updateSubscription(context, payment, it)
            else {
                val name = payment.name?.localize() ?: payment.last4
                DialogFacade.showPrompt(
                    context, ResourcesUtil.getString(R.string.payment_confirm_method, name.orEmpty()),
                    positive = {
                        if (payment.method == "googlePay")
                            it.onNext(Result.success(Pair(PaymentOwnMethod(method = "googlePay"), PaymentObj(order = order))))
                        else updateSubscription(context, payment, it)
                    }
                )
            }
        }
    }

    /**
     * A card without an id emits nothing. The card is cached only when the returned option has no
     * message, which is taken as success.
     */
    private fun updateSubscription(context: ComponentActivity, payment: Card, emitter: ObservableEmitter<Any>) {
        payment.id?.let { paymentId ->
            val disposable = subscriptionUseCase.updateSubscription(paymentId).bindLoading(context).subscribe { option ->
                if (option.message.isNullOrEmpty()) CustomerCache.savePayment(payment) {}
                emitter.onNext(option)
            }
            disposable.addTo(disposables)
        }
    }

    /**
     * Works like the private overload but shows no loader. A card without an id gives false.
     */
    fun updateSubscription(payment: Card): Observable<Any> {
        return if (payment.id != null) subscriptionUseCase.updateSubscription(payment.id!!).map { option ->
            if (option.message.isNullOrEmpty()) CustomerCache.savePayment(payment) {}
            option
        } else Observable.just(false)
    }

    /**
     * Does nothing when no temporary card has been recorded.
     */
    fun saveTempPaymentCard() {
        this.paymentTempCard?.apply { CustomerCache.savePayment(this) {} }
    }

    /**
     * An empty or null id ends the flow without emitting. Rethrowing CancellationException keeps
     * coroutine cancellation working. Any other exception hides the loader, shows an alert and
     * ends the flow without emitting.
     */
    fun addPaymentCard(context: ComponentActivity, card: Card): Flow<PaymentObj> {
        return flow {
            val cardId = card.id
            if (cardId.isNullOrEmpty()) return@flow
            else {
                try {
                    val observable = useCase.addPaymentCard(cardId)
                    emit(observable)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Loading.hideLoading()
                    val message = e.parseByBuzNetwork().message
                    DialogFacade.showAlert(context, message ?: "")
                }
            }
        }
    }

    /**
     * Disposing here stops any dialog-started work from emitting into the screen after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
