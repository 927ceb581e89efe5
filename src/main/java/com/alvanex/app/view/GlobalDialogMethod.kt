/*
 * Action names passed as methodType; GlobalDialogActivity acts only on METHOD_CHAT.
 */
package com.alvanex.app.view

object GlobalDialogMethod {
    const val METHOD_CHAT = "navigate_chat"
}
