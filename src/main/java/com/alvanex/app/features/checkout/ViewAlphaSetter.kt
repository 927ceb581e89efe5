/*
 * Function object that sets a fixed alpha on any view it is given.
 */
package com.alvanex.app.features.checkout

import android.view.View

class ViewAlphaSetter(private val alpha: Float) : (View) -> Unit {
    override fun invoke(v: View) {
        v.alpha = alpha
    }
}
