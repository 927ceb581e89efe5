/*
 * Reads a quote endpoint's JSON object into a QuoteResponse. It tries the body as a Quote, falls
 * back to ErrorData if that throws, and returns an error with a default ErrorData if both throw.
 */
package com.alvanex.app.model.parser.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.alvanex.app.model.ErrorData
import com.alvanex.app.model.Quote
import com.alvanex.app.model.QuoteResponse
import com.alvanex.app.model.QuoteResponseData
import com.alvanex.app.model.QuoteResponseError
import com.alvanex.base.parser.ParserFacade
import java.lang.reflect.Type

class QuoteResponseDeserializer : JsonDeserializer<QuoteResponse> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): QuoteResponse {
        json as JsonObject
        val gson = ParserFacade.buildGson()

        // This default is returned only when both reads below throw.
        var _response: QuoteResponse = QuoteResponseError(ErrorData())
        try {
            val quote = gson.fromJson(json, Quote::class.java)
            _response = QuoteResponseData(quote)
            return _response
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs only after the Quote read failed, so a body that reads as a Quote always becomes
        // QuoteResponseData.
        try {
            val errorData = gson.fromJson(json, ErrorData::class.java)
            _response = QuoteResponseError(errorData)
            return _response
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return _response
    }
}
