/*
 * Drives the checkout screen by turning the screen's lifecycle and tap streams (Input) into RxJava
 * streams for button state, payment, cart quantity, table content and errors (Output). A quote
 * fetch sits at the centre: the cart check, login, address changes, reload requests and delivery
 * mode changes, gated by appearance and the cached payment, re-run QuoteUpdateFetcher, and its
 * shared result feeds the button, the table and the place-order chain. Mutable fields such as the
 * cart, coupon, tips, payment and delivery mode are read by constructQuoteRequest when a quote is
 * fetched, so each setter stores its value and then triggers a reload. Subscriptions made inside
 * the chains are added to disposables, which onCleared disposes together with the use case.
 */
package com.alvanex.app.features.checkout

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.alvanex.app.R
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.checkout.data.CalculatedResult
import com.alvanex.app.features.checkout.data.CheckoutSection
import com.alvanex.app.features.menu.MenuGroupUseCase
import com.alvanex.app.features.menu.MenuMapper
import com.alvanex.app.model.Coupon
import com.alvanex.app.model.DeliveryEstimate
import com.alvanex.app.model.ErrorData
import com.alvanex.app.model.ExpressDelivery
import com.alvanex.app.model.Fees
import com.alvanex.app.model.Order
import com.alvanex.app.model.PaymentObj
import com.alvanex.app.model.PaymentOwnMethod
import com.alvanex.app.model.Quote
import com.alvanex.app.model.QuoteRequest
import com.alvanex.app.model.QuoteResponse
import com.alvanex.app.model.QuoteResponseData
import com.alvanex.app.model.QuoteResponseError
import com.alvanex.app.model.QuoteWindows
import com.alvanex.app.model.parser.ParserModelFacade
import com.alvanex.base.BaseApplication
import com.alvanex.base.animation.CheckoutLoading
import com.alvanex.base.extension.flowLoading
import com.alvanex.base.model.Cart
import com.alvanex.base.model.Customer
import com.alvanex.base.model.Discount
import com.alvanex.base.model.Estimate
import com.alvanex.base.model.Food
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.RestaurantCart
import com.alvanex.base.model.localize
import com.alvanex.base.view.DialogFacade
import com.alvanex.base.viewmodel.BaseViewModel
import com.alvanex.map.extension.distanceMile
import com.alvanex.map.model.FormatUserAddress
import com.alvanex.map.utils.GpsUtils
import com.alvanex.monitor.EventLevel
import com.alvanex.monitor.MonitorEvent
import com.alvanex.monitor.MonitorFacade
import com.alvanex.network.executor.PostExecutionThread
import com.alvanex.style.ResourcesUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.jvm.internal.Ref
import javax.inject.Inject

/**
 * Each public setter (cart, coupon, tips, comments, delivery mode) writes a field before pushing
 * to a subject or reloading, because the streams and the quote request read these fields rather
 * than the values they receive.
 */
class CheckoutViewModel @Inject constructor(
    val useCase: CheckoutUseCase,
    val groupUseCase: MenuGroupUseCase,
    val mapper: CheckoutMapper,
    val postExecutionThread: PostExecutionThread,
) : BaseViewModel() {

    /**
     * Replaced by initiate after the cart check and by each successful add, remove or edit; the
     * table comments and failure messages read it.
     */
    var restaurantCart: RestaurantCart? = null
    var customer: Customer? = null
    /**
     * Read by createPayment when no order is passed, by placeOrderSuccess for navigation and by
     * orderFailed for the monitoring event.
     */
    var order: Order? = null

    private var fees: Fees? = null
    var restaurant: Restaurant? = null
    var entrance: String? = null
    /**
     * Sent as deliveryScheduled in every quote request; setDeliveryTickIndex sets it.
     */
    var deliveryEstimate: DeliveryEstimate? = null
    /**
     * When its formattedTime is non-empty, checkBeforeCreateOrder asks the user to accept the time
     * window before ordering.
     */
    var quoteTimeWindow: QuoteWindows? = null

    /**
     * Last quote held by the view model; a didAppear or back emission redraws the table from it,
     * falling back to an empty error when it is null.
     */
    var quote: Quote? = null

    var selectedAddress: FormatUserAddress? = null
    var paymentOwnMethod: PaymentOwnMethod? = null
    /**
     * Holds a payment picked on the payment page until saveTempPaymentCard writes it to the cache;
     * the quote request never reads it.
     */
    var paymentTempOwnMethod: PaymentOwnMethod? = null

    /**
     * Every failure path in checkQuoteBeforeCreateOrder and orderFailed resets this to false, and
     * placeOrderEndSuccess only acts while it is true.
     */
    var isOrdering: Boolean = false

    /**
     * Fires on each delivery/pickup switch and is one of the quote triggers.
     */
    private val observeDeliverMethod: PublishSubject<DeliveryMethod> = PublishSubject.create()
    /**
     * true after a coupon is chosen, false after it is cleared.
     */
    private val observeCoupon: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Emitted when the group order changes; the group path in observeRemovePromotion updates the
     * order before the cart moves on.
     */
    val observeGroupOrderUpdate: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Its code goes into the quote request unless isCouponRemoved is set.
     */
    var selectedCoupon: Coupon? = null
    /**
     * Separates an explicit removal, sent as an empty coupon code, from no coupon chosen, sent as
     * null.
     */
    private var isCouponRemoved = false


    /**
     * Latest comment text; updateComments also pushes it to observeComments and saves it in the
     * cart.
     */
    private var comments: String = ""
    /**
     * Sent as tips in every quote request, null included.
     */
    private var customTips: Discount? = null
    /**
     * Read on each quote request, precheck and button evaluation, so changing it outside
     * changeToPickup/changeToDelivery leaves the streams unaware until their next emission.
     */
    var deliveryMode: DeliveryMethod = DeliveryMethod.delivery


    /**
     * External reload trigger merged into the quote triggers; the reloadQuote() function below
     * does not emit on it and reloads through a coroutine instead.
     */
    var reloadQuote: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Receives removals and edits; observeRemovePromotion adds the group-order confirm before they
     * reach qtyUpdated.
     */
    val observeRemoveCart: PublishSubject<RestaurantCart> = PublishSubject.create()
    private val observeAddCart: PublishSubject<RestaurantCart> = PublishSubject.create()
    /**
     * Each emission redraws the table from the stored quote.
     */
    val observeBack: PublishSubject<Any> = PublishSubject.create()

    /**
     * Starts with "" so the table's combineLatest does not wait for the user to type; an empty
     * value shows the cart's saved comments.
     */
    private val observeComments: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    /**
     * Shared error channel: quote prechecks, order failures, cart limits and coupon checks all
     * push a CheckoutOption holding a message here, and transform hands it out unchanged.
     */
    val observeError: PublishSubject<CheckoutOption> = PublishSubject.create()
    private val observeTips: PublishSubject<Discount> = PublishSubject.create()
    /**
     * A BehaviorSubject with no initial value, so a place-order tap stays held until a login
     * result has been emitted once; later login results replay the last tap through the same
     * checks.
     */
    val observerPlaceOrderLoginSuccess: BehaviorSubject<Any> = BehaviorSubject.create()

    /**
     * Collects subscriptions from doOnSubscribe in the chains below; onCleared disposes them all.
     */
    val disposables = CompositeDisposable()

    /**
     * Changing this decides the quote request, the address and distance checks and the button
     * rule.
     */
    enum class DeliveryMethod {
        delivery,
        pickup
    }

    /**
     * Carries one place-order attempt through the checks; quote is replaced by the fresh quote and
     * the three confirm flags are set in place, so a re-checked option skips the confirms the user
     * already answered.
     */
    data class CheckoutOption constructor(
        val sections: List<CheckoutSection>? = null,
        val address: FormatUserAddress? = null,
        var quote: QuoteResponse? = null,
        val restaurant: Restaurant? = null,
        val cartList: List<Cart>? = null,
        val deliveryMethod: DeliveryMethod = DeliveryMethod.delivery,
        val paymentOwnMethod: PaymentOwnMethod? = null,
        var customer: Customer? = null,
        var comments: String? = null,
        var quoteTimeWindows: QuoteWindows? = null,
        var addressConfirm: Boolean = false,
        var addressFarConfirm: Boolean = false,
        var windowConfirm: Boolean = false,
        var message: String? = null,
        val errorData: ErrorData? = null
    )


    /**
     * Screen events: willAppear true starts the cart check, a false didAppear opens the quote
     * gate, a true one triggers the login check, and changeAddress true asks for a new address.
     */
    data class Input constructor(
        val context: Activity,
        val willAppear: Observable<Boolean>,
        val didAppear: Observable<Boolean>,
        val changeAddress: Observable<Boolean>,
        val placeOrder: Observable<CheckoutOption>
    )

    /**
     * Positional: transform builds it as button state, payment, place-order result, quantity,
     * table and error streams.
     */
    data class Output constructor(
        val buttonEnabled: Observable<Boolean>,
        val paymentUpdated: Observable<Any>,
        val orderPaymentCreated: Observable<Result<Pair<PaymentOwnMethod, PaymentObj>?>>,
        val qtyUpdated: Observable<RestaurantCart>,
        val observeTableUpdated: Observable<CheckoutOption>,
        val observeTableError: Observable<CheckoutOption>
    )

    fun transform(input: Input): Output {
        /**
         * Subscribes to login results without reloading; each Customer received is stored before
         * the result goes to observerPlaceOrderLoginSuccess.
         */
        observeLoginSuccess(false)
        /**
         * Shared so the cart check runs once for both the quote and the table streams; the cart is
         * replayed to whichever of them subscribes (on an IO thread) after the check answered.
         */
        val initialize =
            initiate(input).replay(1).refCount()

        /**
         * Every willAppear value, true or false, rereads the cached payment. distinctUntilChanged
         * drops a repeated Unit: with no usable payment the sequence Unit, Unit yields one value,
         * while payment, Unit, payment, Unit all pass because neighbours differ.
         */
        val paymentUpdated =
            input.willAppear.flatMap { this.getLastPayment() }.distinctUntilChanged()

        /**
         * Removals and edits pass through the group confirm before counting as a quantity change;
         * additions skip it.
         */
        val observeDidPromotionRemove =
            observeRemovePromotion(
                input,
                observeRemoveCart,
                observeGroupOrderUpdate
            )
        val qtyUpdated = observeDidPromotionRemove.mergeWith(observeAddCart)

        val observeSubtotalUpdate = Observable.merge(
            qtyUpdated.map { it as Any },
            observeGroupOrderUpdate.map { it as Any }
        )

        val observeDeliverMethod = this.observeDeliverMethod

        val observeAddress = observeAddressUpdated(input)
        val observeReloadQuote = reloadQuote

        /**
         * share() makes the button, the table and the place-order chain use one quote fetch per
         * trigger instead of one each.
         */
        val quoteUpdated = observeQuoteUpdate(
            input,
            initialize,
            observeAddress,
            observeReloadQuote,
            observeDeliverMethod,
            paymentUpdated
        ).share()

        /**
         * Button and table both consume quoteUpdated, so they reflect the same quote emission.
         */
        val observeButtonEnable = observeButtonEnable(input, observeAddress, quoteUpdated)

        val placeOrderSource: Observable<Result<Pair<PaymentOwnMethod, PaymentObj>?>> =
            startPlaceOrder(input, quoteUpdated)

        /**
         * observeComments is passed in so typing redraws the table without fetching a quote.
         */
        val observeTableUpdated = observeTableUpdated(input, initialize, quoteUpdated, observeComments)

        val observeError = this.observeError

        /**
         * Output fields are positional, so this order must follow the constructor.
         */
        return Output(
            observeButtonEnable,
            paymentUpdated,
            placeOrderSource,
            qtyUpdated,
            observeTableUpdated,
            observeError
        )
    }

    private fun observeTableUpdated(
        input: Input,
        initialize: Observable<RestaurantCart>,
        quoteUpdated: Observable<QuoteResponse>,
        observable: Observable<String>
    ): Observable<CheckoutOption> {
        // Emits only after a quote-like value, the cart and a comment have each arrived; after
        // that any of the three redraws the table with the latest of the others.
        return Observables.combineLatest(
            Observable.merge(
                input.didAppear.distinctUntilChanged().map {
                    // didAppear has no quote of its own, so the stored quote is wrapped; without
                    // one the table gets an error carrying an empty ErrorData.
                    if (quote != null) {
                        QuoteResponseData(quote!!)
                    } else {
                        QuoteResponseError(ErrorData())
                    }
                },
                observeBack.map {
                    if (quote != null) {
                        QuoteResponseData(quote!!)
                    } else {
                        QuoteResponseError(ErrorData())
                    }
                },
                quoteUpdated.map { it as Any }
            ),
            initialize.distinctUntilChanged().map { it as Any },
            observable.map { it as Any }
        ) { any, any2, any3 ->
            // empty comments fall back to the comments saved in the cart
            Pair(any, if (any3.toString().isEmpty()) restaurantCart?.comments else any3)
        }.doOnSubscribe {
            // Adding the subscription here lets onCleared stop the chain.
            disposables.add(it)
        }.observeOn(postExecutionThread.ioScheduler)
            .flatMap {
                // Runs on the IO scheduler with the Pair of quote value and comments; a new
                // combiner is built for each emission.
                TableUpdatedCombiner(
                    this,
                    input
                ).apply(it)
            }
    }

    private fun observeCalculated(
        subtotalUpdated: Observable<Any>,
        quoteUpdated: Observable<QuoteResponse>,
        tipUpdated: Observable<Discount>,
        couponUpdated: Observable<Boolean>,
        observable: Observable<Any>
    ): Observable<CalculatedResult> {
        return Observable.merge(
            tipUpdated.map { it as Any },
            couponUpdated.map { it as Any },
            observable.map { it as Any }
        ).observeOn(postExecutionThread.ioScheduler)
            .doOnSubscribe { disposables.add(it) }
            .flatMap {
                if (groupUseCase.memberInGroup(restaurant)) {
                    Observable.just(CalculatedResult())
                } else {
                    reloadQuote()
                    Observable.just(CalculatedResult())
                }
            }
    }

    private fun observeQuoteUpdate(
        input: Input,
        source: Observable<RestaurantCart>,
        address: Observable<FormatUserAddress>,
        reloadQuote: Observable<Boolean>,
        deliveryMethod: Observable<DeliveryMethod>,
        paymentUpdated: Observable<Any>
    ): Observable<QuoteResponse> {

        // A true didAppear runs the login check; equal consecutive results are dropped so
        // reappearing with the same login does not refetch.
        val loginSuccess: Observable<Any> =
            input.didAppear.filter { it }
                .flatMap(LoginSuccessFunction(this))
                .distinctUntilChanged()

        // Only a false didAppear opens the gate, and repeats are dropped so it counts once.
        val appearSource = input.didAppear.filter { !it }.distinctUntilChanged()

        val quoteTriggers = Observable.mergeArray(
            source.map { it as Any },
            loginSuccess,
            address.map { it as Any },
            reloadQuote.map { it as Any },
            deliveryMethod.map { it as Any }
        )

        // combineLatest stays silent until appearSource has seen a false didAppear, paymentUpdated
        // has emitted and one trigger in quoteTriggers has fired. After that, any of them re-runs the
        // quote.
        return Observables.combineLatest(appearSource, paymentUpdated, quoteTriggers)
            .flatMap {
                // Receives the latest Triple of appearance, payment and trigger; the fetcher reads
                // the view model's fields for the request.
                QuoteUpdateFetcher(this, input).apply(it)
            }
    }

    /**
     * Runs checkCartsAndReload in viewModelScope, so it is cancelled when the view model is
     * cleared; coupon, tips and error paths call this.
     */
    fun reloadQuote() {
        viewModelScope.launch {
            checkCartsAndReload()
        }
    }

    /**
     * reload true fetches a quote first; each call subscribes to login results again.
     */
    fun observeLoginSuccess(reload: Boolean) {
        if (reload) {
            reloadQuote()
        }
        // The customer is stored before the event is forwarded, so the place-order checks
        // downstream see the new customer.
        useCase.observeLoginSuccess().subscribe {
            if (it is Customer) {
                this@CheckoutViewModel.customer = it
            }
            observerPlaceOrderLoginSuccess.onNext(it)
        }
    }

    private fun startPlaceOrder(
        input: Input,
        quoteDriver: Observable<QuoteResponse>
    ): Observable<Result<Pair<PaymentOwnMethod, PaymentObj>?>> {

        // Widened to Any so it fits the combiner's generic types.
        val loginSource: Observable<Any> =
            observerPlaceOrderLoginSuccess.map { it as Any }

        // a guest's tap asks to log in (LiveCustomerSubscriber) and goes no further
        val placeOrderSource: Observable<CheckoutOption> =
            input.placeOrder.map(PreCheckOptionReset)
                .flatMap { Observable.create(LiveCustomerSubscriber(Ref.BooleanRef().apply { element = true }, input, it)) }
                .ofType(CheckoutOption::class.java)

        // Pairs the newest login result with the newest checked tap; either side emitting again
        // re-runs the combiner with the other's last value.
        val placeOrderCombined: Observable<Any> =
            Observables.combineLatest(loginSource, placeOrderSource) { t1, t2 ->
                CheckBeforeOrderCombiner<Any, CheckoutOption, Any>(this, input).apply(t1, t2)
            }

        // Stage order matters: filter, loading on the main thread, a fresh quote on IO, then order
        // creation and payment. The loading is shown before the network round trip, which is why
        // each failure path below hides it.
        return placeOrderCombined.flatMap {
            PreCheckFilter.apply(it as Observable<Any>)
        }.doOnSubscribe {
            disposables.add(it)
        }.observeOn(postExecutionThread.mainScheduler)
            .map {
                // Must run on the main scheduler because it shows UI; the next observeOn moves
                // work back to IO.
                ShowPlaceOrderLoading<Any, Any>(this, input).apply(it)
            }
            .observeOn(postExecutionThread.ioScheduler)
            .flatMap { it ->
                checkQuoteBeforeCreateOrder(input, it as CheckoutOption)
            }
            .flatMap {
                PlaceOrderStep<Any, Any>(this).apply(it)
            }
            .flatMap {
                PaymentStep<Any, Any>(this).apply(it)
            }
    }

    /**
     * The order argument wins over the stored order; with neither, a success holding null is
     * emitted and no payment is created.
     */
    fun createPayment(paymentOwnMethod: PaymentOwnMethod?, itOrder: Order?): Observable<Result<Pair<PaymentOwnMethod, PaymentObj>?>> {
        // Elvis binds tighter than !=, so this tests (itOrder ?: order) != null.
        if (itOrder ?: order != null) {
            return useCase.createPayment(paymentOwnMethod, itOrder ?: order!!).doOnSubscribe { disposables.add(it) }
        }
        return Observable.just(Result.success(null))
    }


    /**
     * Only an option returning from a confirm dialog (any confirm flag set) goes through the
     * checks again; anything else, such as "no", passes unchanged.
     */
    fun checkBeforeCreateOrderTree(input: Input, option: CheckoutOption, it: Any): Observable<Any> {
        if (it is CheckoutOption && (it.addressConfirm || it.addressFarConfirm || it.windowConfirm)) {
            return checkBeforeCreateOrder(input, option)
        }
        return Observable.just(it)
    }

    /**
     * Checks in order: delivery precheck, payment method, zipcode, street or GPS confirm, distance
     * confirm, time window. A hard failure emits "no"; a confirm emits the option with its flag
     * set so the next check can run. Example: delivery to a GPS address 7 miles away first gets
     * the address dialog and addressConfirm = true, then on re-entry the distance dialog, then
     * after its positive button addressFarConfirm = true, and finally the window check or the
     * plain option.
     */
    fun checkBeforeCreateOrder(
        input: Input,
        option: CheckoutOption,
    ): Observable<Any> {

        val quote: QuoteResponse? = option.quote

        var isOk = true

        var message = ""

        // A non-empty message from the use case blocks the order and is shown as an alert.
        if (isOk && deliveryMode == DeliveryMethod.delivery) {
            message = useCase.preCheckInDelivery(quote) ?: ""
            if (message.isNotEmpty()) {
                isOk = false
                DialogFacade.showAlert(input.context, message)
            }
        }

        if (isOk) {
            // Without a valid method the user is sent to the payment page and the attempt ends
            // with "no".
            if (!isValidPaymentMethod(paymentOwnMethod)) {
                FeaturePageRouter.navigatePayment(input.context)
                isOk = false
            }
        }

        if (isOk && deliveryMode == DeliveryMethod.delivery) {

            option.address?.let { address ->
                if (address.country == "US" && address.state != "HI" && address.zipcode.isNullOrEmpty()) {
                    isOk = false
                    DialogFacade.showAlert(input.context, R.string.error_incomplete_address) {
                    }
                    return@let
                }


                // a missing street or a gps sourced address has to be confirmed first
                if ((address.street.isNullOrEmpty() || address.source == FormatUserAddress.SOURCE_GPS) && !option.addressConfirm) {
                    // Returning here skips the distance and window checks for this pass; they run
                    // after the option comes back with addressConfirm set.
                    return Observable.create<Any> { emitter ->
                        val lastPlace =
                            GpsUtils.getCurrentLocation(input.context)
                        // With a location, the option is emitted right after the alert is shown,
                        // and the alert's action only opens the address page.
                        if (lastPlace != null) {
                            DialogFacade.showAlert(
                                input.context,
                                ResourcesUtil.getString(
                                    R.string.checkout_add_confirm_title,
                                    Utils.formattedAddress(address)
                                )
                            ) {
                                FeaturePageRouter.navigateAddress(input.context)
                            }

                            // apply mutates the same option, so the flag stays set on later
                            // passes.
                            emitter.onNext(option.apply {
                                addressConfirm = true
                            })
                            emitter.onComplete()
                        } else {
                            // Without a location the option is emitted only from the alert's
                            // callback.
                            DialogFacade.showAlert(input.context, "Location Error") {
                                emitter.onNext(option.apply {
                                    addressConfirm = true
                                })
                                emitter.onComplete()
                            }
                        }
                    }
                }

                // distance in miles between the device and the delivery address, -1 without a location
                val currentLocation = GpsUtils.getCurrentLocation(input.context)
                // -1 when the device location is unknown, so the distance confirm is skipped.
                val far = currentLocation?.let {
                    val currentLatLng = LatLng(it.latitude, it.longitude)
                    val latLng = address.location?.latLng()
                    currentLatLng.distanceMile(latLng)
                } ?: -1.0

                // 5 miles or more asks for confirmation; only the positive action emits, so any
                // other outcome leaves this stream without a value.
                if (far >= 5 && !option.addressFarConfirm) {
                    return Observable.create<Any> { emitter ->
                        DialogFacade.showAlert(
                            input.context,
                            title = ResourcesUtil.getString(R.string.checkout_far_confirm_title, "5"),
                            message = ResourcesUtil.getString(R.string.checkout_far_confirm_desc),
                            positive = {
                                emitter.onNext(option.apply {
                                    addressFarConfirm = true
                                })
                                emitter.onComplete()
                            }
                        )
                    }
                }
            }
        }

        // Applies to pickup and delivery; pickup uses its own wording.
        if (isOk && quoteTimeWindow?.formattedTime?.isNotEmpty() == true && !option.windowConfirm) {
            val windowAlert: String = if (deliveryMode == DeliveryMethod.pickup) {
                ResourcesUtil.getString(
                    R.string.checkout_pickup_window_alert,
                    quoteTimeWindow?.formattedTime ?: ""
                )
            } else {
                ResourcesUtil.getString(
                    R.string.checkout_window_alert,
                    quoteTimeWindow?.formattedTime ?: ""
                )
            }
            // The alert is shown and the option emitted at once with windowConfirm set.
            return Observable.create<Any> {
                DialogFacade.showAlert(input.context, windowAlert)

                it.onNext(option.apply {
                    windowConfirm = true
                })
                it.onComplete()
            }

        }

        // Created lazily so the option or "no" goes out when subscribed.
        return Observable.create<Any> {
            if (isOk) {
                it.onNext(option)
                it.onComplete()
            } else {
                it.onNext("no")
                it.onComplete()
            }
        }

    }

    private fun checkQuoteBeforeCreateOrder(
        input: Input,
        option: CheckoutOption,
    ): Observable<Any> {
        // Built from the current fields, so tips, coupon, payment and schedule changes made after
        // the last quote are included.
        val quoteRequest: QuoteRequest = constructQuoteRequest()

        return useCase.getQuote(
            option.cartList,
            option.restaurant,
            option.deliveryMethod,
            quoteRequest
        )
            .observeOn(postExecutionThread.mainScheduler)
            .doOnSubscribe { disposables.add(it) }
            .flatMap { pair ->
                val quoteResponse: QuoteResponse = pair.second
                // The fresh quote is compared with the one the user saw, and the order continues
                // with the fresh one only if both agree on having time windows.
                if (quoteResponse is QuoteResponseData) {
                    val hasWindowBefore: Boolean =
                        option.quote?.let { quote ->
                            quote is QuoteResponseData && quote.v1.windows?.isNotEmpty() == true
                        } ?: run { false }

                    val hasWindow = quoteResponse.v1.windows?.isNotEmpty() == true

                    // Example: the shown quote had no windows and the fresh one has two; the
                    // attempt stops with false, shows the windows message and reloads the quote so
                    // the user sees the windows.
                    if (hasWindowBefore != hasWindow) {
                        val message: String =
                            ResourcesUtil.getString(R.string.checkout_precheck_quote_windows)
                        CheckoutLoading.hideLoading()
                        isOrdering = false
                        observeError.onNext(CheckoutOption(message = message))
                        reloadQuote()
                        return@flatMap Observable.just(false)
                    }
                    // Later steps use the fresh quote, not the one on screen.
                    option.quote = quoteResponse
                    return@flatMap Observable.just(option)

                } else if (quoteResponse is QuoteResponseError) {
                    CheckoutLoading.hideLoading()
                    isOrdering = false
                    // The server's error data goes out with its message so the screen can act on
                    // it.
                    val errorData = quoteResponse.v1
                    val errorMessage = errorData.message()
                    observeError.onNext(
                        CheckoutOption(
                            message = errorMessage,
                            errorData = errorData
                        )
                    )
                    return@flatMap Observable.just(false)
                }
                // Any other response type also stops the attempt with false.
                CheckoutLoading.hideLoading()
                isOrdering = false
                return@flatMap Observable.just(false)
            }.observeOn(postExecutionThread.ioScheduler)
    }

    /**
     * Reads payment, tips, coupon and schedule fields at call time; nothing here is cached.
     */
    fun constructQuoteRequest(): QuoteRequest {
        // null without a payment, otherwise true when the method is "unionPay" or the brand equals
        // "unionPay" ignoring case.
        val isUnionPay: Boolean? =
            if (paymentOwnMethod != null) {
                (paymentOwnMethod?.method == "unionPay" || "unionPay".equals(
                    paymentOwnMethod?.brand,
                    true
                ))
            } else null

        val method = paymentOwnMethod?.method
        // wechatPay is sent as "wechat" and alipay as itself; other methods send the brand
        // lowercased, e.g. "Visa" becomes "visa", or null without a brand.
        val methodText: String? = if (method == "wechatPay") {
            "wechat"
        } else if (method == "alipay") {
            "alipay"
        } else {
            paymentOwnMethod?.brand?.lowercase(Locale.getDefault())
        }

        // couponCode is "" after removeCoupon and null when none was chosen, so the request tells
        // the two apart.
        return QuoteRequest(
            tips = customTips,
            couponCode = if (isCouponRemoved) "" else selectedCoupon?.code,
            unionPayEnabled = isUnionPay,
            paymentMethod = methodText,
            deliveryScheduled = deliveryEstimate
        )
    }

    /**
     * Ignored unless an order attempt is running; hides the loading even when no order is stored.
     */
    fun placeOrderEndSuccess() {
        if (!isOrdering) return

        placeOrderSuccess()
        CheckoutLoading.hideLoading()
    }

    /**
     * Navigates only with a stored order; without one isOrdering stays unchanged.
     */
    fun placeOrderSuccess() {
        if (order != null) {
            isOrdering = false

            FeaturePageRouter.navigateOrderAfterCheckout(order!!)
        }
    }

    /**
     * Always hides the loading and clears isOrdering; the message "ignore" then ends with true and
     * reports nothing. Other errors send a monitoring event, adjust the message by code and end
     * with false after pushing the message to observeError.
     */
    fun orderFailed(errorData: ErrorData): Observable<Boolean> {
        CheckoutLoading.hideLoading()

        isOrdering = false
        val code = errorData.code
        var message = errorData.message
        val detailsObj = errorData.detailsObj

        // Checked before the monitoring event, so ignored errors are not reported.
        if (message == "ignore") {
            return Observable.just(true)
        }

        // The error and the current order are attached as JSON; a missing order is sent as an
        // empty string.
        val extra = MonitorEvent("Place Order Failed", level = EventLevel.ERROR).apply {
            extras =
                mapOf(
                    Pair("err", ParserModelFacade.toJson(errorData)),
                    Pair("order", if (order != null) ParserModelFacade.toJson(order) else "")
                )
        }
        MonitorFacade.captureEvent(extra)

        // Any coupon error drops the coupon, which also reloads the quote without it.
        if (code != null && code.contains("coupon-")) {
            //remove coupon
            removeCoupon()
        }

        // A missing minimum is formatted as 0 in the restaurant's price format.
        if (code == "coupon-restriction-minimum") {
            val value =
                mapper.formatPriceByRestaurant(detailsObj?.minimum ?: 0, restaurant)
            message = "Coupon requires $value minimum purchase"
        }


        // If the food itself is still available, the option is what failed, so the text names both
        // as "food => option".
        if (code == "unavailable") {
            var array = detailsObj?.food?.name?.localize()

            if (detailsObj?.food?.available == true) {
                val optionName = detailsObj.option?.name?.localize()
                array = "${array ?: ""} => ${optionName ?: ""}"
            }
            message = ResourcesUtil.getString(R.string.error_unavailable, array ?: "")
        }

        // The id is looked up in the cart by entity type; names not found stay empty in the
        // message.
        if (code == "not-found") {
            val value: String? = detailsObj?.id
            val cartList: List<Cart>? = restaurantCart?.cartList

            if (detailsObj?.entity == "food") {
                val foodName =
                    cartList?.firstOrNull { it.id == value }?.name?.localize()
                message = ResourcesUtil.getString(R.string.error_unavailable, foodName ?: "")
            } else if (detailsObj?.entity == "option") {
                var foodName = ""
                var optionName = ""

                if (cartList != null) {
                    for (cart in cartList) {
                        // Carts without options are skipped.
                        val opt = cart.opt ?: continue
                        for (option in opt) {
                            if (option.id == value) {
                                foodName = cart.name.localize()
                                optionName = option.name.localize()
                                break
                            }
                        }
                    }
                }

                message = ResourcesUtil.getString(R.string.error_unavailable, "$foodName => $optionName")
            }
        }

        val option = CheckoutOption(message = message)
        observeError.onNext(option)

        return Observable.just(false)
    }

    /**
     * Coupon errors drop the coupon; only the four food/option missing or unavailable codes go on
     * to the coroutine, which gets the failing food and option ids.
     */
    fun handleQuoteFailed(activity: ComponentActivity, errorData: ErrorData?, onFailed: () -> Unit) {
        var quoteErrorCode = errorData?.code
        if (quoteErrorCode?.contains("coupon-") == true) {
            removeCoupon()
        }

        if (
            quoteErrorCode != "food-not-found" &&
            quoteErrorCode != "option-not-found" &&
            quoteErrorCode != "food-unavailable" &&
            quoteErrorCode != "option-unavailable"
        ) return

        // details carries the ids directly and wins; otherwise the ids come from detailsObj.
        val foodId = if (errorData?.details != null &&
            errorData.details!!.food != null
        ) {
            errorData.details!!.food
        } else {
            errorData?.detailsObj?.food?.id
        }

        val optionId = if (errorData != null &&
            errorData.details != null &&
            errorData.details!!.option != null
        ) {
            errorData.details!!.option
        } else {
            errorData?.detailsObj?.option?.id
        }

        // Refs are passed so the coroutine receives the ids as mutable holders.
        viewModelScope.launch {
            handleQuoteFailedCoroutine(
                this@CheckoutViewModel, onFailed, activity,
                Ref.ObjectRef<String?>().apply { element = foodId },
                Ref.ObjectRef<String?>().apply { element = optionId }
            )
        }
    }

    /**
     * Pickup is enabled once both sources have emitted; delivery is enabled only while the latest
     * quote is not a QuoteResponseError. deliveryMode is read when a source emits, not observed.
     */
    private fun observeButtonEnable(
        input: Input,
        observeAddress: Observable<FormatUserAddress>,
        quoteUpdated: Observable<QuoteResponse>
    ): Observable<Boolean> {

        val addressUpdated = input.didAppear.map { it as Any }
            .mergeWith(observeAddress.map { it as Any })
        val quoteSource = quoteUpdated.map { it as Any }

        // Waits for an appearance or address value and a quote before the first value.
        return Observables.combineLatest(addressUpdated, quoteSource) { t1, t2 ->
            var enabled = false
            enabled = deliveryMode != null
            if (deliveryMode == DeliveryMethod.delivery) {
                enabled = t1 != null
                enabled = enabled && t2 !is QuoteResponseError
            }
            enabled
        }.flatMap {
            Observable.just(it)
        }
    }

    /**
     * Comment changes redraw the table at once; the cart copy is saved only when a cart is loaded.
     */
    fun updateComments(comments: String) {
        this.comments = comments
        observeComments.onNext(comments)
        restaurantCart?.let {
            viewModelScope.launch {
                updateCommentsInCart(it, this@CheckoutViewModel, comments)
            }

        }
    }

    /**
     * Only non-null tips are emitted, but the quote is reloaded in both cases, so clearing tips
     * sends null.
     */
    fun updateTips(tips: Discount?) {
        customTips = tips
        if (tips != null) {
            observeTips.onNext(tips)
        }
        reloadQuote()
    }

    private fun observeCouponValidate(
        input: Input,
        subtotalUpdated: Observable<Any>,
        quoteUpdated: Observable<QuoteResponse>
    ): Observable<Boolean> {

        return Observable.mergeArray(observeCoupon, subtotalUpdated)
            .doOnSubscribe { disposables.add(it) }
            .observeOn(postExecutionThread.ioScheduler)
            .switchMap {
                val flag =
                    useCase.validateCoupon(restaurant, selectedCoupon, fees, quote)

                if (!flag) {
                    val option = CheckoutOption(
                        message = ResourcesUtil.getString(R.string.invalid_coupon_retry)
                    )
                    observeError.onNext(option)
                    selectedCoupon = null //reset
                    return@switchMap Observable.just(false)
                }
                Observable.just(true)
            }
    }

    private fun autoSelectedCoupon(
        input: Input,
        quoteUpdated: Observable<QuoteResponse>
    ): Observable<Boolean> {
        val filterSource =
            input.willAppear.filter { it }
                .distinctUntilChanged()
        return Observables.zip(filterSource, quoteUpdated.map { it as Any })
            .flatMap {
                val calculated: CalculatedResult = useCase.calculate(
                    deliveryMode,
                    selectedCoupon,
                    quote,
                    restaurantCart,
                    customTips,
                    paymentOwnMethod
                )
                useCase.getRecommendCoupon(restaurant, calculated.fees)
            }
            .flatMap {
                val coupons = it.filter {
                    it.invalid != true
                }

                if (coupons.isNotEmpty()) {
                    selectedCoupon = coupons.first()
                }

                Observable.just(true)
            }
    }

    /**
     * Only a true changeAddress asks the use case for an address; each result is a quote trigger.
     */
    private fun observeAddressUpdated(with: Input): Observable<FormatUserAddress> {
        return with.changeAddress.filter { it }
            .flatMap { useCase.updateAddress() }
    }

    private fun initiate(with: Input): Observable<RestaurantCart> {
        // switchMap cancels a pending cart check when the screen appears again.
        return with.willAppear.filter { it }
            .distinctUntilChanged()
            .switchMap { useCase.checkRestaurantCart(restaurant) }
            .switchMap {
                // Stored before emitting so subscribers reading restaurantCart see the checked
                // cart.
                this@CheckoutViewModel.restaurantCart = it

                // A restaurant without a name is replaced by the cart's restaurant.
                if (restaurant?.name == null) {
                    restaurant = restaurantCart?.restaurant
                }
                if (restaurant != null && restaurantCart?.cartList != null) {
                    getLastPayment()
                }
                Observable.just(this.restaurantCart)
            }
    }

    /**
     * A cached payment is adopted when it is a card with non-empty last4 and id, or another
     * method chosen on the payment page. Unit is always emitted afterwards, so subscribers get a
     * value even without one.
     */
    private fun getLastPayment(): Observable<Any> {
        return Observable.create { emitter ->
            CustomerCache.getPayment { payment ->
                if (payment?.method == "card" &&
                    payment.last4?.isNotEmpty() == true &&
                    payment.stripeId?.isNotEmpty() == true ||
                    payment?.method != null && payment.method != "card"
                ) {
                    paymentOwnMethod = payment
                    emitter.onNext(payment)
                }
                emitter.onNext(Unit)
                emitter.onComplete()
            }
        }
    }

    /**
     * Checks run in order and the first failure pushes its message and stops: ownership, reward
     * category, point balance, item limit, category limit. Only when the use case returns a cart
     * is it stored and emitted to qtyUpdated.
     */
    fun addItemCart(item: Cart, itemIndex: Int) {
        // Items owned by another device are left untouched.
        if (item.ownerId != null && item.ownerId != BaseApplication.getDeviceId()) {
            return
        }

        // Rewards are checked against the reward category limit and then the point balance.
        if (item.reward == true) {
            val validRewardCat =
                useCase.validReward(restaurantCart, restaurant, item.bundleRestId)
            if (validRewardCat != null) {
                val catName = item.bundleRestName?.localize()
                observeError.onNext(
                    CheckoutOption(message = ResourcesUtil.getString(R.string.reward_limit_alert, catName ?: ""))
                )
                return
            }
            if (useCase.checkCardPoint(restaurantCart, restaurant, item) != null) {
                observeError.onNext(CheckoutOption(message = ResourcesUtil.getString(R.string.balance_alert)))
                return
            }
        }

        // Applies to non-reward items; with limit 3 and qty 3 the add is refused, a missing qty
        // counts as 0.
        val limit: Int? = item.limit
        if (limit != null && item.reward != true && (item.qty ?: 0) >= limit) {
            observeError.onNext(
                CheckoutOption(
                    message = ResourcesUtil.getString(
                        R.string.alert_food_limit,
                        item.name.localize(),
                        limit
                    )
                )
            )
            return
        }

        // Example: maxItem 2 and 2 items in the category refuse the add with the plural message;
        // maxItem 1 uses the singular one.
        val maxItem = item.categoryMaxItem
        if (maxItem != null) {
            val count = useCase.getCategoryCount(
                item.categoryId,
                restaurantCart,
                restaurant
            )
            if (count >= maxItem) {
                val errorMsg = if (maxItem > 1) {
                    ResourcesUtil.getString(R.string.alert_category_limits, maxItem)
                } else {
                    ResourcesUtil.getString(R.string.alert_category_limit, maxItem)
                }
                observeError.onNext(CheckoutOption(message = errorMsg))
                return
            }
        }

        // A null result leaves the stored cart and the streams unchanged.
        val restaurantCart = useCase.addItemCart(item, itemIndex, restaurantCart)
        if (restaurantCart != null) {
            this@CheckoutViewModel.restaurantCart = restaurantCart
            observeAddCart.onNext(restaurantCart)
        }
    }

    /**
     * Emits on observeRemoveCart, so a group member must confirm before qtyUpdated sees the
     * removal.
     */
    fun removeItemCart(item: Cart, itemIndex: Int) {
        if (item.ownerId != null && item.ownerId != BaseApplication.getDeviceId()) {
            return
        }

        val restaurantCart = useCase.removeItemCart(item, itemIndex, restaurantCart)
        if (restaurantCart != null) {
            this@CheckoutViewModel.restaurantCart = restaurantCart
            observeRemoveCart.onNext(restaurantCart)
        }
    }

    /**
     * Both foods are mapped to carts with the restaurant name and the update uses index 0; the
     * result goes through observeRemoveCart, taking the same group confirm path as a removal.
     */
    fun updateItemCart(originalFood: Food?, food: Food?) {
        if (originalFood != null && food != null) {
            val menuMapper = MenuMapper()
            val originalCart = menuMapper.mapCart(originalFood, restaurant?.name)
            val cart = menuMapper.mapCart(food, restaurant?.name)
            val updateCart = useCase.updateItemCart(originalCart, cart, 0, restaurantCart)

            if (updateCart != null) {
                this@CheckoutViewModel.restaurantCart = updateCart
                observeRemoveCart.onNext(updateCart)
            }
        }
    }

    /**
     * For a group member, the removal waits for a non-cancelable confirm, then the group order is
     * updated and the current cart emitted. Outside a group, the cart passes straight through.
     * The membership is read from the database off the main thread (a removal or an edit is
     * emitted on it); the confirm shows on the main thread.
     */
    private fun observeRemovePromotion(
        input: Input,
        observeRemoveCart: PublishSubject<RestaurantCart>,
        observeGroupOrderUpdate: PublishSubject<Boolean>
    ): Observable<RestaurantCart> {
        return observeRemoveCart.observeOn(postExecutionThread.ioScheduler).flatMap {
            if (groupUseCase.memberInGroup(restaurant)) {
                Observable.create<RestaurantCart> { emitter ->
                    DialogFacade.showAlert(input.context, R.string.cart_group_edit_remove_title) {
                        restaurantCart?.let {
                            groupUseCase.updateOrder(it)
                        }

                        emitter.onNext(restaurantCart)
                    }
                }.subscribeOn(postExecutionThread.mainScheduler)
            } else {
                Observable.just(it)
            }
        }
    }

    /**
     * Runs the suspend check in viewModelScope, so it stops when the view model is cleared.
     */
    fun checkOwnerMinimum(input: Input, restaurantCart: RestaurantCart) {
        viewModelScope.launch {
            checkOwnerMinimum(restaurantCart, input)
        }
    }

    /**
     * Does nothing until a restaurant is known.
     */
    fun editOption(context: Context, cart: Cart, position: Int) {
        restaurant?.let {
            viewModelScope.launch {
                editOption(context, cart, it, position)
            }

        }
    }

    /**
     * Returns null when the context is not an Activity or no restaurant or food id can be found.
     */
    fun getFoodFromServer(context: Context, cart: Cart?): Flow<Food>? {
        if (context !is Activity) return null

        // A bundle item is loaded from its own restaurant; otherwise the current restaurant is
        // used.
        val restaurantId: String? = if (cart == null || cart.bundleRestId == null) {
            restaurant?.id
        } else {
            cart.bundleRestId
        }

        val foodId: String? = cart?.id

        // flowLoading wraps the fetch with loading handling and routes errors to FoodErrorHandler.
        if (restaurantId != null && foodId != null) {
            return context.flowLoading(
                { FoodErrorHandler(context)(it) },
                {
                    fetchFoodWithOptions(this, restaurantId, foodId, cart)
                }
            )
        }

        return null
    }

    /**
     * Clears the removed flag; a chosen coupon reloads the quote, while null only emits false.
     */
    fun updateCoupon(coupon: Coupon?) {
        selectedCoupon = coupon
        isCouponRemoved = false
        if (coupon != null) {
            observeCoupon.onNext(true)
            reloadQuote()
        } else {
            observeCoupon.onNext(false)
        }
    }

    /**
     * Sets the flag after updateCoupon because updateCoupon clears it; the reload then sends "" as
     * the coupon code.
     */
    fun removeCoupon() {
        updateCoupon(null)
        // Must follow updateCoupon(null), which resets this flag to false.
        isCouponRemoved = true
        reloadQuote()
    }

    /**
     * The emission triggers a quote for pickup; clearing the window keeps the previous mode's
     * window out of the prechecks until set again.
     */
    fun changeToPickup() {
        deliveryMode = DeliveryMethod.pickup
        observeDeliverMethod.onNext(deliveryMode)
        quoteTimeWindow = null
    }

    fun changeToDelivery() {
        deliveryMode = DeliveryMethod.delivery
        observeDeliverMethod.onNext(deliveryMode)
        quoteTimeWindow = null
    }

    /**
     * Only stored; the active paymentOwnMethod is not changed.
     */
    fun updateTempPayment(payment: PaymentOwnMethod?) {
        paymentTempOwnMethod = payment
    }

    fun cleanTempPayment() {
        paymentTempOwnMethod = null
    }

    /**
     * Writes the temporary payment to CustomerCache; does nothing when none is held.
     */
    fun saveTempPaymentCard() {
        paymentTempOwnMethod?.let {
            CustomerCache.savePayment(it) {
            }
        }
    }

    /**
     * A card needs a non-empty last4; a null method fails; any other method passes.
     */
    fun isValidPaymentMethod(payment: PaymentOwnMethod?): Boolean {
        if (payment == null) return false

        if (payment.method == "card") {
            return !payment.last4.isNullOrEmpty()
        } else if (payment.method == null) {
            return false
        }
        return true
    }

    /**
     * Bounds are truncated, not rounded: min 10.7 and max 25.2 give "10 - 25 min"; a null estimate
     * gives "0 - 0 min".
     */
    fun getDeliveryTime(estimate: Estimate?): String {
        return "${estimate?.min ?: 0.0}".toDouble()
            .toInt()
            .toString() + " - " + "${estimate?.max ?: 0.0}".toDouble()
            .toInt()
            .toString() + " min"
    }

    /**
     * Example with options [A, B, C]: selected B returns 1; selected A returns 0 and keeps A; a
     * null options list returns 0 and clears the estimate; a selection not in the list returns -1
     * and keeps it.
     */
    fun setDeliveryTickIndex(express: ExpressDelivery): Int {
        deliveryEstimate = express.selected
        var index = 0
        // indexOf returns -1 when absent, so only a first-position match or a null list reaches
        // the fallback below.
        index = express.options?.indexOf(deliveryEstimate) ?: 0
        if (index == 0) {
            deliveryEstimate = express.options?.firstOrNull()
        }

        return index
    }

    /**
     * viewModelScope coroutines are cancelled by the lifecycle library; the RxJava chains end here
     * through disposables.
     */
    override fun onCleared() {
        super.onCleared()
        useCase.dispose()
        disposables.dispose()
    }
}
