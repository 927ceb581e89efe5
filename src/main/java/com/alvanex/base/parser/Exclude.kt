/*
 * Marks a field that ParserFacade's exclusion strategy skips in both directions; runtime retention
 * lets the strategy see it.
 */
package com.alvanex.base.parser

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Exclude
