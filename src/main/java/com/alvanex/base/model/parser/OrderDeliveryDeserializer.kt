/*
 * Deserializes OrderDelivery by letting the shared Gson read the whole object and then setting
 * address by hand. This turns the address into either an AddressObj or an AddressStr, so the
 * sealed address type gets one concrete case.
 */
package com.alvanex.base.model.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.alvanex.base.model.AddressObj
import com.alvanex.base.model.AddressStr
import com.alvanex.base.model.OrderDelivery
import com.alvanex.base.parser.ParserFacade
import java.lang.reflect.Type

class OrderDeliveryDeserializer : JsonDeserializer<OrderDelivery> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): OrderDelivery {

        val jsonObject = json as JsonObject

        val gson = ParserFacade.gson

        // Every field comes from this pass, and address is replaced below only when the key is
        // present.
        val model = gson.fromJson(json, OrderDelivery::class.java)

        // An object becomes AddressObj. A primitive yields its plain string; anything else
        // keeps its JSON text.
        val value = jsonObject.get("address")

        if (value != null) {
            if (value.isJsonObject) {
                model.address = gson.fromJson(value, AddressObj::class.java)
            } else {
                // For example, "address": 12 gives AddressStr("12"), and ["a"] gives AddressStr of
                // ["a"]. JSON null is not a primitive, so it gives AddressStr("null").
                model.address = AddressStr(if (value.isJsonPrimitive) value.asString else value.toString())
            }
        }

        return model
    }

}
