/*
 * Checks the group-order status of the current restaurant and turns the statuses it reports into
 * dialogs. With no group yet, it asks for text and passes it to createMenuGroup as the nickname,
 * with isGroupOwner true. When the user already belongs to another group, it asks them to leave
 * it. The button in that prompt opens that group's restaurant menu.
 */
package com.alvanex.app.features.menu

import com.alvanex.app.R
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.menu.data.MenuGroupStatus
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.localize
import com.alvanex.base.view.DialogFacade
import com.alvanex.style.ResourcesUtil
import kotlinx.coroutines.flow.collect

/**
 * Uses collect, not collectLatest, so each emitted status is handled in full and may open its own
 * dialog.
 */
internal suspend fun MenuActivity.collectCreateGroupStatus() {
        // As a suspend function, this returns only when the status flow completes, so a caller's
        // next line waits for that.
        menuGroupViewModel.checkGroupStatus(menuViewModel.restaurantInfo)
            .collect {
                // Only these three statuses open a dialog; any other status does nothing here.
                when (it) {
                    is MenuGroupStatus.None -> {
                        // createMenuGroup launches its own coroutine, so this callback returns at
                        // once and the collect is not held up by group creation.
                        DialogFacade.showInput(
                            this,
                            R.string.group_create_group_order_title,
                            R.string.group_create_group_order_desc,
                            R.string.group_create_group_order_placeholder
                        ) {
                            // Here `it` is the text typed into the input dialog, not the group
                            // status.
                            createMenuGroup(it, true)
                        }
                    }
                    is MenuGroupStatus.DiffShareGroup,
                    is MenuGroupStatus.DiffGroup -> {
                        // Both statuses expose groupInfo, so one branch serves them both. A
                        // missing restaurant name puts an empty string into the subtitle.
                        DialogFacade.showPrompt(
                            this,
                            ResourcesUtil.getString(
                                R.string.group_please_exit_subtitle,
                                it.groupInfo?.restaurant?.name?.localize() ?: ""),
                            ResourcesUtil.getString(
                                R.string.group_please_exit_title),
                            null,
                            {},
                            R.string.group_please_exit_button
                        ) {
                            // Opens the menu of the restaurant that owns the existing group; its
                            // id and group id may be null.
                            FeaturePageRouter.navigateMenuAfterSubscription(
                                this,
                                Restaurant(it.groupInfo?.restaurant?.id),
                                it.groupInfo?.groupId
                            )
                        }
                    }
                    else -> {}
                }
            }
}
