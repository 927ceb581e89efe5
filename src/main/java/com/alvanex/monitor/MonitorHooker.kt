/*
 * Installs global RxJava hooks. Each Observable subscriber is wrapped in
 * ObservableSubscribeHooker, errors RxJava cannot deliver go to ErrorHandlerHooker, and assembly
 * tracking follows isDebug.
 */
package com.alvanex.monitor

import com.alvanex.monitor.rx.RxJavaAssemblyTracking
import io.reactivex.rxjava3.plugins.RxJavaPlugins

class MonitorHooker {
    companion object {
        /**
         * init monitor hooker
         *
         * @param isDebug true enables assembly tracking and debug level events
         */
        fun initRxHooker(isDebug: Boolean, handler: MonitorHandler? = null) {
            // RxJavaPlugins holds one hook of each kind, so calling this again replaces the
            // earlier hooks.
            RxJavaPlugins.setOnObservableSubscribe { _, observer ->
                ObservableSubscribeHooker<Any>(
                    observer,
                    isDebug,
                    handler
                )
            }
            RxJavaPlugins.setErrorHandler(ErrorHandlerHooker(isDebug))
            if (isDebug) {
                RxJavaAssemblyTracking.enable()
            } else {
                RxJavaAssemblyTracking.disable()
            }
        }
    }
}
