/*
 * Builds a Gson that carries custom adapters for the app's and base module's model types, and uses
 * it to turn objects into JSON and JSON back into objects. Every call to toJson or fromJson goes
 * through buildGson, so each conversion gets a fresh Gson with all adapters registered. Both
 * fromJson overloads catch any parse failure, print it, send it with the raw JSON to MonitorFacade
 * and return null.
 */
package com.alvanex.app.model.parser

import com.google.gson.Gson
import com.alvanex.app.model.OrderResponse
import com.alvanex.app.model.Quote
import com.alvanex.app.model.QuoteResponse
import com.alvanex.app.model.StripeObj
import com.alvanex.app.model.parser.deserializer.OrderResponseDeserializer
import com.alvanex.app.model.parser.deserializer.QuoteDeserializer
import com.alvanex.app.model.parser.deserializer.QuoteResponseDeserializer
import com.alvanex.app.model.parser.deserializer.StripeObjDeserializer
import com.alvanex.base.model.ExtraData
import com.alvanex.base.model.Food
import com.alvanex.base.model.OrderDelivery
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.parser.ExtraDataDeserializer
import com.alvanex.base.model.parser.ExtraDataSerializer
import com.alvanex.base.model.parser.FoodDeserializer
import com.alvanex.base.model.parser.FoodSerializer
import com.alvanex.base.model.parser.OrderDeliveryDeserializer
import com.alvanex.base.model.parser.RestaurantDeserializer
import com.alvanex.base.model.parser.RestaurantSerializer
import com.alvanex.base.parser.ParserFacade
import com.alvanex.monitor.MonitorFacade
import java.lang.reflect.Type

object ParserModelFacade : ParserFacade() {

    /**
     * Starts from the inherited builder(). Restaurant, Food and ExtraData get both a serializer
     * and a deserializer because Gson keeps a JsonSerializer and a JsonDeserializer for the same
     * type side by side, while the response, quote, delivery and Stripe types are only read.
     */
    fun buildGson(): Gson = builder().apply {
        registerTypeAdapter(Restaurant::class.java, RestaurantDeserializer())
        registerTypeAdapter(Restaurant::class.java, RestaurantSerializer())

        registerTypeAdapter(Food::class.java, FoodDeserializer())
        registerTypeAdapter(Food::class.java, FoodSerializer())

        registerTypeAdapter(QuoteResponse::class.java, QuoteResponseDeserializer())
        registerTypeAdapter(Quote::class.java, QuoteDeserializer())

        registerTypeAdapter(ExtraData::class.java, ExtraDataSerializer())
        registerTypeAdapter(ExtraData::class.java, ExtraDataDeserializer())

        registerTypeAdapter(OrderResponse::class.java, OrderResponseDeserializer())

        registerTypeAdapter(OrderDelivery::class.java, OrderDeliveryDeserializer())

        registerTypeAdapter(StripeObj::class.java, StripeObjDeserializer())
    }.create()

    /**
     * There is no catch here, so a failure while writing reaches the caller.
     */
    fun <T> toJson(t: T): String = buildGson().toJson(t)

    fun <T> fromJson(content: String, clazz: Class<T>): T? {
        return try {
            buildGson().fromJson(content, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            MonitorFacade.captureException(e, mapOf("json" to content))
            null
        }
    }

    /**
     * Takes a Type so that generic targets built with a TypeToken keep their type arguments, which
     * a Class cannot carry.
     */
    fun <T> fromJson(content: String, type: Type): T? {
        return try {
            buildGson().fromJson(content, type)
        } catch (e: Exception) {
            e.printStackTrace()
            MonitorFacade.captureException(e, mapOf("json" to content))
            null
        }
    }
}
