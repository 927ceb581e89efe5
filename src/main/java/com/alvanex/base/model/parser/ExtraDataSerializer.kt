/*
 * Writes ExtraData by serializing it with the shared Gson and then replacing its "value" member by
 * the ExtraDataValue case it holds. A map becomes a JSON object, while a string or a number
 * becomes a primitive.
 */
package com.alvanex.base.model.parser

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.alvanex.base.model.ExtraData
import com.alvanex.base.model.ExtraDataValue
import com.alvanex.base.parser.ParserFacade
import java.lang.reflect.Type

class ExtraDataSerializer : JsonSerializer<ExtraData> {
    override fun serialize(src: ExtraData?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val gson = ParserFacade.gson

        // With a null src this is JsonNull, and because value is then null, no member is touched.
        val tree = gson.toJsonTree(src)

        val value = src?.value

        // Any other case leaves "value" as Gson wrote it in the tree.
        if (value is ExtraDataValue.map) {
            tree.asJsonObject.add("value", gson.toJsonTree(value.v))
        } else if (value is ExtraDataValue.string) {
            tree.asJsonObject.addProperty("value", value.v)
        } else if (value is ExtraDataValue.number) {
            tree.asJsonObject.addProperty("value", value.v)
        }

        return tree
    }
}
