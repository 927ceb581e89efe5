/*
 * Reads and writes string values by key in the t_value table. saveValue is the upsert entry point:
 * it turns the data into a string, looks up any existing row, then updates or inserts it, setting
 * updated_at on the way. The other methods are plain Room queries and writes.
 */
package com.alvanex.base.data.common.kv

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.alvanex.base.parser.ParserFacade
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Dao
abstract class KeyValueDao {
    /**
     * Runs on the IO dispatcher. A null or empty key is ignored, and any exception from the lookup
     * or write is printed and swallowed, so callers get no signal of failure.
     */
    open suspend fun saveValue(key: String?, data: Any?, isUpdateAt: Boolean = true): Unit = withContext(Dispatchers.IO) {
        if (key.isNullOrEmpty()) {
            return@withContext
        }
        val gson = ParserFacade.buildGson()
        // Strings are stored as they are, without the quotes Gson would add, while anything else,
        // null included, goes through Gson's toJson.
        val dataStr = if (data is String) data else gson.toJson(data)
        val keyValue = KeyValueEntity(key, dataStr)
        try {
            val currentValue = getValueEntity(listOf(key))
            // A stored row, even with an empty value, is updated. With isUpdateAt false, the
            // stored timestamp is kept.
            if (currentValue != null) {
                if (isUpdateAt) {
                    keyValue.updatedAt = Date()
                } else {
                    keyValue.updatedAt = currentValue?.updatedAt
                }
                updateValue(keyValue)
            } else {
                keyValue.updatedAt = Date()
                // insertValue uses Room's default abort on conflict, so the lookup above is what
                // keeps the insert from hitting an existing key.
                insertValue(keyValue)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Query("delete from t_value where f_key = :key")
    abstract suspend fun deleteValue(key: String?): Int

    @Update(entity = KeyValueEntity::class)
    abstract suspend fun updateValue(keyValue: KeyValueEntity): Int

    /**
     * Changes only f_value and leaves updated_at as it was.
     */
    @Query("update t_value set f_value = :value where f_key = :key")
    abstract suspend fun updateValue(key: String, value: String): Int

    @Insert
    abstract suspend fun insertValue(keyValue: KeyValueEntity)

    @Query(
        "select * from t_value " +
                "where f_key = :keys limit 1"
    )
    /**
     * The list binds in place of :keys and is compared by equality against the primary key, and
     * saveValue passes a one-element list.
     */
    abstract fun getValueEntity(keys: List<String>): KeyValueEntity?

    @Query(
        "select f_value from t_value " +
                "where f_key = :keys limit 1"
    )
    /**
     * Unlike getValueSuspend, this runs synchronously on the calling thread.
     */
    abstract fun getValue(keys: List<String>): String?

    @Query(
        "select f_value from t_value " +
                "where f_key = :keys limit 1"
    )
    abstract suspend fun getValueSuspend(keys: List<String>): String?
}
