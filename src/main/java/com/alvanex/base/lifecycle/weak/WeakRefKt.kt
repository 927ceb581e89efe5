/*
 * Extension that wraps any non-null receiver in a WeakRef, with JvmName fixing the Java class
 * name.
 */
@file:JvmName("WeakRefKt")

package com.alvanex.base.lifecycle.weak

fun <T : Any> T.weakReference(): WeakRef<T> =
    WeakRef(this)
