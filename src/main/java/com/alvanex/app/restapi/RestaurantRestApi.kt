/*
 * Declares the app's HTTP endpoints for Retrofit to implement. Each method's annotation gives the
 * verb and relative path, @Path values fill the braces, @Query and @QueryMap values go into the
 * query string, and @Body objects are serialized by the converter the Retrofit instance was built
 * with. Results come back as RxJava types that send the request only when subscribed, so building
 * a call sends nothing. Most calls emit the decoded body or an error; deleteCard emits the raw
 * Response instead, and the subscription PATCH calls only complete.
 */
package com.alvanex.app.restapi

import com.alvanex.app.model.Card
import com.alvanex.app.model.ChatModel
import com.alvanex.app.model.Coupon
import com.alvanex.app.model.ImageFeedbackReq
import com.alvanex.app.model.Order
import com.alvanex.app.model.OrderReq
import com.alvanex.app.model.OrderResponse
import com.alvanex.app.model.PaymentObj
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
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The app's API as RxJava Singles, behind RestaurantRemoteImpl. Same paths as CombineRestApi
 * where both reach a resource.
 */
interface RestaurantRestApi {

    @GET("restaurants")
    fun getRestaurants(@Query("location") location: String?, @Query("keyword") keyword: String?): Single<List<Restaurant>>

    @GET("regions/{regionId}")
    fun getRegion(@Path("regionId") regionId: String): Single<RegionModel>

    /**
     * The id is URL-encoded into the path by Retrofit; location is optional as in getRestaurants.
     */
    @GET("restaurants/{restaurantId}")
    fun getRestaurantById(@Path("restaurantId") restaurantId: String, @Query("location") location: String?): Single<Restaurant>

    /**
     * Overloaded by the getMenu below: this one reads the whole menu as a Menu, while the other
     * reads the sections endpoint as a MenuBean and takes extra query keys and bundles.
     */
    @GET("restaurants/{restaurantId}/menu")
    fun getMenu(@Path("restaurantId") restaurantId: String): Single<Menu>

    /** Keys: location, search. */
    @GET("restaurants/{restaurantId}/sections")
    fun getMenu(
        @Path("restaurantId") restaurantId: String,
        @QueryMap query: Map<String, String>,
        @Query("bundles") bundles: Array<String>?
    ): Single<MenuBean>

    /**
     * The reply body is decoded as a NetworkError, not as a success model.
     */
    @POST("feedback/images")
    fun imageFeedback(@Body body: ImageFeedbackReq): Single<NetworkError>

    @POST("restaurants/{restaurantId}/quote")
    fun getQuote(@Path("restaurantId") restaurantId: String, @Body body: QuoteRequest): Single<QuoteResponse>

    /**
     * The three coupon lookups differ only in whose coupons are listed (a customer's, a
     * restaurant's or a region's), and each emits a list.
     */
    @GET("customers/{customerId}/coupons")
    fun getCouponByCustomerId(@Path("customerId") customerId: String): Single<List<Coupon>>

    @GET("restaurants/{restaurantId}/coupons")
    fun getCouponByRestId(@Path("restaurantId") restaurantId: String): Single<List<Coupon>>

    @GET("regions/{regionId}/coupons")
    fun getCouponByRegionId(@Path("regionId") regionId: String): Single<List<Coupon>>

    /**
     * The coupon id goes in the path and the rest of the check in ValidateCouponReq;
     * getRecommendCoupons posts the same request type with no coupon id.
     */
    @POST("coupons/{couponId}/validate")
    fun validateCoupon(@Path("couponId") couponId: String, @Body body: ValidateCouponReq): Single<ValidateCouponRes>

    @POST("coupons/recommend")
    fun getRecommendCoupons(@Body body: ValidateCouponReq): Single<List<Coupon>>

    /** The token's customer's cards of the given types. */
    @GET("cards")
    fun getCards(@Query("type") type: Array<out String>): Single<List<Card>>

    /**
     * Unlike the token-based getCards above, this one names the customer in the path. Each element
     * of type becomes its own parameter, e.g. ["a", "b"] gives type=a&type=b.
     */
    @GET("customers/{customerId}/cards")
    fun getCards(@Path("customerId") customerId: String, @Query("type") type: Array<out String>): Single<List<Card>>

    /**
     * Emits the Response for any HTTP status instead of failing, so the caller must check
     * isSuccessful; the Unit type discards the body.
     */
    @DELETE("customers/{customerId}/cards/{cardId}")
    fun deleteCard(@Path("customerId") customerId: String, @Path("cardId") cardId: String): Single<Response<Unit>>

    /** Body: payment_method_id. */
    @POST("orders/{orderId}/payments/intent")
    fun createIntentPayment(@Path("orderId") orderId: String, @Body body: Map<String, String>): Single<PaymentObj>

    /**
     * These three payment calls carry no body, so the order id alone selects what is paid;
     * createIntentPayment also sends a payment method.
     */
    @POST("orders/{orderId}/payments/wechat")
    fun createWechatPayment(@Path("orderId") orderId: String): Single<PaymentObj>

    @POST("orders/{orderId}/payments/alipay")
    fun createAlipayPayment(@Path("orderId") orderId: String): Single<PaymentObj>

    @POST("orders/{orderId}/payments/unionpay")
    fun createUnionPayment(@Path("orderId") orderId: String): Single<PaymentObj>

    /**
     * OrderReq is the body, and the reply is an OrderResponse rather than the Order that
     * getOrderById returns.
     */
    @POST("restaurants/{restaurantId}/orders")
    fun createOrder(@Path("restaurantId") restaurantId: String, @Body body: OrderReq): Single<OrderResponse>

    @GET("orders/{orderId}")
    fun getOrderById(@Path("orderId") orderId: String): Single<Order>

    /**
     * Both driver calls are keyed by the order id, not by a driver id.
     */
    @GET("orders/{orderId}/driver")
    fun getPoint(@Path("orderId") orderId: String): Single<DriverPoint>

    @GET("orders/{orderId}/trace")
    fun getDriverTrace(@Path("orderId") orderId: String): Single<DriverTrace>

    /** Keys: type (recent or history), limit, isBefore (a createdAt). */
    @GET("customers/{customerId}/orders")
    fun getOrders(
        @Path("customerId") customerId: String,
        @QueryMap query: Map<String, @JvmSuppressWildcards Any>
    ): Single<List<Order>>

    /** Body: planId, payment_method_id. */
    @POST("subscriptions")
    fun createSubscription(@Body body: Map<String, String>): Single<PaymentObj>

    /** Body: cancel. */
    @PATCH("subscriptions/{subscriptionId}")
    fun cancelSubscription(@Path("subscriptionId") subscriptionId: String, @Body body: Map<String, Boolean>): Completable

    /** Body: payment_method_id. */
    @PATCH("subscriptions/{subscriptionId}/payment")
    fun updateSubscriptionPayment(@Path("subscriptionId") subscriptionId: String, @Body body: Map<String, String>): Completable

    /**
     * The reply is typed Any, so callers can only tell success from failure, not read a typed
     * result.
     */
    @POST("orders/{orderId}/tickets")
    fun createTicket(@Path("orderId") orderId: String, @Body body: SupportReq): Single<Any>

    @GET("support/chat-token")
    fun getSupportChatToken(): Single<ChatModel>

    @POST("images")
    fun uploadImage(): Single<String>

    @POST("orders/{orderId}/rating")
    fun driverRating(@Path("orderId") orderId: String, @Body body: RatingReq): Single<Order>
}
