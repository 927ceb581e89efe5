/*
 * Lists banner kinds with their raw strings; invoke returns the constant whose rawValue matches,
 * or null.
 */
package com.alvanex.base.model

enum class BannerType (val rawValue: String) {
    web("web"),
    refer("refer"),
    rank("rank"),
    recommendation("recommendation"),
    plan("plan"),
    unknow("unknow");

    companion object {
        operator fun invoke(rawValue: String) =
                values().firstOrNull { it.rawValue == rawValue }
    }
}
