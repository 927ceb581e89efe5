/*
 * Reads a StripeObj with the shared ParserFacade.gson, then re-reads its source field from the raw
 * JSON, where that field may hold either a nested object or a plain value.
 */
package com.alvanex.app.model.parser.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.alvanex.app.model.StripeObj
import com.alvanex.app.model.StripeSource
import com.alvanex.app.model.StripeSourceObj
import com.alvanex.base.parser.ParserFacade
import java.lang.reflect.Type

class StripeObjDeserializer : JsonDeserializer<StripeObj> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): StripeObj {
        json as JsonObject
        val gson = ParserFacade.gson
        val stripeObj = gson.fromJson<StripeObj>(json, StripeObj::class.java)
        val sourceJson = json.get("source")
        sourceJson?.let { item ->
            if (item.isJsonObject) {
                val obj = gson.fromJson(item, StripeSourceObj::class.java)
                stripeObj.source = StripeSource.innerItem(obj)
            }
            else {
                try {
                    stripeObj.source = StripeSource.string(item.asString)
                } catch (e : Exception) {
                    e.printStackTrace()
                }
            }
        }
        return stripeObj
    }
}
