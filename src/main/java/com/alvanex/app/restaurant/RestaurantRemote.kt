/*
 * Declares the network operations for regions, restaurants, menus, quotes, cards, orders, coupons,
 * payments, subscriptions, driver tracking and support. Each call returns an RxJava Single or
 * Completable, so nothing runs until it is subscribed. A Single delivers one result or an error,
 * while a Completable reports only success or failure. Identifiers taken from earlier results,
 * such as order, customer or subscription ids, are what later calls take as arguments.
 */
package com.alvanex.app.restaurant

import com.alvanex.app.model.Card
import com.alvanex.app.model.ChatModel
import com.alvanex.app.model.Coupon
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
import com.alvanex.base.model.DriverPoint
import com.alvanex.base.model.DriverTrace
import com.alvanex.base.model.Menu
import com.alvanex.base.model.MenuBean
import com.alvanex.base.model.RegionModel
import com.alvanex.base.model.Restaurant
import com.alvanex.network.resource.NetworkError

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import retrofit2.Response

interface RestaurantRemote {
    fun getRegions(regionId: String): Single<RegionModel>
    fun getPoint(orderId: String): Single<DriverPoint>
    /**
     * loc is nullable here and in getRestaurants, so both can be called without a location.
     */
    fun getRestaurantById(restaurantId: String, loc: String?): Single<Restaurant>
    fun getRestaurants(loc: String?): Single<List<Restaurant>>
    fun getMenu(restaurantId: String): Single<Menu>
    /**
     * This overload needs a location, takes optional search and bundles, and yields a MenuBean;
     * the one-argument form yields a Menu.
     */
    fun getMenu(restaurantId: String, loc: String, search: String?, bundles: List<String>?): Single<MenuBean>
    fun getQuote(restaurantId: String, body: QuoteRequest): Single<QuoteResponse>
    /**
     * Returns the Retrofit Response so the caller can read the HTTP status and headers even though
     * the body is Unit.
     */
    fun deleteCart(customerId: String, cardId: String): Single<Response<Unit>>
    /**
     * type is a vararg, so any number of type strings, including none, may be passed.
     */
    fun getCards(customerId: String?, vararg type: String): Single<List<Card>>
    fun getRecommendCoupons(body: ValidateCouponReq): Single<List<Coupon>>
    /**
     * type picks recent or history as a CustomerOrderType, and isBefore may be null.
     */
    fun getOrders(customerId: String, type: CustomerOrderType, isBefore: String?): Single<List<Order>>
    fun getOrderById(orderId: String): Single<Order>
    fun createOrder(restaurantId: String, body: OrderReq): Single<OrderResponse>
    fun createTicket(orderId: String, body: SupportReq): Single<Any>
    fun createIntentPayment(orderId: String, paymentMethodId: String): Single<PaymentObj>
    fun createPayment(orderId: String, method: PaymentOwnMethod): Single<PaymentObj>
    fun createSubscription(planId: String, paymentMethodId: String): Single<PaymentObj>
    fun createWechatPayment(orderId: String): Single<PaymentObj>
    fun createAlipayPayment(orderId: String): Single<PaymentObj>
    fun createUnionPayment(orderId: String): Single<PaymentObj>
    fun updateSubscriptionPayment(subscriptionId: String, paymentMethodId: String): Completable
    /**
     * Default values declared in an interface carry over to implementations, which cannot
     * redeclare them, so callers who omit cancel send true.
     */
    fun cancelSubscription(subscriptionId: String, cancel: Boolean = true): Completable
    fun getCouponByCustomerId(customerId: String): Single<List<Coupon>>
    fun validateCoupon(couponId: String, body: ValidateCouponReq): Single<ValidateCouponRes>
    fun driverRating(orderId: String, body: RatingReq): Single<Order>
    fun getCouponByRestId(restaurantId: String): Single<List<Coupon>>
    fun getCouponByRegionId(regionId: String): Single<List<Coupon>>
    fun getSupportChatToken(): Single<ChatModel>
    fun imageFeedback(req: ImageFeedbackReq): Single<NetworkError>
    /**
     * imageType defaults to "support-images" under the same inheritance rule.
     */
    fun uploadImage(imageData: ByteArray, imageType: String = "support-images"): Single<String>
    fun getDriverTrace(orderId: String): Single<DriverTrace>
}
