/*
 * Handles the text picked in a photo bottom sheet by comparing it with localized strings. The
 * camera option opens the camera with request code 100 and stores the returned path and uri on the
 * activity. The album option opens the gallery with code 101.
 */
package com.alvanex.app.features.support

import com.alvanex.app.R
import com.alvanex.base.tools.IntentUtils
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.sheet.BaseBottomSheetFragment

class PicActionSheetListener(
    private val activity: OrderSupportIssueActivity
) : BaseBottomSheetFragment.OnItemTextClickListener {
    override fun onItemClick(text: String) {
        // Text matching neither string does nothing.
        if (ResourcesUtil.getString(R.string.camera) == text) {
            IntentUtils.intentCamera(
                activity,
                100
            ) { path, uri ->
                activity.imagePath = path
                activity.imageUri = uri
            }
        }
        if (ResourcesUtil.getString(R.string.choose_from_album) == text) {
            IntentUtils.intentAlbum(activity, 101)
        }
    }
}
