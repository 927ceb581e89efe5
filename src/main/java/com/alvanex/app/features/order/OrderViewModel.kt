/*
 * Drives an order-detail screen by holding the current order and driver position, refreshing them
 * on a ten-second timer, and turning each refresh into an OrderOption stream through the use case.
 * Each timer tick pushes a loading flag into onRefreshLoading. observeLoadOrder answers each flag
 * by pairing a driver-location fetch with an order fetch, and observeOrderUpdate merges that with
 * orders handed in through initBaseOrder and then calls useCase.parse. Each of those passes also
 * tells onPending whether the order is pending, which starts or stops a per-second countdown.
 * Other entry points open support pages, rebuild a cart from the order, or run a background
 * refresh through WorkManager.
 */
package com.alvanex.app.features.order

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.gms.maps.model.LatLng
import com.alvanex.app.R
import com.alvanex.app.data.kv.OrderCache
import com.alvanex.app.data.kv.RestaurantCartCache
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.checkout.data.OrderCellInfo
import com.alvanex.app.features.order.worker.RefreshOrderWorker
import com.alvanex.app.listener.parseByBuzNetwork
import com.alvanex.app.model.Order
import com.alvanex.app.model.SupportRuleGroup
import com.alvanex.base.ErrorInput
import com.alvanex.base.animation.Loading
import com.alvanex.base.consts.DeliveryMode
import com.alvanex.base.extension.flowLoading
import com.alvanex.base.extension.uiSubscribe
import com.alvanex.base.model.DriverPoint
import com.alvanex.base.model.RestaurantCart
import com.alvanex.base.view.DialogFacade
import com.alvanex.base.viewmodel.BaseViewModel
import com.alvanex.map.utils.PolylineUtils
import com.alvanex.network.executor.PostExecutionThread
import com.alvanex.style.ResourcesUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OrderViewModel @Inject constructor(
    internal val useCase: OrderUseCase,
    private val postExecutionThread: PostExecutionThread,
) : BaseViewModel() {

    /**
     * Last known order: a successful fetch or a finished worker replaces it, and every other
     * method reads it as the current state.
     */
    var order: Order? = null

    /**
     * Fallback id, used only while order is null; initBaseOrder sets it and ignores a null id.
     */
    private var currentOrderId: String? = null
    /**
     * Id of the most recently enqueued refresh work; observerWorker and cancelWorker use it.
     */
    private var currentRequestId: UUID? = null
    /**
     * Filled by getPoint and passed to useCase.parse together with order on each update.
     */
    internal var driverLocation: DriverPoint? = null
    internal var driverPolyline: List<LatLng>? = null

    /**
     * Holds the load subscriptions; clearOrderRefreshTimer clears it and onCleared disposes it for
     * good.
     */
    private val disposables = CompositeDisposable()
    val observerOrderError = PublishSubject.create<OrderOption>()
    /**
     * A BehaviorSubject, so a late subscriber to observeOrderUpdate still gets the latest refresh
     * request; true means a blocking loading indicator is shown.
     */
    val onRefreshLoading = BehaviorSubject.create<Boolean>()
    private val onBaseOrder = PublishSubject.create<Order>()
    private val onPending = PublishSubject.create<Boolean>()

    private var refreshOrderDisposable: Disposable? = null
    private var pendingWarningDisposable: Disposable? = null

    /**
     * Payload sent to the screen; the error paths in this class set only message or errorInput.
     */
    data class OrderOption(
        var order: Order? = null,
        val cellInfos: List<OrderCellInfo> = emptyList(),
        var orderLast4: String? = null,
        var orderBrand: String? = null,
        var driverLocation: DriverPoint? = null,
        var driverPolyline: List<LatLng>? = null,
        var message: String? = null,
        var errorInput: ErrorInput? = null,
    )

    /**
     * The emitted values are ignored: each base order or successful load triggers a parse of the
     * current fields on the io scheduler, and filter drops loads where both fetches failed.
     */
    fun observeOrderUpdate(context: ComponentActivity): Observable<OrderOption> {
        return Observable.merge(
            onBaseOrder,
            observeLoadOrder(context).filter { it }
        )
            .doOnSubscribe { disposables.add(it) }
            .observeOn(postExecutionThread.ioScheduler)
            .flatMap {
                // Runs on every update, so a status change to or from pending starts or stops the
                // countdown.
                if (order?.status == "pending") {
                    onPending.onNext(true)
                } else {
                    onPending.onNext(false)
                }
                useCase.parse(order, driverLocation, driverPolyline)
            }
    }

    private fun observeLoadOrder(context: ComponentActivity): Observable<Boolean> {
        // flatMap starts a new pair of fetches for every refresh request without cancelling
        // earlier ones; zip pairs the first result of each fetch.
        return onRefreshLoading.flatMap { showLoading ->
            // loaded when either the driver point or the order info succeeded
            Observables.zip(getPoint(), getOrderInfo(showLoading, context)) { point, info -> point || info }
                .flatMap { Observable.just(it) }
                .doOnSubscribe { disposables.add(it) }
        }
    }

    /**
     * Pushing a non-null order makes observeOrderUpdate parse right away, without waiting for the
     * network.
     */
    fun initBaseOrder(order: Order?, orderId: String?) {
        this.order = order
        order?.let { onBaseOrder.onNext(it) }
        orderId?.let { currentOrderId = it }
    }

    internal fun getPoint(): Observable<Boolean> {
        // The loaded order's id takes precedence over the fallback id.
        val orderId = order?.id ?: currentOrderId
        if (orderId == null) {
            return Observable.just(false)
        }
        // Wraps the callback-style location call; its subscription goes into disposables, so
        // clearing them cancels the fetch.
        return Observable.create { emitter ->
            useCase.getDriverLocation(orderId)
                .uiSubscribe()
                .subscribe { result ->
                    if (result.isSuccess) {
                        val trace = result.getOrNull()
                        // The location is kept only when it has coordinates, so an empty list
                        // clears a previously shown position.
                        driverLocation = trace?.location?.coordinates?.takeIf { it.isNotEmpty() }?.let { trace.location }
                        driverPolyline = PolylineUtils.decode(trace?.polyline)
                        emitter.onNext(true)
                    } else {
                        emitter.onNext(false)
                    }
                }
                .addTo(disposables)
        }
    }

    /**
     * Fetches the order by id and emits true when there is an order to show; a forced refresh also
     * shows the loading indicator on the main thread.
     */
    internal fun getOrderInfo(showLoading: Boolean, context: ComponentActivity): Observable<Boolean> {
        val orderId = order?.id ?: currentOrderId
        if (orderId == null) {
            // With no id at all, the screen gets an error option and the load counts as failed.
            observerOrderError.onNext(OrderOption(message = "data_empty"))
            return Observable.just(false)
        }
        return useCase.getOrderById(orderId)
            .doOnSubscribe {
                disposables.add(it)
                // Only forced refreshes show the indicator: the first timer tick, a retry, or a
                // help click.
                if (showLoading) {
                    Loading.showLoading(context)
                }
            }
            .subscribeOn(postExecutionThread.mainScheduler)
            .observeOn(postExecutionThread.mainScheduler)
            .doOnNext {
                if (showLoading) {
                    Loading.hideLoading()
                }
            }
            .doOnError {
                if (showLoading) {
                    Loading.hideLoading()
                }
            }
            .doOnTerminate {
                if (showLoading) {
                    Loading.hideLoading()
                }
            }
            .observeOn(postExecutionThread.ioScheduler)
            .flatMap { result ->
                val error = result.exceptionOrNull()
                if (error == null) {
                    order = result.getOrNull()
                    Observable.just(true)
                } else {
                    // When the fetch fails but an order is already held, the old order is kept and
                    // reported as loaded, so the screen keeps showing it.
                    if (order != null) {
                        Observable.just(true)
                    } else {
                        val errorInput = ErrorInput(
                            R.drawable.ic_error_empty,
                            R.string.error_title_load_failed,
                            error.message,
                            R.string.retry
                        ) {
                            // Retry pushes true into onRefreshLoading, which re-runs both fetches
                            // with the indicator visible.
                            onRefreshLoading.onNext(true)
                        }
                        observerOrderError.onNext(OrderOption(errorInput = errorInput))
                        Observable.just(false)
                    }
                }
            }
    }

    /**
     * Emits countdown strings while the order is pending and false when it is not; disposing the
     * returned stream unsubscribes from onPending.
     */
    fun observePendingWarningTimer(): Observable<Any> {
        return Observable.create { emitter ->
            emitter.setDisposable(onPending.subscribe {
                if (it) {
                    createPendingWarningTask(emitter)
                } else {
                    clearPendingWarningTimer()
                    emitter.onNext(false)
                }
            })
        }
    }

    /**
     * The interval fires at once and then every 10 seconds; with isFirst true only tick 0 sends
     * true (indicator shown), and ticks 1, 2 and later send false.
     */
    fun startOrderUpdateTask(isFirst: Boolean) {
        if (refreshOrderDisposable != null) {
            // Clearing the previous timer also clears disposables, which cancels any fetches still
            // in flight.
            clearOrderRefreshTimer()
        }
        refreshOrderDisposable = Observable.interval(0, 10, TimeUnit.SECONDS).subscribe {
            if (it != null && it == 0L && isFirst) {
                onRefreshLoading.onNext(true)
            } else {
                onRefreshLoading.onNext(false)
            }
        }
    }

    fun clearOrderRefreshTimer() {
        // This also disposes the subscriptions registered through doOnSubscribe, including the
        // upstream one from observeOrderUpdate.
        disposables.clear()
        refreshOrderDisposable?.dispose()
        refreshOrderDisposable = null
    }

    private fun createPendingWarningTask(emitter: ObservableEmitter<Any>) {
        if (pendingWarningDisposable != null) {
            clearPendingWarningTimer()
        }
        // Recomputes from the order's createdAt on every one-second tick, so an order refreshed
        // meanwhile changes the countdown.
        pendingWarningDisposable = Observable.interval(0, 1, TimeUnit.SECONDS, postExecutionThread.ioScheduler).subscribe {
            order?.createdAt?.let { createdAt ->
                useCase.validCreatedAt(createdAt)?.let { validatedTime ->
                    // countdown to five minutes after the order was created
                    validatedTime.add(Calendar.MINUTE, 5)
                    val targetTime = validatedTime.timeInMillis
                    val currentTime = Calendar.getInstance().timeInMillis
                    val differenceTime = targetTime - currentTime
                    // For example, a difference of 185000 ms gives minutes 3 and seconds 5, shown
                    // as "03" and "05"; at -1500 ms seconds becomes -1 and the timer stops without
                    // emitting.
                    var minutes = differenceTime / 1000 / 60
                    var seconds = differenceTime % (1000 * 60) / 1000
                    if (minutes < 0 || seconds < 0) {
                        clearPendingWarningTimer()
                        return@subscribe
                    }
                    if (minutes < 0) minutes = 0
                    var minutesString = "$minutes"
                    if (minutes < 10) {
                        minutesString = "0$minutes"
                    }
                    if (seconds < 0) seconds = 0
                    var secondsString = "$seconds"
                    if (seconds < 10) {
                        secondsString = "0$seconds"
                    }
                    // Both parts are padded to two digits before they fill the warning text.
                    emitter.onNext(ResourcesUtil.getString(R.string.order_pending_warning, minutesString, secondsString))
                }
            }
        }
    }

    fun clearPendingWarningTimer() {
        pendingWarningDisposable?.dispose()
        pendingWarningDisposable = null
    }

    /**
     * Re-fetches with the indicator shown, then navigates with whatever order is held; a failed
     * fetch keeps the old order, so navigation still happens unless there was never an order.
     */
    fun clickOrderHelp(activity: ComponentActivity) {
        getOrderInfo(true, activity).subscribe { result ->
            order?.let {
                // Both timers stop before the screen is left, so no refresh or countdown keeps
                // running behind the support page.
                clearOrderRefreshTimer()
                clearPendingWarningTimer()
                FeaturePageRouter.navigateOrderSupport(activity, it)
            }
        }
    }

    /**
     * Does nothing without an order; on failure flowLoading hands the error to the alert, and on
     * success the support rules go to the support page.
     */
    fun clickOrderConfigHelp(activity: ComponentActivity) {
        viewModelScope.launch {
            val currentOrder = order ?: return@launch
            flowLoading(
                activity, { e ->
                    DialogFacade.showAlert(activity, e.parseByBuzNetwork().message ?: "")
                }
            ) {
                emit(useCase.getOrderSupportConfig(currentOrder.id))
            }.collectLatest {
                clearOrderRefreshTimer()
                clearPendingWarningTimer()
                // The rules are copied into an ArrayList, the type handed to navigateOrderSupport.
                val supportRuleGroups = ArrayList<SupportRuleGroup>()
                supportRuleGroups.addAll(it)
                FeaturePageRouter.navigateOrderSupport(activity, currentOrder, supportRuleGroups)
            }
        }
    }

    /**
     * Rebuilds a cart from a past order, keeping only items that have an id and are not rewards,
     * then opens checkout and finishes the current screen.
     */
    fun renewOrder(context: ComponentActivity) {
        val currentOrder = order ?: return
        currentOrder.restaurant?.let { r ->
            val restaurant = r
            val items = currentOrder.items.orEmpty()
                .filter { !it.id.isNullOrEmpty() && it.reward != true }
            viewModelScope.launch {
                // With no restaurant tags every stored cart is cleared; otherwise only this
                // restaurant's cart is removed.
                if (currentOrder.restaurant?.tags == null) {
                    RestaurantCartCache.clearRestaurantCart()
                } else {
                    RestaurantCartCache.deleteRestaurantCart(currentOrder.restaurant)
                }
                val addCarts = useCase.toCartList(items)
                val updateRestaurant = useCase.updateRestaurant(restaurant)
                val cart = RestaurantCart(addCarts, updateRestaurant, currentOrder.comments)
                RestaurantCartCache.saveRestaurantCart(cart)
                FeaturePageRouter.navigateCheckoutAfterSubscription(
                    context,
                    updateRestaurant,
                    if (currentOrder.delivery == null) DeliveryMode.MODE_PICKUP else null
                )
                context.finish()
            }
        }
    }

    fun refreshWork(context: ComponentActivity) {
        val input: Data = Data.Builder()
            .putString("orderId", order?.id ?: currentOrderId)
            .build()
        // The worker runs only while a network connection is available.
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val refreshOrderRequest = OneTimeWorkRequest.Builder(RefreshOrderWorker::class.java)
            .setConstraints(constraints)
            .setInputData(input)
            .build()
        WorkManager.getInstance(context).enqueue(refreshOrderRequest)
        // Stored so observerWorker and cancelWorker can find this request.
        currentRequestId = refreshOrderRequest.id
        observerWorker(context)
    }

    private fun observerWorker(context: ComponentActivity) {
        currentRequestId?.let {
            // Tied to the activity's lifecycle; whenever the output has no message, the order is
            // replaced by the one kept in OrderCache, and output data stays empty until the work
            // finishes.
            WorkManager.getInstance(context).getWorkInfoByIdLiveData(it).observe(context) { workInfo: WorkInfo ->
                val message = workInfo.outputData.getString("message")
                if (message == null) {
                    OrderCache.getRefreshOrder { o ->
                        order = o
                    }
                }
            }
        }
    }

    /**
     * Cancels only the most recently enqueued request.
     */
    fun cancelWorker(context: Context) {
        currentRequestId?.let {
            WorkManager.getInstance(context).cancelWorkById(it)
        }
    }

    override fun onCleared() {
        super.onCleared()
        clearOrderRefreshTimer()
        clearPendingWarningTimer()
        // After this final dispose, any disposable added to the container is disposed at once.
        disposables.dispose()
    }
}
