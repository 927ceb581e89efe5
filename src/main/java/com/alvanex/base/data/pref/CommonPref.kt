/*
 * Keeps small string values in one private SharedPreferences file named by PREF_CACHE, each under
 * its own key constant, and every public method goes through the three private helpers at the
 * bottom. Most keys have a plain save and get pair, and some also have a remove. The order-address
 * key holds a JSON list of at most ten order ids, not a single value. The country-code methods
 * take their Context from BaseApplication instead of a parameter.
 */
package com.alvanex.base.data.pref

import android.content.Context

import com.google.gson.Gson
import com.alvanex.base.BaseApplication
import com.alvanex.base.tools.SystemUtils

object CommonPref {

    private const val PREF_CACHE = "pref_cache"
    private const val KEY_CHECK_UPDATE = "check_update"
    private const val KEY_DRIVER_RATING = "driver_rating"
    private const val KEY_CHECK_PROMO = "check_promo_info"
    private const val KEY_APP_RATING = "app_rating"
    private const val KEY_ORDER_UPDATE_ADDRESS = "order_update_address"
    private const val KEY_RESTAURANT_POINT = "restaurant_point"
    private const val KEY_ADDRESS_COUNTRY_CODE = "address_country_code"

    fun saveRestaurantPoint(context: Context, value: String) {
        savePref(context, KEY_RESTAURANT_POINT, value)
    }

    fun getRestaurantPoint(context: Context): String? {
        return getPref(context, KEY_RESTAURANT_POINT)
    }

    fun saveCheckUpdate(context: Context, update: String) {
        savePref(context, KEY_CHECK_UPDATE, update)
    }

    fun getCheckUpdate(context: Context): String? {
        return getPref(context, KEY_CHECK_UPDATE)
    }

    fun removeCheckUpdate(context: Context) {
        removePref(context, KEY_CHECK_UPDATE)
    }

    fun saveDriverRating(context: Context, update: String) {
        savePref(context, KEY_DRIVER_RATING, update)
    }

    fun getDriverRating(context: Context): String? {
        return getPref(context, KEY_DRIVER_RATING)
    }

    fun removeDriverRating(context: Context) {
        removePref(context, KEY_DRIVER_RATING)
    }

    fun saveCheckPromo(context: Context, update: String) {
        savePref(context, KEY_CHECK_PROMO, update)
    }

    fun getCheckPromo(context: Context): String? {
        return getPref(context, KEY_CHECK_PROMO)
    }

    fun removeCheckPromo(context: Context) {
        removePref(context, KEY_CHECK_PROMO)
    }

    fun saveAppRating(context: Context) {
        // The stored value is the running app's version code as text, not something the caller
        // passes in.
        savePref(context, KEY_APP_RATING, SystemUtils.versionCode().toString())
    }

    fun getAppRating(context: Context): String? {
        return getPref(context, KEY_APP_RATING)
    }

    fun saveOrderUpdateAddress(context: Context, orderId: String) {
        // This is null when nothing has been saved yet, and the code below then starts from an
        // empty list.
        val orderIdListObj = getPref(context, KEY_ORDER_UPDATE_ADDRESS)
        try {
            val gson = Gson()
            val orderIds = orderIdListObj?.let {
                // Gson parses into a raw List, so JSON string elements come back as strings;
                // malformed JSON jumps to the catch and leaves the stored list as it was.
                gson.fromJson<List<String>>(it, List::class.java).toMutableList()
            } ?: arrayListOf()

            if (!orderIds.contains(orderId)) {
                orderIds.add(orderId)
            }
            // Caps the list at ten by dropping the oldest id. For example, ten stored ids plus a
            // new eleventh gives size 11, so index 0 is removed. An id already present is not
            // added again, so it keeps its place.
            if (orderIds.size > 10) {
                orderIds.removeAt(0)
            }
            val newOrderIds = gson.toJson(orderIds)
            savePref(context, KEY_ORDER_UPDATE_ADDRESS, newOrderIds)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns orderId itself when the stored list contains it. It returns null when the id is
     * absent, when nothing is stored, or when the JSON fails to parse.
     */
    fun getOrderUpdateAddress(context: Context, orderId: String): String? {
        val orderIds = getPref(context, KEY_ORDER_UPDATE_ADDRESS)
        orderIds?.let {
            return try {
                val gson = Gson()
                val orderIdList = gson.fromJson(it, List::class.java) as List<String>
                if (orderIdList.contains(orderId)) orderId else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return null
    }

    fun saveCountryCode(countryCode: String?) {
        // A null code is saved as an empty string, so after this call getCountryCode returns that
        // empty string rather than null.
        savePref(BaseApplication.context, KEY_ADDRESS_COUNTRY_CODE, countryCode ?: "")
    }

    fun getCountryCode(): String? {
        return getPref(BaseApplication.context, KEY_ADDRESS_COUNTRY_CODE)
    }

    private fun savePref(context: Context, key: String, value: String) {
        val editor = context.getSharedPreferences(PREF_CACHE, Context.MODE_PRIVATE).edit()
        editor.putString(key, value)
        // commit writes synchronously on the calling thread before returning.
        editor.commit()
    }

    private fun getPref(context: Context, key: String): String? {
        // The null default makes a key that was never saved, or was removed, read back as null.
        return context.getSharedPreferences(PREF_CACHE, Context.MODE_PRIVATE)
            .getString(key, null)
    }

    private fun removePref(context: Context, key: String) {
        val editor = context.getSharedPreferences(PREF_CACHE, Context.MODE_PRIVATE).edit()
        editor.remove(key)
        editor.commit()
    }
}
