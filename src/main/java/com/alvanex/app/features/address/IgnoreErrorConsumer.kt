/*
 * RxJava error consumer that does nothing with any Throwable it receives.
 */
package com.alvanex.app.features.address

import io.reactivex.rxjava3.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // Do Nothing
    }
}
