/*
 * The confirm action of the close-group-order prompt asks menuGroupViewModel to delete the group.
 * For each value the returned flow emits, it takes the activity out of group mode and reloads the
 * menu.
 */
package com.alvanex.app.features.menu

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class CloseGroupOrderConfirmAction(private val activity: MenuActivity) : () -> Unit {
        override fun invoke() {
            activity.lifecycleScope.launch {
                // A null flow skips all of this. The timer stops and groupId clears before the
                // status change and menu reload.
                activity.menuGroupViewModel.deleteMenuGroup(activity)?.collectLatest {
                    activity.stopGroupOrderCartTimer()
                    activity.groupId = null
                    activity.changeMenuStatus(false)
                    activity.reloadMenu()
                }
            }
        }
    }
