package com.alvanex.base.extension

import android.app.Activity
import com.alvanex.base.animation.Loading
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * The flow of block, with the loading overlay shown on the activity while it is collected. The
 * overlay is hidden when the block ends or fails; a failure of the block then goes to onError
 * instead of the collector.
 */
class SafeFlowLoading<T>(
    context: Activity,
    block: suspend FlowCollector<T>.() -> Unit,
    onError: (Throwable) -> Unit
) : Flow<T> by (
    flow(block)
        .onStart { Loading.showLoading(context) }
        .onCompletion { Loading.hideLoading() }
        .catch { e -> onError(e) }
)
