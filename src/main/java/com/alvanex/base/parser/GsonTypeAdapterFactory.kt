/*
 * When registered with Gson, the factory wraps the adapter Gson would otherwise use for each type.
 * It sorts the type's raw class into a group, picks the JSON tokens that group accepts, and the
 * returned adapter peeks the next token before it delegates.
 */
package com.alvanex.base.parser

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Makes parsing tolerant of a value of the wrong JSON kind (a string where one of the app's objects,
 * a map or a list is expected, an object where a string or a number is expected): that value is
 * skipped and read as null, so the rest of the document still parses. Writing is unchanged.
 */
class GsonTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        val delegate = gson.getDelegateAdapter(this, type)
        val raw = type.rawType
        val expected: (JsonToken) -> Boolean = when {
            // Arrays and collections accept only a JSON array.
            raw.isArray || Collection::class.java.isAssignableFrom(raw) -> { token -> token == JsonToken.BEGIN_ARRAY }
            // Scalars accept any token except an object or an array, so a number written as a
            // string still reaches the delegate.
            raw.isPrimitive || raw.isEnum || raw == String::class.java || raw == Boolean::class.javaObjectType
                    || raw == Char::class.javaObjectType || Number::class.java.isAssignableFrom(raw) ->
                { token -> token != JsonToken.BEGIN_OBJECT && token != JsonToken.BEGIN_ARRAY }
            // Classes in the app's package and maps need a JSON object; every other type accepts
            // any token.
            raw.name.startsWith("com.alvanex.") || Map::class.java.isAssignableFrom(raw) ->
                { token -> token == JsonToken.BEGIN_OBJECT }
            else -> { _ -> true }
        }
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

            override fun read(reader: JsonReader): T? {
                val token = reader.peek()
                // JSON null always goes to the delegate. For example, a String field given {"a":1}
                // peeks BEGIN_OBJECT, the whole object is skipped and the field reads null.
                if (token != JsonToken.NULL && !expected(token)) {
                    reader.skipValue()
                    return null
                }
                return delegate.read(reader)
            }
        }
    }
}
