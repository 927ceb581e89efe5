/*
 * Key names for event extras; CAUSE holds captureException's stack trace.
 */
package com.alvanex.monitor

object EventLabel {
    const val CAUSE = "cause"
}
