package com.alvanex.base.data

import java.util.Date

/**
 * Stamps updatedAt before passing entities to the actual* methods, which subclasses implement.
 */
abstract class AbstractBaseDao<T: BaseEntity> {
    open fun insert(t: T): Long {
        t.updatedAt = Date()
        return actualInsert(t)
    }

    open fun update(t: T) {
        t.updatedAt = Date()
        actualUpdate(t)
    }

    /**
     * A null list goes to actualInsertAll unchanged; otherwise each entity also gets createdAt.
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

    abstract fun actualInsert(t: T): Long

    abstract fun actualUpdate(t: T)

    abstract fun actualInsertAll(ts: List<T>?): List<Long>

    abstract fun actualUpdateAll(ts: List<T>?)

    abstract fun delete(t: T)

    abstract fun deleteAll(ts: List<T>?)
}
