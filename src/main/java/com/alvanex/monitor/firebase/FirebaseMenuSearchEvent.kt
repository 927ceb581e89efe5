/*
 * Describes a menu search analytics event; toParams turns the searched keyword into a Firebase
 * parameter set under the key r_keyword.
 */
package com.alvanex.monitor.firebase

import com.google.firebase.analytics.ktx.ParametersBuilder

data class FirebaseMenuSearchEvent(
    var rKeyword: String? = null,
    override var rScrollDepth: Double? = null) : FirebaseEvent() {

    override fun toParams(): ParametersBuilder {
        val builder = ParametersBuilder()
        builder.addParams("r_keyword", rKeyword)
        return builder
    }

}
