/*
 * Reads JSON files from the app's assets and answers country lookups from global.json, which is
 * parsed into a map keyed by country code with a property map for each country. The parsed map is
 * stored in countryMap on the first lookup and reused after that. Setting countryMap to null makes
 * the next lookup read the file again. Lookups use "US" when no code is given.
 */
package com.alvanex.base.tools

import android.content.Context
import android.content.res.AssetManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alvanex.base.BaseApplication
import java.io.BufferedReader
import java.io.InputStreamReader

object AssetUtils {

    var countryMap: Map<String, Map<String, Any>>? = null

    /**
     * Reads and parses the file on every call without touching the countryMap cache.
     */
    fun getCountry(): Map<String, Map<String, Any>>? {
        val dataStr = getContent("global.json")
        val gson = Gson()
        return gson.fromJson<Map<String, Map<String, Any>>>(
            dataStr,
            object : TypeToken<Map<String, Map<String, Any>>>() {}.type
        )
    }

    fun getCountry(countryCode: String? = null, prop: String? = null): Any? {
        val mCountryCode = countryCode ?: "US"
        if (countryMap == null) {
            countryMap = getCountry()
        }
        if (prop != null) {
            // An unknown country falls back to an empty map, so the lookup returns null instead of
            // throwing.
            return (countryMap?.get(mCountryCode) ?: mapOf())[prop]
        } else {
            return countryMap?.get(mCountryCode)
        }
    }

    fun getCurrency(countryCode: String? = null): String {
        val mCountryCode = countryCode ?: "US"
        if (countryMap == null) {
            countryMap = getCountry()
        }
        var currency: Any? = (countryMap?.get(mCountryCode) ?: mapOf())["currency"]
        // A missing currency gives "USD", and a value that is not a string becomes its toString
        // text.
        currency = currency?.toString() ?: "USD"
        return currency as String
    }

    fun getExplore(): String {
        return getContent("explore.json")
    }

    /**
     * Lines are joined with no separator, so line breaks in the asset are dropped; without a
     * context, BaseApplication.context is used.
     */
    private fun getContent(fileName: String, context: Context? = null): String {
        val _context = context ?: BaseApplication.context
        val assetManager: AssetManager = _context.assets
        val br = BufferedReader(InputStreamReader(assetManager.open(fileName)))
        var line: String?
        val buf = StringBuilder()
        line = br.readLine()
        while (line != null) {
            buf.append(line)
            line = br.readLine()
        }
        return buf.toString()
    }
}
