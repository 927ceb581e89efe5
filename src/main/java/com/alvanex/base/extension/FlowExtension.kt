/*
 * Builds a Flow by passing an Activity, the collector block and an error callback to
 * SafeFlowLoading; by default the callback prints the stack trace. The receiver variant uses the
 * activity itself.
 */
package com.alvanex.base.extension

import android.app.Activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun <T> flowLoading(
    context: Activity,
    onError: (Throwable) -> Unit = { e -> e.printStackTrace() },
    block: suspend FlowCollector<T>.() -> Unit
): Flow<T> {
    return SafeFlowLoading(context, block, onError)
}

/**
 * The same, with this activity as the context.
 */
@JvmName("flowLoadingOn")
fun <T> Activity.flowLoading(
    onError: (Throwable) -> Unit = { e -> e.printStackTrace() },
    block: suspend FlowCollector<T>.() -> Unit
): Flow<T> = flowLoading(this, onError, block)
