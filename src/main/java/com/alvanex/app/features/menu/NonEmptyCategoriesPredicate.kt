/*
 * Lets through only category lists holding at least one category; empty lists are filtered out.
 */
package com.alvanex.app.features.menu

import com.alvanex.base.model.Category

import io.reactivex.rxjava3.functions.Predicate

internal object NonEmptyCategoriesPredicate : Predicate<List<Category>> {
    override fun test(categories: List<Category>): Boolean = !categories.isNullOrEmpty()
}
