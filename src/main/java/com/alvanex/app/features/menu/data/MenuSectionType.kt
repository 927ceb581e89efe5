/*
 * Holds integer codes for menu section kinds, numbered 200 through 203.
 */
package com.alvanex.app.features.menu.data

object MenuSectionType {
    const val NORMAL = 200
    const val MARKET = 201
    const val FEATURED = 202
    const val REWARD = 203
}
