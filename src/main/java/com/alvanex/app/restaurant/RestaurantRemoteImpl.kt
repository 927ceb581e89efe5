/*
 * Maps each RestaurantRemote call onto RestaurantRestApi and returns the Rx Single or Completable
 * it produces, so nothing is sent until a caller subscribes. Most methods forward their arguments
 * unchanged. Some first build a query or body map from plain arguments, such as the menu search
 * and location, order paging, and payment or subscription ids. createPayment picks one of the
 * payment-creation methods by the method type. createOrder checks which activity is on top and
 * refuses the request outside the checkout screen; apart from that, the injected restApi is the
 * only state.
 */
package com.alvanex.app.restaurant

import com.alvanex.app.model.Card
import com.alvanex.app.model.ChatModel
import com.alvanex.app.model.Coupon
import com.alvanex.app.model.ErrorData
import com.alvanex.app.model.ImageFeedbackReq
import com.alvanex.app.model.Order
import com.alvanex.app.model.OrderReq
import com.alvanex.app.model.OrderResponse
import com.alvanex.app.model.PaymentObj
import com.alvanex.app.model.PaymentOwnMethod
import com.alvanex.app.model.QuoteRequest
import com.alvanex.app.model.QuoteResponse
import com.alvanex.app.model.RatingReq
import com.alvanex.app.model.SupportReq
import com.alvanex.app.model.ValidateCouponReq
import com.alvanex.app.model.ValidateCouponRes
import com.alvanex.app.model.parser.ParserModelFacade
import com.alvanex.app.restapi.RestaurantRestApi
import com.alvanex.base.model.DriverPoint
import com.alvanex.base.model.DriverTrace
import com.alvanex.base.model.Menu
import com.alvanex.base.model.MenuBean
import com.alvanex.base.model.RegionModel
import com.alvanex.base.model.Restaurant
import com.alvanex.base.tools.SystemUtils
import com.alvanex.monitor.EventLevel
import com.alvanex.monitor.MonitorEvent
import com.alvanex.monitor.MonitorFacade
import com.alvanex.network.resource.NetworkError
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import retrofit2.Response

/**
 * Implementation of the restaurant remote data source.
 */
class RestaurantRemoteImpl @Inject constructor(private val restApi: RestaurantRestApi) : RestaurantRemote {

    /**
     * The second argument to restApi.getRestaurants is always null here, and loc may itself be
     * null.
     */
    override fun getRestaurants(loc: String?): Single<List<Restaurant>> = restApi.getRestaurants(loc, null)
    override fun getRegions(regionId: String): Single<RegionModel> = restApi.getRegion(regionId)
    override fun getRestaurantById(restaurantId: String, loc: String?): Single<Restaurant> =
        restApi.getRestaurantById(restaurantId, loc)

    override fun getMenu(restaurantId: String): Single<Menu> = restApi.getMenu(restaurantId)
    /**
     * The query map gets "search" only when search is neither null nor empty, so a blank search
     * sends no filter, while "location" is always set; a null bundles list is passed on as a null
     * array, otherwise it is copied into an array.
     */
    override fun getMenu(
        restaurantId: String,
        loc: String,
        search: String?,
        bundles: List<String>?
    ): Single<MenuBean> {
        val map = mutableMapOf<String, String>()
        if (!search.isNullOrEmpty()) {
            map["search"] = search
        }
        map["location"] = loc
        return restApi.getMenu(restaurantId, map, bundles?.toTypedArray())
    }

    override fun imageFeedback(req: ImageFeedbackReq): Single<NetworkError> =
        restApi.imageFeedback(req)

    override fun getQuote(restaurantId: String, body: QuoteRequest): Single<QuoteResponse> =
        restApi.getQuote(restaurantId, body)

    override fun getCouponByCustomerId(customerId: String): Single<List<Coupon>> =
        restApi.getCouponByCustomerId(customerId)

    override fun getCouponByRestId(restaurantId: String): Single<List<Coupon>> =
        restApi.getCouponByRestId(restaurantId)

    override fun getCouponByRegionId(regionId: String): Single<List<Coupon>> =
        restApi.getCouponByRegionId(regionId)

    override fun validateCoupon(
        couponId: String,
        body: ValidateCouponReq
    ): Single<ValidateCouponRes> = restApi.validateCoupon(couponId, body)

    override fun getRecommendCoupons(body: ValidateCouponReq): Single<List<Coupon>> =
        restApi.getRecommendCoupons(body)

    /**
     * A null or empty customerId selects the restApi overload without an id; the vararg type
     * arrives as an Array<out String> and is forwarded as is, so calling with no types passes an
     * empty array.
     */
    override fun getCards(customerId: String?, vararg type: String): Single<List<Card>> {
        return if (customerId.isNullOrEmpty()) {
            restApi.getCards(type)
        } else {
            restApi.getCards(customerId, type)
        }
    }

    override fun deleteCart(customerId: String, cardId: String): Single<Response<Unit>> =
        restApi.deleteCard(customerId, cardId)

    override fun createIntentPayment(orderId: String, paymentMethodId: String): Single<PaymentObj> {
        // The id travels in a one-entry body under "payment_method_id", the same key
        // createSubscription and updateSubscriptionPayment use.
        val map = mapOf("payment_method_id" to paymentMethodId)
        return restApi.createIntentPayment(orderId, map)
    }

    /**
     * Creates the server-side payment for the method chosen at checkout, as PaymentUseCase does;
     * a card, or any other method, is paid through a payment intent with its Stripe id.
     */
    override fun createPayment(orderId: String, method: PaymentOwnMethod): Single<PaymentObj> =
        when (method.method) {
            PaymentOwnMethod.ALIPAY -> createAlipayPayment(orderId)
            PaymentOwnMethod.UNION_PAY -> createUnionPayment(orderId)
            // Both WeChat constants lead to the same WeChat payment call; any method not listed
            // falls to the intent branch below.
            PaymentOwnMethod.WECHAT_PAY, PaymentOwnMethod.WECHAT_PAY_PREVIOUSLY -> createWechatPayment(orderId)
            else -> createIntentPayment(orderId, method.stripeId ?: "")
        }

    override fun createWechatPayment(orderId: String): Single<PaymentObj> =
        restApi.createWechatPayment(orderId)

    override fun createAlipayPayment(orderId: String): Single<PaymentObj> =
        restApi.createAlipayPayment(orderId)

    override fun createUnionPayment(orderId: String): Single<PaymentObj> =
        restApi.createUnionPayment(orderId)

    override fun createOrder(restaurantId: String, body: OrderReq): Single<OrderResponse> {
        // The class name of the topmost activity decides the branch, so this must run while that
        // activity is in front; any other screen, including a null name, is rejected.
        val topAct = SystemUtils.getTopActivityName()
        return if (topAct != "com.alvanex.app.features.checkout.CheckoutActivity") {
            // On the rejected path the attempt is reported as an ERROR-level monitor event named
            // after the offending activity.
            MonitorFacade.captureEvent(
                MonitorEvent(
                    "Place Order In $topAct",
                    level = EventLevel.ERROR
                ).apply {
                    // The request body is serialized to JSON only on this path and sent with
                    // restaurantId as event extras, so the rejected order can be inspected later.
                    val orderReq = ParserModelFacade.toJson(body)
                    extras = mapOf("restaurantId" to restaurantId, "orderReq" to orderReq)
                }
            )
            // The rejection comes back as a successful Single holding an error OrderResponse, not
            // as onError, so subscribers must check the response itself; restApi.createOrder is
            // never called in this case.
            Single.just(
                OrderResponse.error(
                    ErrorData(
                        Throwable("Please place order in Checkout page")
                    )
                )
            )
        } else {
            restApi.createOrder(restaurantId, body)
        }
    }

    override fun getOrderById(orderId: String): Single<Order> =
        restApi.getOrderById(orderId)

    override fun getPoint(orderId: String): Single<DriverPoint> = restApi.getPoint(orderId)
    override fun getDriverTrace(orderId: String): Single<DriverTrace> =
        restApi.getDriverTrace(orderId)

    override fun getOrders(customerId: String, type: CustomerOrderType, isBefore: String?): Single<List<Order>> {
        // The page size is fixed at 30; casting type to Any makes the map a MutableMap<String,
        // Any> so the String isBefore can be added. For example, with isBefore null the query is
        // only limit=30 and type.
        val map = mutableMapOf("limit" to 30, "type" to type as Any)
        // isBefore is added only when given, so the first page omits it and later pages pass it as
        // the paging cursor.
        isBefore?.let {
            map["isBefore"] = it
        }
        return restApi.getOrders(customerId, map)
    }

    override fun createSubscription(
        planId: String,
        paymentMethodId: String,
    ): Single<PaymentObj> {
        // The plan id and payment method id go together in a single body map; the call returns the
        // server's PaymentObj.
        val map = mapOf("planId" to planId, "payment_method_id" to paymentMethodId)
        return restApi.createSubscription(map)
    }

    override fun cancelSubscription(subscriptionId: String, cancel: Boolean): Completable {
        // The cancel flag is sent as a body field rather than picking a different endpoint, so one
        // call serves both values of cancel.
        val map = mapOf("cancel" to cancel)
        return restApi.cancelSubscription(subscriptionId, map)
    }

    override fun updateSubscriptionPayment(
        subscriptionId: String,
        paymentMethodId: String
    ): Completable {
        val map = mapOf("payment_method_id" to paymentMethodId)
        return restApi.updateSubscriptionPayment(subscriptionId, map)
    }

    override fun createTicket(
        orderId: String,
        body: SupportReq,
    ): Single<Any> =
        restApi.createTicket(orderId, body)

    override fun getSupportChatToken(): Single<ChatModel> {
        return restApi.getSupportChatToken()
    }

    override fun uploadImage(imageData: ByteArray, imageType: String): Single<String> {
        return restApi.uploadImage()
    }

    override fun driverRating(
        orderId: String,
        body: RatingReq
    ): Single<Order> {
        return restApi.driverRating(orderId, body)
    }
}
