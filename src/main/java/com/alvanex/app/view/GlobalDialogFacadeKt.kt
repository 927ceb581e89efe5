/*
 * Intent extra keys. GlobalDialogFacade.showGlobalDialog writes them and GlobalDialogActivity
 * reads them, so both sides must use these constants.
 */
package com.alvanex.app.view

internal const val GLOBAL_DIALOG_MESSAGE = "global_dialog_message"

internal const val GLOBAL_DIALOG_TITLE = "global_dialog_title"

internal const val GLOBAL_DIALOG_METHOD = "global_dialog_method"

internal const val GLOBAL_DIALOG_NEGATIVE = "global_dialog_negative"

internal const val GLOBAL_DIALOG_POSITIVE = "global_dialog_positive"
