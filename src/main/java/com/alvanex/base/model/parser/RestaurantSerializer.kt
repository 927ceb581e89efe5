/*
 * Converts a Restaurant into a JSON tree by first serializing it with the shared ParserFacade.gson
 * and then overwriting the "address" and "requireTip" properties. An AddressObj address is
 * serialized again with ParserFacade.gson, while any other address goes through the caller's
 * context. requireTip is replaced by its wrapped v1 value, so the output holds that value
 * directly.
 */
package com.alvanex.base.model.parser

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.alvanex.base.model.AddressObj
import com.alvanex.base.model.RequireTip
import com.alvanex.base.model.Restaurant
import com.alvanex.base.parser.ParserFacade
import java.lang.reflect.Type

class RestaurantSerializer : JsonSerializer<Restaurant> {
    override fun serialize(
        src: Restaurant?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // ParserFacade.gson is created before buildGson registers this serializer, so this call
        // does not come back into this method.
        val jsonElement = ParserFacade.gson.toJsonTree(src)

        // address
        val address = src?.address
        if (address is AddressObj) {
            jsonElement.asJsonObject.add("address", ParserFacade.gson.toJsonTree(address))
        } else {
            jsonElement.asJsonObject.add(
                "address",
                context?.serialize(address)
            )
        }

        // requireTip
        val requireTip = src?.requireTip
        if (requireTip != null) {
            // A RequireTip.double writes its v1 through the context.
            when (requireTip) {
                is RequireTip.double -> {
                    jsonElement.asJsonObject.add(
                        "requireTip",
                        context?.serialize(requireTip.v1)
                    )
                }
                else -> {
                    // If requireTip is neither subtype, the cast throws and the exception is
                    // printed, so requireTip keeps whatever the first toJsonTree call wrote.
                    try {
                        // any other kind is expected to be a boolean tip
                        requireTip as RequireTip.bool
                        jsonElement.asJsonObject.add(
                            "requireTip",
                            context?.serialize(requireTip.v1)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        return jsonElement
    }
}
