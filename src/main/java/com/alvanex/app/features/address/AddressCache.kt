/*
 * Keeps the user's most recent address through the Room address DAO. saveAddress writes the row
 * and the country code from a GlobalScope coroutine, then calls the callback on that coroutine's
 * thread. Every read asks for a fresh DAO and returns the row with the highest id.
 */
package com.alvanex.app.features.address

import com.alvanex.app.data.AppDatabase
import com.alvanex.base.BaseApplication
import com.alvanex.base.data.pref.CommonPref
import com.alvanex.map.model.FormatUserAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AddressCache {

    fun saveAddress(address: FormatUserAddress, completed2: () -> Unit = {}) {
        GlobalScope.launch {
            dataSource().saveAddress(address)
            CommonPref.saveCountryCode(address.country)
            completed2()
        }
    }

    fun getAddress(): FormatUserAddress? {
        return dataSource().addressLatest
    }

    /**
     * addressLatest is a blocking DAO getter, so this runs the query on the caller's thread;
     * getLocationSuspend wraps it in Dispatchers.IO.
     */
    suspend fun getAddressSuspend(): FormatUserAddress? {
        return dataSource().addressLatest
    }

    suspend fun getLocationSuspend(): String? {
        val address = withContext(Dispatchers.IO) { getAddressSuspend() }
        // Coordinates [12.5, 41.9] become "12.5,41.9"; a missing address, location or coordinate
        // list gives null.
        return address?.location?.coordinates?.joinToString(separator = ",")
    }

    suspend fun getCountrySuspend(): String? {
        return dataSource().addressLatest?.country
    }

    fun isCountryUS(): Boolean {
        // This is an exact, case-sensitive match, and no saved address gives false.
        return getAddress()?.country == "US"
    }

    suspend fun isUS(): Boolean {
        return getCountrySuspend() == "US"
    }

    private fun dataSource(): AddressDao {
        return AppDatabase.getInstance(BaseApplication.context).addressDao()
    }
}
