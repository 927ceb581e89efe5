/*
 * Converts a throwable through parseByNetwork and logs the customer out on "auth-failed".
 */
package com.alvanex.app.listener

import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.network.resource.parseByNetwork

internal fun Throwable.parseByBuzNetwork(): Exception {
    return parseByNetwork {
        if ("auth-failed" == it) CustomerCache.clearWithLogout()
    }
}
