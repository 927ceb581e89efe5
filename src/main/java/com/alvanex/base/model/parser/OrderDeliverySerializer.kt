/*
 * Writes OrderDelivery with the shared Gson and then rewrites "address". An AddressObj is written
 * as an object, and any other address goes through the context.
 */
package com.alvanex.base.model.parser

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.alvanex.base.model.AddressObj
import com.alvanex.base.model.OrderDelivery
import com.alvanex.base.parser.ParserFacade
import java.lang.reflect.Type

class OrderDeliverySerializer : JsonSerializer<OrderDelivery> {
    override fun serialize(src: OrderDelivery?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val gson = ParserFacade.gson
        val tree = gson.toJsonTree(src)

        val value = src?.address

        // A null address takes the else branch. A null context then makes add store JsonNull.
        if (value is AddressObj) {
            tree.asJsonObject.add("address", gson.toJsonTree(value))
        } else {
            tree.asJsonObject.add("address", context?.serialize(value))
        }

        return tree
    }
}
