/*
 * Handles a successful app update info lookup. If the update is already downloaded, it shows the
 * same install prompt as InstallStateListener, and confirming it calls completeUpdate on the
 * fragment's appUpdateManager. Any other install status does nothing here.
 */
package com.alvanex.app.restaurant.home

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.tasks.OnSuccessListener
import com.alvanex.app.R
import com.alvanex.base.view.DialogFacade
import com.alvanex.style.ResourcesUtil

class UpdateSuccessListener<ResultT>(private val fragment: RestaurantFloorFragment, private val context: Context) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            DialogFacade.showPrompt(
                context,
                ResourcesUtil.getString(R.string.update_to_install)
            ) { fragment.appUpdateManager.completeUpdate() }
        }
    }
}
