/*
 * Keeps the menu in step with a group order's cart. invoke suspends while it collects the flow
 * from updateGroupCartQuantity. Each success reloads the menu, and each failure goes to
 * handleGroupError, whose callback takes the activity out of group mode. When a newer emission
 * arrives, collectLatest cancels any work still running for the older one.
 */
package com.alvanex.app.features.menu

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest

internal class RefreshGroupOrderCartAction(
    private val activity: MenuActivity,
) {
    /**
     * Pass the scope this coroutine runs in, because the cancel below only ends this collection in
     * that case.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // A null flow means there is nothing to watch, so the method returns without collecting.
        val result =
            this.activity.menuGroupViewModel.updateGroupCartQuantity(this.activity.menuRestaurant)
                ?: return

        result.collectLatest {
            // Once the group id is gone, cancelling the caller's scope stops this collection and
            // anything else running in it.
            if (this.activity.menuGroupViewModel.groupId == null) {
                scope.cancel()
                return@collectLatest
            }

            it.onSuccess {
                this.activity.reloadMenu()
            }.onFailure { throwable ->
                this.activity.menuGroupViewModel.handleGroupError(
                    context = this.activity,
                    restaurant = this.activity.menuRestaurant,
                    error = throwable,
                ) {
                    this.activity.groupId = null
                    this.activity.changeMenuStatus(false)
                    this.activity.reloadMenu()
                }
            }
        }
    }
}
