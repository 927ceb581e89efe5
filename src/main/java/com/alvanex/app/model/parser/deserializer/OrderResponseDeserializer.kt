/*
 * Reads an order endpoint's JSON object into an OrderResponse, first as an Order and, if that
 * throws, as ErrorData. A local Gson with the Restaurant and OrderDelivery deserializers does both
 * reads.
 */
package com.alvanex.app.model.parser.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.alvanex.app.model.ErrorData
import com.alvanex.app.model.Order
import com.alvanex.app.model.OrderResponse
import com.alvanex.base.model.OrderDelivery
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.parser.OrderDeliveryDeserializer
import com.alvanex.base.model.parser.RestaurantDeserializer
import com.alvanex.base.parser.ParserFacade
import java.lang.reflect.Type

class OrderResponseDeserializer : JsonDeserializer<OrderResponse> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): OrderResponse {
        // Input that is null or not a JSON object throws here, before either read is tried.
        json as JsonObject
        val gson = ParserFacade.gsonBuilder
            .registerTypeAdapter(Restaurant::class.java, RestaurantDeserializer())
            .registerTypeAdapter(OrderDelivery::class.java, OrderDeliveryDeserializer())
            .create()

        // This default is the result when both reads throw: an error carrying a
        // default-constructed ErrorData.
        var _response: OrderResponse = OrderResponse.error(ErrorData())
        try {
            val order = gson.fromJson<Order>(json, object : TypeToken<Order>() {}.type)
            _response = OrderResponse.data(order)
            return _response
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached only when reading as Order threw, so a body that parses as an Order is never
        // read as ErrorData.
        try {
            val errorData = gson.fromJson(json, ErrorData::class.java)
            _response = OrderResponse.error(errorData)
            return _response
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return _response
    }
}
