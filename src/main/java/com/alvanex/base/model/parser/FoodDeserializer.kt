/*
 * Deserializes Food by letting the shared Gson read the whole object and then re-reading "options"
 * and "image" by hand. options is read with a List<Option> token, whether it arrives as an object
 * or as anything else, and image is read only when it is an object. A parse failure in the
 * fallback paths clears the field.
 */
package com.alvanex.base.model.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.alvanex.base.model.Food
import com.alvanex.base.parser.ParserFacade
import java.lang.reflect.Type

class FoodDeserializer : JsonDeserializer<Food> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Food {
        val jsonObject = json as JsonObject

        val gson = ParserFacade.gson

        // Fields not re-read below keep the values from this pass. So does options or image when
        // its key is absent.
        val model = gson.fromJson(json, Food::class.java)

        var value = jsonObject.get("options")

        if (value != null) {
            if (value.isJsonObject) {
                model.options = gson.fromJson(value, FoodOptionsType().type)
            } else {
                // A non-object such as an array is parsed again from its JSON text. JSON null
                // gives the text "null", which Gson reads as null.
                try {
                    model.options = gson.fromJson(value.toString(), FoodOptionsListType().type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    model.options = null
                }
            }
        }

        value = jsonObject.get("image")

        if (value != null) {
            try {
                if (value.isJsonObject) {
                    model.image = gson.fromJson(value, FoodImageType().type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                model.image = null
            }
        }

        return model
    }

}
