/*
 * Reads a Quote with the base Gson, then resets requireTip from the raw JSON, where that field may
 * be a boolean, a number or null.
 */
package com.alvanex.app.model.parser.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.alvanex.app.model.Quote
import com.alvanex.base.model.RequireTip
import com.alvanex.base.parser.ParserFacade
import java.lang.reflect.Type

class QuoteDeserializer : JsonDeserializer<Quote> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Quote {
        json as JsonObject
        val quote = ParserFacade.buildGson().fromJson(json, Quote::class.java)
        val requireTipJson = json.get("requireTip")
        requireTipJson?.let { item ->
            if (item.toString() == "false" || item.toString() == "true") {
                quote.requireTip = RequireTip.bool(item.asBoolean)
            }
            else {
                try {
                    quote.requireTip = if (item.isJsonNull) null else RequireTip.double(item.asDouble)
                } catch (e : ClassCastException) {
                    e.printStackTrace()
                }
            }
        }
        return quote
    }
}
