/*
 * Shows a two-button prompt about cancelling a group join through DialogFacade.showPrompt, passing
 * subtitle then title resources, and sends each button back to MenuActivity.
 */
package com.alvanex.app.features.menu

import com.alvanex.app.R
import com.alvanex.app.features.menu.data.MenuGroupStatus
import com.alvanex.base.view.DialogFacade

/**
 * Confirming re-runs the join check with the same status; cancelling clears groupId and redraws
 * the bundles without a group.
 */
internal class CancelJoinGroupPrompt(private val activity: MenuActivity, private val groupStatus: MenuGroupStatus) : () -> Unit {
        override fun invoke() {
            // groupStatus was fixed when this object was built, so confirming checks again against
            // that status, not a newer one.
            DialogFacade.showPrompt(
                activity,
                R.string.group_cancel_join_subtitle,
                R.string.group_cancel_join_title,
                positive = {
                    activity.checkJoinGroupOrder(groupStatus)
                },
                negative = {
                    activity.groupId = null
                    activity.changeBundleView(activity.menuPageData)
                }
            )
        }
    }
