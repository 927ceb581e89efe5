/*
 * Wraps Room's generated insert and update calls so that entity timestamps are stamped before each
 * write. Callers use insert, update, insertAll and updateAll, which set the dates on BaseEntity
 * and then hand off to the annotated actual* methods that Room implements. delete and deleteAll go
 * straight to Room.
 */
package com.alvanex.base.data

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update
import java.util.Date

abstract class AbstractBaseDao<T: BaseEntity> {
    /**
     * Only updatedAt is set here, unlike insertAll; createdAt keeps whatever the caller gave it.
     */
    open fun insert(t: T): Long {
        t.updatedAt = Date()
        return actualInsert(t)
    }

    open fun update(t: T) {
        t.updatedAt = Date()
        actualUpdate(t)
    }

    /**
     * A null list skips the stamping loop and is passed on to Room unchanged.
     */
    open fun insertAll(ts: List<T>?): List<Long> {
        ts?.let {
            for (t in it) {
                t.createdAt = Date()
                t.updatedAt = Date()
            }
        }
        return actualInsertAll(ts)
    }

    open fun updateAll(ts: List<T>?) {
        ts?.let {
            for (t in it) {
                t.updatedAt = Date()
            }
        }
        actualUpdateAll(ts)
    }

    @Insert
    abstract fun actualInsert(t: T): Long

    @Update
    abstract fun actualUpdate(t: T)

    @Insert
    abstract fun actualInsertAll(ts: List<T>?): List<Long>

    @Update
    abstract fun actualUpdateAll(ts: List<T>?)

    @Delete
    abstract fun delete(t: T)

    @Delete
    abstract fun deleteAll(ts: List<T>?)
}
