/*
 * Writes Food by serializing it with the shared Gson and then rewriting "options" and "image". A
 * List or a FoodImage is written again through the same Gson, and any other value goes through the
 * context.
 */
package com.alvanex.base.model.parser

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.alvanex.base.model.Food
import com.alvanex.base.model.FoodImage
import com.alvanex.base.parser.ParserFacade
import java.lang.reflect.Type

class FoodSerializer : JsonSerializer<Food> {
    override fun serialize(src: Food?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val gson = ParserFacade.gson
        val tree = gson.toJsonTree(src)

        val options = src?.options

        // A null options is not a List, so it falls to the context. A null context makes add store
        // JsonNull.
        if (options is List<*>) {
            tree.asJsonObject.add("options", gson.toJsonTree(options))
        } else {
            tree.asJsonObject.add("options", context?.serialize(options))
        }

        val image = src?.image

        // The same rule applies to image. Only a FoodImage takes the shared Gson path.
        if (image is FoodImage) {
            tree.asJsonObject.add("image", gson.toJsonTree(image))
        } else {
            tree.asJsonObject.add("image", context?.serialize(image))
        }

        return tree
    }
}
