/*
 * Singleton exposing a generic method that accepts a list of ActionSheet items.
 */
package com.alvanex.style.sheet

object ActionSheetFacade {

    fun <T> showSheet(actions: List<ActionSheet<T>>) {

    }
}
