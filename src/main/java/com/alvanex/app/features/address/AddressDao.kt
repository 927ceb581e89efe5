/*
 * Keeps a small Room table of recent addresses. saveAddress first looks for an existing row with
 * the same formatted text, then the same placeId; either match is deleted and re-inserted, so that
 * address becomes the newest by id. With no match, the oldest row by cached_ts is evicted once the
 * limit is reached. The remaining members are Room queries: the latest row by highest id, all rows
 * oldest first, counts, and deletes.
 */
package com.alvanex.app.features.address

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.alvanex.base.data.AbstractBaseDao
import com.alvanex.map.model.FormatUserAddress

@Dao
abstract class AddressDao : AbstractBaseDao<FormatUserAddress>() {

    /**
     * Row limit; with 5 rows stored, a sixth distinct address evicts the oldest before it is
     * inserted.
     */
    private val ADDRESS_FIFO_SIZE = 5

    open fun saveAddress(address: FormatUserAddress) {
        // Null fields become "" so the queries get non-null arguments; an address with neither
        // value is not saved.
        val placeId = address.placeId ?: ""
        val formatted = address.formatted ?: ""
        if (placeId.isEmpty() && formatted.isEmpty()) return

        // replace a matching cached entry, otherwise drop the oldest once the cache is full
        var counts = getCountByFormatted(formatted)
        if (counts > 0) {
            // This deletes every row with that text; the insert happens only if something was
            // actually removed.
            if (deleteAddressByFormatted(formatted) > 0) insert(address)
        } else {
            counts = getCount(placeId)
            if (counts > 0) {
                if (deleteAddressByPlaceId(placeId) > 0) insert(address)
            } else {
                // With count 5, deleteFirstAddress drops the lowest cached_ts row and the insert
                // brings the total back to 5.
                counts = count
                if (counts >= ADDRESS_FIFO_SIZE) {
                    if (deleteFirstAddress() > 0) insert(address)
                } else {
                    insert(address)
                }
            }
        }
    }

    @Query("SELECT * FROM ${FormatUserAddress.TABLE_NAME} ORDER BY id DESC LIMIT 1")
    abstract fun liveAddressLatest(): LiveData<FormatUserAddress?>

    /**
     * Ordered oldest first by cached_ts, unlike the latest-address queries, which order by id.
     */
    @get: Query("SELECT * FROM ${FormatUserAddress.TABLE_NAME} ORDER BY cached_ts ASC")
    abstract val allAddress: LiveData<List<FormatUserAddress>>

    @get: Query("SELECT * FROM ${FormatUserAddress.TABLE_NAME} ORDER BY id DESC LIMIT 1")
    abstract val addressLatest: FormatUserAddress?

    @Query("SELECT * FROM ${FormatUserAddress.TABLE_NAME} ORDER BY id DESC LIMIT 1")
    abstract suspend fun getAddress(): FormatUserAddress?

    @Query("DELETE FROM ${FormatUserAddress.TABLE_NAME} WHERE id = (SELECT id FROM ${FormatUserAddress.TABLE_NAME} ORDER BY cached_ts LIMIT 1)")
    abstract fun deleteFirstAddress(): Int

    /**
     * This is a property backed by a query, so each read runs COUNT again.
     */
    @get: Query("SELECT COUNT(id) FROM ${FormatUserAddress.TABLE_NAME}")
    abstract val count: Int

    @Query("SELECT COUNT(id) FROM ${FormatUserAddress.TABLE_NAME} WHERE placeId=:placeId")
    abstract fun getCount(placeId: String): Int

    @Query("SELECT COUNT(id) FROM ${FormatUserAddress.TABLE_NAME} WHERE formatted=:formatted")
    abstract fun getCountByFormatted(formatted: String): Int

    @Query("DELETE FROM ${FormatUserAddress.TABLE_NAME} WHERE placeId=:placeId")
    abstract fun deleteAddressByPlaceId(placeId: String): Int

    @Query("DELETE FROM ${FormatUserAddress.TABLE_NAME} WHERE formatted=:formatted")
    abstract fun deleteAddressByFormatted(formatted: String): Int

}
