/*
 * Asks the user to confirm closing the current group order. The confirm button runs
 * CloseGroupOrderConfirmAction, which deletes the group and leaves group mode.
 */
package com.alvanex.app.features.menu

import androidx.lifecycle.lifecycleScope
import com.alvanex.app.R
import com.alvanex.app.data.kv.GroupOrderCache
import com.alvanex.base.view.DialogFacade
import kotlinx.coroutines.launch

fun MenuActivity.confirmCloseGroupOrder() {
    // The owner check uses menuRestaurant's id, or an empty string when the restaurant or its id
    // is null.
    lifecycleScope.launch {
        // Hosts and members get different subtitles. The prompt runs in lifecycleScope, so it is
        // cancelled if the activity is destroyed.
        DialogFacade.showPrompt(
            this@confirmCloseGroupOrder,
            if (GroupOrderCache.isOwner(menuRestaurant?.id.orEmpty()))
                R.string.group_close_subtitle_host else R.string.group_close_subtitle_member,
            R.string.group_close_title,
            positive = CloseGroupOrderConfirmAction(this@confirmCloseGroupOrder)
        )
    }
}
