/*
 * Bundles resource ids, an optional message and a click callback that describe an error display.
 */
package com.alvanex.base

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ErrorInput(
    @DrawableRes val imageId: Int,
    @StringRes val titleId: Int,
    val message: String?,
    @StringRes val buttonId: Int,
    val isCleanWhenClick: Boolean = true,
    val click: () -> Unit
)
