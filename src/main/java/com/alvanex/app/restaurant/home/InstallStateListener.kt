/*
 * Listens for install state changes during an app update and logs each status. Once the update has
 * finished downloading, it shows a prompt. Confirming the prompt calls completeUpdate on the
 * fragment's appUpdateManager to finish installing.
 */
package com.alvanex.app.restaurant.home

import android.content.Context
import android.util.Log
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.alvanex.app.R
import com.alvanex.base.view.DialogFacade
import com.alvanex.style.ResourcesUtil

class InstallStateListener(
    private val fragment: RestaurantFloorFragment,
    private val context: Context
) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        Log.d("dana", "update install status ${state.installStatus()}")
        // Other statuses are only logged, with no dialog.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            DialogFacade.showPrompt(
                context,
                ResourcesUtil.getString(R.string.update_to_install)
            ) { fragment.appUpdateManager.completeUpdate() }
        }
    }
}
