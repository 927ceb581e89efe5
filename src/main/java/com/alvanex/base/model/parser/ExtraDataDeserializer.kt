/*
 * Deserializes ExtraData in two passes. The shared ParserFacade Gson first reads the whole object,
 * then the raw "value" member is read again by hand and stored as one ExtraDataValue case. An
 * object is tried as a String-to-Double map, and any other non-null value is tried as a number and
 * then as a string. Each failed attempt only prints its stack trace.
 */
package com.alvanex.base.model.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.alvanex.base.model.ExtraData
import com.alvanex.base.model.ExtraDataValue
import com.alvanex.base.parser.ParserFacade
import java.lang.reflect.Type

class ExtraDataDeserializer : JsonDeserializer<ExtraData> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ExtraData {
        val jsonObject = json as JsonObject

        val gson = ParserFacade.gson

        // Every field comes from this pass. value is overwritten below only when one of the
        // readings succeeds.
        val data = gson.fromJson(json, ExtraData::class.java)

        val value = jsonObject.get("value")

        if (value != null) {
            if (value.isJsonObject) {
                try {
                    // ExtraDataOptionsType supplies the HashMap<String, Double> type, so {"a":
                    // 1.5} becomes map with a=1.5.
                    val dataValue = gson.fromJson<Any>(value, ExtraDataOptionsType().type) as HashMap<String, Double>?
                    data.value = ExtraDataValue.map(dataValue)
                } catch (e: Exception) {
                    e.printStackTrace()

                    try {
                        val dataValue = value.asNumber
                        data.value = ExtraDataValue.number(dataValue)
                    } catch (e: Exception) {
                        e.printStackTrace()

                        try {
                            val dataValue = value.asString
                            data.value = ExtraDataValue.string(dataValue)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else if (!value.isJsonNull) {
                // This branch covers primitives and arrays. JSON null skips it and leaves value as
                // set at 179.
                try {
                    val dataValue = value.asNumber
                    data.value = ExtraDataValue.number(dataValue)
                } catch (e: Exception) {
                    e.printStackTrace()

                    try {
                        val dataValue = value.asString
                        data.value = ExtraDataValue.string(dataValue)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // No failure while reading value escapes, so data is returned even when every attempt
        // failed.
        return data
    }
}
