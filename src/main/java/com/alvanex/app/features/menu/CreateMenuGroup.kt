/*
 * Asks menuGroupViewModel to create a menu group in the activity's lifecycle scope. It passes the
 * nickname, the current groupId, the restaurant cart and the restaurant info. Each Result the flow
 * emits goes to handleGroupError on failure or to handleGroupSuccess on success.
 */
package com.alvanex.app.features.menu

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

fun MenuActivity.createMenuGroup(nickname: String, isGroupOwner: Boolean) {
    lifecycleScope.launch {
        // A success that holds a null value matches neither branch below, so nothing happens for
        // it.
        menuGroupViewModel.createMenuGroup(
            this@createMenuGroup, nickname, groupId, menuViewModel.menuRestaurantCart, menuViewModel.restaurantInfo, isGroupOwner
        ).collect { checkResult ->
            checkResult.exceptionOrNull()?.also { e ->
                menuGroupViewModel.handleGroupError(this@createMenuGroup, menuRestaurant, e, true) {
                    // On error, drop the group id, leave group mode and reload the menu.
                    groupId = null
                    changeMenuStatus(false)
                    reloadMenu()
                }
            } ?: checkResult.getOrNull()?.run {
                // Success is handled only when the result carries no exception.
                handleGroupSuccess(this, isGroupOwner)
            }
        }
    }
}
