/*
 * Collects group status for the restaurant, storing each value and redrawing the title and
 * bundles; with isCheckJoin, it also shows the restaurant view when there are no bundles and
 * checks the join.
 */
package com.alvanex.app.features.menu

import com.alvanex.app.features.menu.data.MenuGroupStatus
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MenuActivity.collectMenuGroupStatus(isCheckJoin: Boolean) {
        // collectLatest cancels an unfinished block when a newer status arrives.
        menuGroupViewModel.checkGroupStatus(menuViewModel.restaurantInfo).collectLatest {
            menuViewModel.mGroupStatus = it
            showTitleBar(it)
            changeBundleView(menuPageData)
            if (menuPageData?.listBundle.isNullOrEmpty() && isCheckJoin) {
                showRestaurantView(true)
            }
            isAlreadyCheckMenuStatus = true
            if (isCheckJoin) {
                checkJoinGroupOrder(it)
            }
        }
}
