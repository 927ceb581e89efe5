/*
 * Reports whether a lucky restaurant was chosen as a yes/no string parameter; rScrollDepth is
 * never sent.
 */
package com.alvanex.monitor.firebase

import com.google.firebase.analytics.ktx.ParametersBuilder

data class FirebaseLuckyEvent(
    val rLuckyRestSelected: Boolean? = null,
    override var rScrollDepth: Double? = null
) : FirebaseEvent() {

    override fun toParams(): ParametersBuilder {
        return ParametersBuilder().apply {
            rLuckyRestSelected?.let {
                // The value is turned into text because addParams drops Boolean values; a null
                // value adds nothing.
                addParams(this@apply, "r_lucky_rest_selected", if (rLuckyRestSelected) "yes" else "no")
            }
        }
    }
}
