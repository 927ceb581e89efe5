package com.alvanex.base.view

import android.content.Context
import com.alvanex.base.R

/**
 * What DialogFacade.showDialog shows. A message or title string wins over its resource id; a null
 * or non-positive negativeId shows no negative button.
 */
data class DialogParams(
    val context: Context?,
    val title: String? = null,
    val titleId: Int = R.string.alvanex,
    val message: String? = null,
    val messageId: Int = 0,
    val canCancel: Boolean = false,
    val positiveId: Int = R.string.ok,
    val positive: () -> Unit = {},
    val negativeId: Int? = null,
    val negative: () -> Unit = {}
)
