/*
 * Shows a modal dialog from any Context by starting GlobalDialogActivity, which hosts the dialog.
 * showGlobalDialog writes the message, optional title, action name and button string ids into
 * Intent extras. The activity reads them back in onCreate, builds DialogParams and hands them to
 * DialogFacade. isGlobalShowing is shared by both sides: the launcher sets it, and the activity's
 * onPause clears it. Either button closes the activity through backEvent; the positive button
 * first runs the named action.
 */
package com.alvanex.app.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alvanex.app.R
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.base.view.DialogFacade
import com.alvanex.base.view.DialogParams

object GlobalDialogFacade {
    /**
     * Set before each launch and cleared only in GlobalDialogActivity.onPause. While it is true,
     * calls to showGlobalDialog are dropped, not queued.
     */
    private var isGlobalShowing = false

    fun showGlobalDialog(
        context: Context,
        message: String,
        title: String? = null,
        methodType: String? = null,
        negativeId: Int? = null,
        positiveId: Int? = null
    ) {
        // A second request made before the first dialog's activity pauses is ignored, and its
        // message is lost.
        if (isGlobalShowing) return
        isGlobalShowing = true
        // NEW_TASK is required when starting from a non-Activity context such as a service.
        // SINGLE_TOP with CLEAR_TOP makes Android reuse an existing GlobalDialogActivity in the
        // task instead of stacking a new one.
        val intent = Intent(context, GlobalDialogActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra(GLOBAL_DIALOG_MESSAGE, message)
            // Optional values are written only when non-null, so a missing extra falls back to the
            // activity's defaults.
            title?.let {
                putExtra(GLOBAL_DIALOG_TITLE, title)
            }
            methodType?.let {
                putExtra(GLOBAL_DIALOG_METHOD, methodType)
            }
            negativeId?.let {
                putExtra(GLOBAL_DIALOG_NEGATIVE, it)
            }
            positiveId?.let {
                putExtra(GLOBAL_DIALOG_POSITIVE, it)
            }
        }
        // Launched from an Activity, the NEW_TASK flag is dropped so the dialog stays in the
        // caller's task. The activity is started with request code 1.
        if (context is Activity) {
            intent.removeFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivityForResult(intent, 1)
        } else {
            context.startActivity(intent)
        }
    }

    class GlobalDialogActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            val message = intent.getStringExtra(GLOBAL_DIALOG_MESSAGE)
            val title = intent.getStringExtra(GLOBAL_DIALOG_TITLE)
            val methodType = intent.getStringExtra(GLOBAL_DIALOG_METHOD)
            // 0 means "no negative button": an absent extra reads as 0, and takeIf turns it into
            // null. The positive label falls back to R.string.ok.
            val negativeId = intent.getIntExtra(GLOBAL_DIALOG_NEGATIVE, 0).takeIf { it != 0 }
            val positiveId = intent.getIntExtra(GLOBAL_DIALOG_POSITIVE, R.string.ok)

            // Both callbacks end in backEvent, which closes the activity. On the positive path the
            // action runs before closing.
            val params = DialogParams(
                context = this,
                title = title,
                message = message,
                positiveId = positiveId,
                negativeId = negativeId,
                positive = {
                    handleMethodType(methodType)
                    backEvent()
                },
                negative = { backEvent() }
            )
            DialogFacade.showDialog(params, true)
        }

        /**
         * Only GlobalDialogMethod.METHOD_CHAT is handled. A null or unknown type does nothing.
         */
        private fun handleMethodType(type: String?) {
            when (type) {
                GlobalDialogMethod.METHOD_CHAT -> {
                    FeaturePageRouter.navigateOrderSupportChat(this)
                }
            }
        }

        /**
         * The flag is cleared when the activity leaves the foreground, for example when the chat
         * page opens, not when it is destroyed. overridePendingTransition(0, 0) turns off the exit
         * animation.
         */
        override fun onPause() {
            isGlobalShowing = false
            overridePendingTransition(0, 0)
            super.onPause()
        }

        /**
         * Closes the activity through the default back handling.
         */
        private fun backEvent() {
            onBackPressed()
        }
    }
}
