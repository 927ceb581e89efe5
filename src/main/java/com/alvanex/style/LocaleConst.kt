/*
 * Language tags compared against the reported locale and stored as the saved app language.
 */
package com.alvanex.style

object LocaleConst {

    const val enUS = "en-US"

    const val zhTW = "zh-TW"

    const val zhCN = "zh-CN"

    const val zhHK = "zh-HK"

    const val ENGLISH = "en"

    const val ZH = "zh"

    const val zhHans = "zh-Hans"
}
