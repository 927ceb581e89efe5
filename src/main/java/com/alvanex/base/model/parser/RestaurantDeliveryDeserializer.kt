/*
 * Deserializes RestaurantDelivery by handing the whole element to the shared Gson unchanged.
 */
package com.alvanex.base.model.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.alvanex.base.model.RestaurantDelivery
import com.alvanex.base.parser.ParserFacade
import java.lang.reflect.Type

class RestaurantDeliveryDeserializer : JsonDeserializer<RestaurantDelivery> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RestaurantDelivery {

        val jsonObject = json as JsonObject

        val gson = ParserFacade.gson

        // The result is exactly what the shared Gson produces for RestaurantDelivery, with no
        // extra handling.
        return gson.fromJson(json, RestaurantDelivery::class.java)
    }
}
