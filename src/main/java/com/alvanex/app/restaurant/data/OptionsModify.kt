/*
 * Supplies a fixed name string per locale through I18n, and zhHK returns the zhCN value.
 */
package com.alvanex.app.restaurant.data

import com.alvanex.base.model.I18n

class OptionsModify : I18n {
    override val enUS: String
        get() = "ic_modify_en"
    override val zhCN: String
        get() = "ic_modify_cn"
    override val zhHK: String
        get() = zhCN
}
