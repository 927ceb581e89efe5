/*
 * Supplies a fixed name string per locale through I18n, and zhHK returns the zhCN value.
 */
package com.alvanex.app.restaurant.data

import com.alvanex.base.model.I18n

class BusyImage : I18n {
    override val enUS: String
        get() = "ic_busy_en"
    override val zhCN: String
        get() = "ic_busy_cn"
    override val zhHK: String
        get() = zhCN
}
