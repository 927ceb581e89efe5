/*
 * Describes a menu selection analytics event, recording which navigation menu type and which item
 * index the user chose, both converted to Firebase parameters by toParams.
 */
package com.alvanex.monitor.firebase

import com.google.firebase.analytics.ktx.ParametersBuilder

data class FirebaseMenuSelectEvent(
    val rMenuNavType: String? = null,
    val rMenuNavIndex: Int? = null,
    override var rScrollDepth: Double? = null) : FirebaseEvent() {

    companion object {
        const val TYPE_HEADER = "header"
        const val TYPE_SIDE = "side"
    }

    override fun toParams(): ParametersBuilder {
        val builder = ParametersBuilder()
        builder.addParams("r_menu_nav_type", rMenuNavType)
        builder.addParams("r_menu_nav_index", rMenuNavIndex)
        return builder
    }

}
