/*
 * Deserializes Restaurant with its own Gson, which routes nested Food values through
 * FoodDeserializer. It then overrides two members by hand: "address" becomes AddressObj or
 * AddressStr, and "requireTip", which may be a boolean or a number, becomes the matching
 * RequireTip case.
 */
package com.alvanex.base.model.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.alvanex.base.model.AddressObj
import com.alvanex.base.model.AddressStr
import com.alvanex.base.model.Food
import com.alvanex.base.model.RequireTip
import com.alvanex.base.model.Restaurant
import com.alvanex.base.parser.ParserFacade
import java.lang.reflect.Type

class RestaurantDeserializer : JsonDeserializer<Restaurant> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Restaurant {
        val jsonObject = json as JsonObject

        // A new Gson is built from ParserFacade's builder on every call, so menu Food entries get
        // FoodDeserializer's handling of options and image.
        val gson = ParserFacade().builder().registerTypeAdapter(Food::class.java, FoodDeserializer()).create()

        // Fields not overridden below, and the overridden ones whose keys are absent, keep the
        // values from this pass.
        val model = gson.fromJson(json, Restaurant::class.java)

        // Same address rule as OrderDelivery: object to AddressObj, a primitive to AddressStr of its
        // plain string, anything else to AddressStr of its JSON text.
        var value = jsonObject.get("address")

        if (value != null) {
            if (value.isJsonObject) {
                model.address = gson.fromJson(value, AddressObj::class.java)
            } else {
                model.address = AddressStr(if (value.isJsonPrimitive) value.asString else value.toString())
            }
        }

        value = jsonObject.get("requireTip")

        if (value != null) {
            // requireTip is either a boolean or a number
            try {
                model.requireTip = when {
                    // The text test matches only JSON booleans, because a quoted "true" prints
                    // with its quotes and goes on to asDouble. For example, true gives bool(true),
                    // 15 gives double(15.0), and null gives null.
                    value.toString() == "false" || value.toString() == "true" -> RequireTip.bool(value.asBoolean)
                    !value.isJsonNull -> RequireTip.double(value.asDouble)
                    else -> null
                }
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }
        }

        return model
    }
}
