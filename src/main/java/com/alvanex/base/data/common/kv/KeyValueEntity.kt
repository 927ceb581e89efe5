/*
 * Room entity for one row in t_value, keyed by f_key, with an updated_at date stored through the
 * database's DateConverter.
 */
package com.alvanex.base.data.common.kv

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

@Entity(
    tableName = "t_value",
    primaryKeys = ["f_key"]
)
data class KeyValueEntity(
    @ColumnInfo(name = "f_key") val key: String = "default",
    @ColumnInfo(name = "f_value") var value: String? = null
) {
    @ColumnInfo(name = "updated_at")
    var updatedAt: Date? = null
}
