/*
 * A suspend callable that returns GroupOrderCache.isOwner for the key it was built with.
 */
package com.alvanex.app.features.checkout

import com.alvanex.app.data.kv.GroupOrderCache

internal class GroupOwnerCheck(private val key: String) {
	suspend operator fun invoke() = GroupOrderCache.isOwner(key)
}
