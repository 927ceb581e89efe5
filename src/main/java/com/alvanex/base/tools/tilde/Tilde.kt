package com.alvanex.base.tools.tilde

/**
 * Small collection helpers in the manner of lodash.
 */
object Tilde {

    /**
     * The first element the predicate accepts, or null when none does.
     */
    fun <T> find(list: List<T>, predicate: (T) -> Boolean): T? = list.firstOrNull(predicate)

    /**
     * The smallest of the values, or null when there are none.
     */
    fun <T : Comparable<T>> min(vararg values: T): T? = values.minOrNull()
}

/**
 * A new list without the elements at the given indexes; the receiver is not changed.
 */
fun <T> List<T>.removeElementsAtIndexes(vararg indexes: Int): List<T> =
    filterIndexed { index, _ -> index !in indexes }
