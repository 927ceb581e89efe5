/*
 * Gives every Room entity that extends it nullable created_at and updated_at columns; as Date
 * values, they need a Room type converter to be stored.
 */
package com.alvanex.base.data

import androidx.room.ColumnInfo
import java.util.Date

/**
 * The timestamps of a Room entity that AbstractBaseDao sets on insert and update.
 */
abstract class BaseEntity {
    @ColumnInfo(name = "created_at")
    var createdAt: Date? = null

    @ColumnInfo(name = "updated_at")
    var updatedAt: Date? = null
}
