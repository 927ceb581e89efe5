/*
 * Sets up Gson instances that skip every field carrying @Exclude and share a
 * GsonTypeAdapterFactory. The companion's gson is created once from gsonBuilder with only that
 * base setup. buildGson then adds the custom Restaurant, OrderDelivery, Food and ExtraData
 * adapters to that same builder and creates a new Gson. RestaurantSerializer relies on the plain
 * gson for its inner call. builder() returns a fresh builder with the same base setup.
 */
package com.alvanex.base.parser

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.alvanex.base.model.ExtraData
import com.alvanex.base.model.Food
import com.alvanex.base.model.OrderDelivery
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.parser.ExtraDataDeserializer
import com.alvanex.base.model.parser.FoodDeserializer
import com.alvanex.base.model.parser.FoodSerializer
import com.alvanex.base.model.parser.OrderDeliveryDeserializer
import com.alvanex.base.model.parser.OrderDeliverySerializer
import com.alvanex.base.model.parser.RestaurantDeserializer
import com.alvanex.base.model.parser.RestaurantSerializer

open class ParserFacade {

    fun builder(): GsonBuilder {
        return GsonBuilder()
            .addSerializationExclusionStrategy(strategy)
            .addDeserializationExclusionStrategy(strategy)
            .registerTypeAdapterFactory(GsonTypeAdapterFactory())
    }

    companion object {
        /**
         * Skips a field only when it has the Exclude annotation, and never skips a whole class.
         */
        private val strategy = object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes?): Boolean {
                return f?.getAnnotation(Exclude::class.java) != null
            }

            override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                return false
            }
        }
        val gsonBuilder = GsonBuilder()
            .addSerializationExclusionStrategy(strategy)
            .addDeserializationExclusionStrategy(strategy)
            .registerTypeAdapterFactory(GsonTypeAdapterFactory())
        /**
         * Created during companion initialization, so adapters that buildGson registers later on
         * gsonBuilder do not reach this instance.
         */
        val gson: Gson = gsonBuilder.create()

        /**
         * Each call registers the adapters again on the shared gsonBuilder before creating a new
         * Gson from it.
         */
        fun buildGson(): Gson {
            gsonBuilder.run {
                // restaurant
                registerTypeAdapter(Restaurant::class.java, RestaurantDeserializer())
                // Deserializer and serializer are registered separately, one for each direction of
                // the same type.
                registerTypeAdapter(Restaurant::class.java, RestaurantSerializer())
                // orderDelivery
                registerTypeAdapter(OrderDelivery::class.java, OrderDeliveryDeserializer())
                registerTypeAdapter(OrderDelivery::class.java, OrderDeliverySerializer())
                // food
                registerTypeAdapter(Food::class.java, FoodDeserializer())
                registerTypeAdapter(Food::class.java, FoodSerializer())
                // extraData
                registerTypeAdapter(ExtraData::class.java, ExtraDataDeserializer())
            }
            return gsonBuilder.create()
        }
    }

}
