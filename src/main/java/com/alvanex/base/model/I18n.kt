/*
 * Shape for text carried in zh-HK, zh-CN and en-US variants.
 */
package com.alvanex.base.model

interface I18n {
    val zhHK: String?
    val zhCN: String?
    val enUS: String?
}
