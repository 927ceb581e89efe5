/*
 * Retrofit declarations for restaurants, foods, customers, orders, support, images, app checks and
 * group orders. Each suspend call returns the parsed body and throws on a failing status, except
 * deleteGroupOrder, which returns the raw Response. A null @Query value is left out of the URL.
 * @JvmSuppressWildcards on getOrders keeps the map's value type free of a wildcard, which Retrofit
 * could not read.
 */
package com.alvanex.app.restapi

import com.alvanex.app.model.ChatModel
import com.alvanex.app.model.FeedbackReq
import com.alvanex.app.model.Order
import com.alvanex.app.model.PaymentObj
import com.alvanex.app.model.PromoInfo
import com.alvanex.app.model.RatingReq
import com.alvanex.app.model.RewardSummaryModel
import com.alvanex.app.model.SearchTag
import com.alvanex.app.model.SupportReq
import com.alvanex.app.model.SupportRuleGroup
import com.alvanex.app.model.UpdateInfo
import com.alvanex.base.model.CreateOrderGroupReq
import com.alvanex.base.model.Customer
import com.alvanex.base.model.Food
import com.alvanex.base.model.LuckRecommendBean
import com.alvanex.base.model.OrderGroup
import com.alvanex.base.model.RegionModel
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.RestaurantRemoteGroup
import com.alvanex.base.model.UpdateOrderGroupReq
import com.alvanex.network.resource.NetworkError
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The app's API as suspend functions, for coroutine and Paging callers. Locations are
 * "lng,lat" strings; the customer of a request without a customer id is the token's.
 */
interface CombineRestApi {

    /**
     * Any of the three values that is null is dropped from the query rather than sent empty.
     */
    @GET("restaurants")
    suspend fun getRestaurants(
        @Query("location") location: String?,
        @Query("keyword") keyword: String?,
        @Query("miles") miles: Int?
    ): List<Restaurant>

    /** Keys: location, cuisine, groupId, cursor. */
    @GET("restaurants/near")
    suspend fun getNearRestaurants(@QueryMap queries: Map<String, String?>): List<RestaurantRemoteGroup>

    /**
     * Nullable return: a response without a body, such as a 204, gives null instead of a list.
     */
    @GET("restaurants/lucky")
    suspend fun getLuckyData(@Query("location") location: String?): List<Restaurant>?

    @GET("restaurants/{restaurantId}/foods/{foodId}")
    suspend fun getFood(@Path("restaurantId") restaurantId: String, @Path("foodId") foodId: String): Food?

    @GET("search/tags")
    suspend fun getSearchTags(@Query("regionId") regionId: String?): List<SearchTag>

    /**
     * Also gives null for a response without a body.
     */
    @GET("regions/{regionId}")
    suspend fun getRegion(@Path("regionId") regionId: String): RegionModel?

    @GET("foods/ranks")
    suspend fun getRanks(@Query("location") location: String?): List<Food>

    /**
     * Each element of foods becomes its own foods parameter. Unlike the other location queries,
     * location here cannot be null.
     */
    @GET("lucky")
    suspend fun requestLuckyRecommend(
        @Query("foods") foods: List<String>?,
        @Query("people") people: String?,
        @Query("location") location: String,
        @Query("restaurant") restaurant: String?
    ): LuckRecommendBean?

    @GET("customers/{customerId}")
    suspend fun getCustomer(@Path("customerId") customerId: String): Customer

    /** Keys: type (recent or history), limit, isBefore (a createdAt). */
    @GET("customers/{customerId}/orders")
    suspend fun getOrders(
        @Path("customerId") customerId: String,
        @QueryMap query: Map<String, @JvmSuppressWildcards Any>
    ): List<Order>

    /** The delivered order the customer has not rated yet; an error when there is none. */
    @GET("customers/{customerId}/rating-order")
    suspend fun getRatingOrder(@Path("customerId") customerId: String): Order?

    @GET("customers/{customerId}/rewards")
    suspend fun getRewardsByCustomer(@Path("customerId") customerId: String): List<RewardSummaryModel>?

    /** Body: fcmToken. */
    @POST("customers/{customerId}/devices")
    suspend fun postApnFcm(@Path("customerId") customerId: String, @Body body: Map<String, String>): Any

    /** Body: payment_method_id. */
    @POST("cards")
    suspend fun createPaymentCard(@Body body: Map<String, String>): PaymentObj

    /**
     * Retrofit rejects a null path value, so orderId must be given despite its nullable type.
     */
    @POST("orders/{orderId}/rating")
    suspend fun driverRating(@Path("orderId") orderId: String?, @Body body: RatingReq): Order

    @GET("orders/{orderId}/support")
    suspend fun getOrderSupportGroupConfig(@Path("orderId") orderId: String): List<SupportRuleGroup>

    @POST("orders/{orderId}/tickets")
    suspend fun createTicket(@Path("orderId") orderId: String, @Body body: SupportReq): Any

    @GET("support/chat-token")
    suspend fun getSupportChatToken(): ChatModel

    /** Answers the stored image's URL. */
    @Multipart
    @POST("images")
    suspend fun uploadImage(
        @Part("description") description: RequestBody,
        @Part parts: List<MultipartBody.Part>
    ): String

    @POST("feedback")
    suspend fun imageFeedback(@Body parameter: FeedbackReq): NetworkError

    /**
     * Non-null return: a response without a body throws here, while checkPromoImage below gives
     * null.
     */
    @GET("app/update")
    suspend fun checkUpdate(): UpdateInfo

    @GET("app/promo")
    suspend fun checkPromoImage(): PromoInfo?

    @POST("groups")
    suspend fun createGroupOrder(@Body body: CreateOrderGroupReq): OrderGroup

    /**
     * groupId must not be null here either. deviceId is required to read and to delete a group,
     * but not to update it.
     */
    @GET("groups/{groupId}")
    suspend fun getGroupOrder(@Path("groupId") groupId: String?, @Query("deviceId") deviceId: String): OrderGroup

    @PUT("groups/{groupId}")
    suspend fun updateGroupOrder(@Path("groupId") groupId: String?, @Body body: UpdateOrderGroupReq): OrderGroup

    /**
     * A failing status does not throw here; callers must check isSuccessful on the Response.
     */
    @DELETE("groups/{groupId}")
    suspend fun deleteGroupOrder(@Path("groupId") groupId: String, @Query("deviceId") deviceId: String): Response<Unit>
}
