/*
 * Callable error handler that ignores the Throwable and shows a fixed options-edit error alert in
 * the given context.
 */
package com.alvanex.app.features.checkout

import android.content.Context
import com.alvanex.app.R
import com.alvanex.base.view.DialogFacade
import com.alvanex.style.ResourcesUtil

class FoodErrorHandler(private val context: Context) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        DialogFacade.showAlert(context, ResourcesUtil.getString(R.string.checkout_options_edit_error))
    }

}
