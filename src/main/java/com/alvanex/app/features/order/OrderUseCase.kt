/*
 * Turns an order into the data an order screen shows, and wraps the order, driver-trace and
 * support calls for callers. parse works on a deep copy of the order: it updates analytics user
 * properties for open statuses, groups the items, and picks the card's last4 and brand. It then
 * builds an ordered list of fee rows through updateFeesInfo, which calls serviceFeesInfo for a
 * tax-and-service subtitle. An order with no delivery object counts as pick mode, which drops the
 * delta, delivery and tip rows. The Rx methods deliver failures as Result values through onNext,
 * so a failed request never ends the stream with an error.
 */
package com.alvanex.app.features.order

import com.google.android.gms.maps.model.LatLng
import com.alvanex.app.R
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.features.checkout.data.OrderCellInfo
import com.alvanex.app.model.Fees
import com.alvanex.app.model.Order
import com.alvanex.app.model.OrderItem
import com.alvanex.app.model.SupportRuleGroup
import com.alvanex.app.restapi.CombineRestApi
import com.alvanex.app.restaurant.RestaurantMapper
import com.alvanex.app.restaurant.RestaurantRemote
import com.alvanex.base.BaseUseCase
import com.alvanex.base.analytics.AnalyticsFacade
import com.alvanex.base.extension.deepCopy
import com.alvanex.base.model.Cart
import com.alvanex.base.model.DriverPoint
import com.alvanex.base.model.DriverTrace
import com.alvanex.base.model.Restaurant
import com.alvanex.network.executor.PostExecutionThread
import com.alvanex.style.ResourcesUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.roundToInt

class OrderUseCase @Inject constructor(
    private val repository: RestaurantRemote,
    private val combineRepo: CombineRestApi,
    private val postExecutionThread: PostExecutionThread,
    private val restaurantMapper: RestaurantMapper,
    private val orderMapper: OrderMapper
) :
    BaseUseCase() {

    /**
     * Builds the fee rows in display order: comment, delta, subtotal, tax or tax-and-service,
     * delivery, tip, adjustments, then total. Every amount is an Int that orderMapper formats with
     * the restaurant's country, and missing fee fields count as 0.
     */
    private fun updateFeesInfo(order: Order): MutableList<OrderCellInfo> {
        val fees = mutableListOf<OrderCellInfo>()

        val country = order.restaurant?.address?.innerItemValue?.country
        val deltaAmount = order.fees?.delta ?: 0
        val subtotal = order.subtotal
        val tax = order.fees?.tax ?: 0
        val delivery = order.fees?.delivery ?: 0
        val tipAmount = order.fees?.tip?.amount ?: 0
        val total = order.total
        val serviceFees = order.fees?.service ?: 0

        // add comment
        if (!order.comments.isNullOrEmpty()) {
            // The comment row reuses the cell type with an empty amount, so it shows as a
            // text-only row at the top.
            val orderCell = OrderCellInfo(order.comments ?: "", "")
            fees.add(orderCell)
        }

        if (!isPickMode(order) && deltaAmount > 0) {
            // add delta first
            val deltaCell = OrderCellInfo(
                leftText = ResourcesUtil.getString(R.string.fees_delta),
                amount = orderMapper.formatPrice(deltaAmount, country)
            )

            fees.add(deltaCell)
        }

        // add subtotal
        val subTotalCell = OrderCellInfo(
            leftText = ResourcesUtil.getString(R.string.fees_subtotal),
            amount = orderMapper.formatPrice(subtotal, country)
        )
        fees.add(subTotalCell)

        // A positive service fee merges tax and service into one row. For example, tax 120 and
        // service 80 give a single row of 200 with a subtitle. With no service fee, a tax row
        // appears only if tax is positive, and when both are zero neither row is added.
        if (serviceFees > 0) {
            val serviceFeesCell = OrderCellInfo(
                leftText = ResourcesUtil.getString(R.string.fees_tax_and_service),
                amount = orderMapper.formatPrice(tax + serviceFees, country),
                subTitle = serviceFeesInfo(
                    order.restaurant, order.subtotal,
                    Fees(tax = tax,
                        service = serviceFees)
                )
            )
            fees.add(serviceFeesCell)
        } else {
            if (tax > 0) {
                val taxCell =
                    OrderCellInfo(leftText = ResourcesUtil.getString(R.string.fees_tax), amount = orderMapper.formatPrice(tax, country))
                fees.add(taxCell)
            }
        }

        // In delivery mode the delivery row is added even when the delivery fee is 0. The tip row
        // needs a positive amount.
        if (!isPickMode(order)) {
            // add delivery
            val deliveryCell = OrderCellInfo(
                leftText = ResourcesUtil.getString(R.string.fees_delivery),
                amount = orderMapper.formatPrice(delivery, country)
            )
            fees.add(deliveryCell)

            // add tip
            if (tipAmount > 0) {
                val tipCell = OrderCellInfo(
                    leftText = ResourcesUtil.getString(R.string.fees_tip),
                    amount = orderMapper.formatPrice(tipAmount, country)
                )
                fees.add(tipCell)
            }
        }

        // adjustments
        order.adj?.filter { it.customer ?: 0 != 0 }?.let { cellList ->
            val adjCell = cellList.map {
                val customer = it.customer ?: 0
                val formatCustomer = if (customer > 0) {
                    "-${orderMapper.formatPrice(customer, country)}"
                } else {
                    orderMapper.formatPrice(-customer, country)
                }

                OrderCellInfo(
                    leftText = it.reason ?: "",
                    amount = formatCustomer,
                    amountTextColor = ResourcesUtil.getColor(R.color.green)
                )
            }
            fees.addAll(adjCell)
        }

        val adjustments = order.adjustments
        val customer = adjustments?.customer

        // The total row comes from order.adjustments, not from the adj list above, and is floored
        // at zero. Total 2000 with customer 500 shows 1500; customer 2500 shows 0; null
        // adjustments leave the total unchanged.
        val customerAmount = customer?.let {
            if (total > it) total - it else 0
        } ?: total

        // add total
        val totalCell = OrderCellInfo(
            leftText = ResourcesUtil.getString(R.string.total),
            amount = orderMapper.formatPrice(customerAmount, country),
            isTotal = true
        )
        fees.add(totalCell)

        return fees
    }

    /**
     * The subtitle's amounts are recomputed from the restaurant's rates and the subtotal; the
     * passed fees only decide which parts appear. It returns null with no restaurant or when tax
     * and service are both 0.
     */
    private fun serviceFeesInfo(restaurant: Restaurant?, subtotal: Int, fees: Fees?): String? {
        if (restaurant == null) return null

        val tax = fees?.tax ?: 0
        val serviceFees = fees?.service ?: 0

        if (tax == 0 && serviceFees == 0) return null

        val resTax = restaurant.tax ?: 0.0
        val resServiceFeeFactor = restaurant.serviceFee?.factor ?: 0.0
        val resServiceFeeFlat = restaurant.serviceFee?.flat ?: 0

        val buffer = StringBuffer(ResourcesUtil.getString(R.string.fees_tax_service_include))
        if (tax > 0) {
            // The tax rate times the subtotal, rounded. For example, 0.08 × 2500 gives 200.
            val taxAmount = (resTax * subtotal).roundToInt()
            buffer.append(" ").append(orderMapper.formatPriceByRestaurant(taxAmount, restaurant)).append(" ")
                .append(ResourcesUtil.getString(R.string.fees_tax_service_tax))
            if (serviceFees > 0) {
                buffer.append(ResourcesUtil.getString(R.string.fees_tax_service_and))
            }
        }

        // The service amount is factor × subtotal + flat, rounded: factor 0.1, flat 50 and
        // subtotal 2500 give 300. If the restaurant has neither a factor nor a flat amount, the
        // figure is skipped, but the service-fee label below is still appended.
        if (serviceFees > 0 && (resServiceFeeFactor > 0 || resServiceFeeFlat > 0)) {
            val serviceFeeAmount = (resServiceFeeFactor * subtotal + resServiceFeeFlat).roundToInt()
            buffer.append(" ").append(orderMapper.formatPriceByRestaurant(serviceFeeAmount, restaurant)).append(" ")
        }

        if (serviceFees > 0) {
            buffer.append(ResourcesUtil.getString(R.string.fees_tax_service_fee))
        }

        return buffer.toString()
    }

    private fun isPickMode(order: Order?): Boolean {
        // A null order also counts as pick mode.
        return order?.delivery == null
    }

    fun parse(
        order: Order?,
        driverLocation: DriverPoint?,
        driverPolyline: List<LatLng>?
    ): Observable<OrderViewModel.OrderOption> {
        if (order != null) {
            // If the order is null or the copy comes back null, parse falls through to an empty
            // OrderOption.
            val orderBroadcast = order.deepCopy()
            if (orderBroadcast != null) {
                // The work runs on subscription, and this block emits one OrderOption through
                // onNext.
                return Observable.create {
                    val openEventList = listOf("confirmed", "created", "sent")
                    // Only these three statuses refresh the analytics user properties. Any
                    // exception from the customer cache or from analytics is swallowed, so the
                    // order is still emitted.
                    if (openEventList.contains(orderBroadcast.status)) {
                        try {
                            val customer = CustomerCache.getCustomer()
                            AnalyticsFacade.updateUserProp(customer)
                        } catch (e: Exception) {
                        }
                    }

                    // The copy's items are set to the grouped items of the original order. A null
                    // list becomes an empty list.
                    orderBroadcast.items = orderMapper.groupOrderItems(order.items ?: listOf())

                    // card info
                    var last4: String? = null
                    var brand: String? = null
                    // Legacy card details come from the source's inner item. When the source's
                    // string value is "intent", both fields are overwritten from the first
                    // charge's card, even if those values are null.
                    val legacyLast4 = orderBroadcast.stripe?.source?.innerItemValue?.last4
                    if (legacyLast4.isNullOrEmpty().not()) {
                        last4 = orderBroadcast.stripe?.source?.innerItemValue?.last4
                        brand = orderBroadcast.stripe?.source?.innerItemValue?.brand
                    }

                    val paymentMethod = orderBroadcast.stripe?.source?.stringValue
                    if (paymentMethod == "intent") {
                        val card =
                            orderBroadcast.stripe?.intent?.charges?.data?.firstOrNull()?.paymentMethodDetails?.card
                        last4 = card?.last4
                        brand = card?.brand
                    }

                    val orderFees = updateFeesInfo(orderBroadcast)

                    it.onNext(
                        OrderViewModel.OrderOption(
                            orderBroadcast, orderFees, last4, brand, driverLocation, driverPolyline
                        )
                    )
                }
            }
        }

        return Observable.just(
            OrderViewModel.OrderOption()
        )
    }

    /**
     * The request is subscribed inside create, and the inner subscription is registered with
     * addDisposable. Success and error both arrive as onNext values, and a null success emits
     * nothing. Subscription happens on the IO scheduler. share() lets concurrent subscribers reuse
     * one upstream subscription instead of each sending its own request.
     */
    fun getOrderById(orderId: String): Observable<Result<Order>> {
        return Observable.create<Result<Order>> { emitter ->
            addDisposable(
                repository.getOrderById(orderId).subscribeWith(object : DisposableSingleObserver<Order>() {
                    override fun onSuccess(t: Order?) {
                        t?.let { emitter.onNext(Result.success(it)) }
                    }

                    override fun onError(e: Throwable?) {
                        e?.let { emitter.onNext(Result.failure(it)) }
                    }
                })
            )
        }.subscribeOn(postExecutionThread.ioScheduler).share()
    }

    /**
     * Emits one Result: success with the trace, or failure through onErrorReturn. No scheduler is
     * set here, so the caller chooses one.
     */
    fun getDriverLocation(orderId: String): Observable<Result<DriverTrace>> {
        return repository.getDriverTrace(orderId)
            .flatMapObservable { Observable.just(Result.success(it)) }
            .onErrorReturn { Result.failure(it) }
    }

    fun validCreatedAt(createdAt: String): Calendar? {
        return orderMapper.toDate(createdAt)
    }

    /**
     * Each order item can map to several carts; they are appended in item order into one flat
     * list.
     */
    fun toCartList(orderItems: List<OrderItem>): List<Cart> {
        val cartItemList = mutableListOf<Cart>()
        orderItems.forEach {
            cartItemList.addAll(orderMapper.mapCart(it))
        }
        return cartItemList
    }

    /**
     * Mutates the given restaurant and returns the same instance.
     */
    fun updateRestaurant(restaurant: Restaurant): Restaurant {
        // isClosed always takes the mapper's value: its closed text, or null while open.
        restaurant.isClosed = restaurantMapper.mapClosed(restaurant)
        return restaurant
    }

    /**
     * Unlike the Rx methods above, this suspends and returns the support groups directly, with no
     * Result wrapping.
     */
    suspend fun getOrderSupportConfig(orderId: String): List<SupportRuleGroup> {
        return combineRepo.getOrderSupportGroupConfig(orderId)
    }
}
