/*
 * Shows alert, prompt and text-input dialogs on an Activity, keeping at most one shared alert
 * dialog together with the context it was built for. showAlert and showPrompt pack their arguments
 * into DialogParams and hand them to showDialog, which resolves the text, adds the buttons,
 * decides whether to replace the stored dialog, and shows it only while the Activity is alive.
 * dismissDialog clears the stored dialog and context after each button press or cancel, so the
 * next showDialog call builds a new one. showInput builds its own dialog outside that shared state
 * and reuses only the window sizing.
 */
package com.alvanex.base.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import com.alvanex.base.R
import com.alvanex.base.inputmanager.KeyboardUtil
import com.alvanex.base.tools.ToastUtil
import com.alvanex.style.DisplayUtil
import com.alvanex.style.ResourcesUtil

object DialogFacade {

    /**
     * Holds the last dialog built by showDialog; alertContext is the context it was built for, and
     * dismissDialog always clears both together.
     */
    private var alertDialog: AlertDialog? = null
    private var alertContext: Context? = null

    fun showDialog(params: DialogParams, isReset: Boolean = false) {
        val context = params.context ?: return
        // Explicit message text wins over messageId; if neither yields non-empty text, nothing is
        // shown.
        val message = params.message ?: ResourcesUtil.getString(params.messageId)

        if (message.isNullOrEmpty()) return

        val title = params.title ?: ResourcesUtil.getString(params.titleId)
        val canCancel = params.canCancel
        val positiveId = params.positiveId
        val positive = params.positive

        val negativeId = params.negativeId
        val negative = params.negative
        val builder = AlertDialog.Builder(context)

        builder.setTitle(title).setMessage(message).setCancelable(canCancel)
        // The positive button is always added; it clears the shared state before running the
        // caller's callback.
        builder.setPositiveButton(positiveId) { dialog, _ ->
            dismissDialog(context, dialog)
            positive.invoke()
        }

        if (negativeId != null && negativeId > 0) {
            builder.setNegativeButton(negativeId) { dialog, _ ->
                dismissDialog(context, dialog)
                negative.invoke()
            }
        }

        // reuse the shared dialog unless a reset is requested or the context changed
        if (alertDialog == null || isReset) {
            // When isReset replaces a live dialog, dismissDialog closes it if it is showing and
            // also nulls both fields before the new dialog is stored.
            dismissDialog(context, alertDialog)
            alertDialog = builder.create()
            alertContext = context
        } else {
            // When the stored dialog belongs to the same context, it is shown again as it was
            // built earlier and the builder from this call goes unused.
            if (alertDialog != null && alertContext != context) {
                alertDialog = null
                alertDialog = builder.create()
                alertContext = context
            }
        }

        try {
            // Only an Activity that is neither finishing nor destroyed passes, so any other
            // Context type skips display without error.
            if (isValidContext(context)) {
                alertDialog?.show()
                // Cancelling, when canCancel allows it, runs the negative callback just like the
                // negative button.
                alertDialog?.setOnCancelListener { dialogInterface ->
                    dismissDialog(context, dialogInterface)
                    negative.invoke()
                }
                adapterWindow(alertDialog)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Only the context is cleared here, so the next call sees alertContext != context and
            // builds a fresh dialog.
            alertContext = null
        }
    }

    private fun isValidContext(context: Context): Boolean {
        if (context is Activity) {
            if (!context.isFinishing && !context.isDestroyed) {
                return true
            }
        }
        return false
    }

    /**
     * The given interface is dismissed only when the context is still valid and the stored dialog
     * is showing, but the fields are cleared in every case.
     */
    internal fun dismissDialog(context: Context, dialogInterface: DialogInterface?) {
        if (isValidContext(context)) {
            alertDialog?.also {
                if (it.isShowing && dialogInterface != null) {
                    dialogInterface.dismiss()
                }
            }
        }

        alertDialog = null
        alertContext = null
    }

    private fun adapterWindow(alertDialog: AlertDialog?) {
        val lp = alertDialog?.window?.attributes
        // Example: on a 1080 px wide screen the dialog becomes 1026 px wide, centred, with height
        // wrapping its content.
        lp?.width = (DisplayUtil.getScreenWidth() * 0.95).toInt()
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        alertDialog?.window?.attributes = lp
    }

    fun showAlert(
        context: Context,
        message: String,
        title: String? = null,
        canCancel: Boolean = false,
        isReset: Boolean = false,
        positiveId: Int = R.string.ok,
        positive: () -> Unit = {}
    ) {
        val dialogParams = DialogParams(context = context,
                message = message,
                title = title,
                positiveId = positiveId,
                positive = positive,
                canCancel = canCancel)
        // isReset is passed through, so callers can force a stored dialog for the same context to
        // be rebuilt.
        DialogFacade.showDialog(dialogParams, isReset)
    }

    fun showAlert(
        context: Context,
        messageId: Int,
        titleId: Int = R.string.alvanex,
        canCancel: Boolean = false,
        isReset: Boolean = false,
        positiveId: Int = R.string.ok,
        positive: () -> Unit = {}
    ) {
        val dialogParams = DialogParams(context = context,
                titleId = titleId,
                messageId = messageId,
                positiveId = positiveId,
                positive = positive,
                canCancel = canCancel)
        DialogFacade.showDialog(dialogParams, isReset)
    }

    fun showPrompt(context: Context,
                   message: String,
                   title: String = ResourcesUtil.getString(R.string.alvanex),
                   negativeId: Int? = R.string.cancel,
                   negative: () -> Unit = {},
                   positiveId: Int = R.string.ok,
                   positive: () -> Unit = {}) {
        val dialogParams = DialogParams(context, positiveId = positiveId,
                positive = positive, negativeId = negativeId, title = title,
                negative = negative, message = message)
        // No isReset is passed, so a prompt reuses a stored dialog for the same context instead of
        // building this one.
        showDialog(dialogParams)
    }

    fun showPrompt(context: Context,
                   messageId: Int,
                   titleId: Int = R.string.alvanex,
                   negativeId: Int? = R.string.cancel,
                   negative: () -> Unit = {},
                   positiveId: Int = R.string.ok,
                   positive: () -> Unit = {}) {
        val dialogParams = DialogParams(context, positiveId = positiveId,
                positive = positive, negativeId = negativeId,
                negative = negative, messageId = messageId, titleId = titleId)
        showDialog(dialogParams)
    }

    /**
     * Builds a standalone dialog that is not stored in alertDialog, so it never replaces or reuses
     * the shared alert.
     */
    fun showInput(context: Context,
                  titleId: Int,
                  messageId: Int? = null,
                  hintId: Int,
                  cancel: () -> Unit = {},
                  confirm: (String) -> Unit) {
        val builder = AlertDialog.Builder(context)

        builder.setTitle(titleId)
                .setCancelable(false)

        val view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_input, null)
        val messageView = view.findViewById<TextView>(R.id.tv_dialog_message)
        val inputView = view.findViewById<EditText>(R.id.et_dialog_input)

        messageId?.also {
            messageView.text = ResourcesUtil.getString(it)
            messageView.visibility = View.VISIBLE
        } ?: run { messageView.visibility = View.GONE }
        inputView.hint = ResourcesUtil.getString(hintId)

        builder.setView(view)
        // A null listener here keeps the builder from attaching dismiss-on-click; the real handler
        // is set once the dialog is shown.
        builder.setPositiveButton(R.string.ok, null)
        builder.setNegativeButton(R.string.cancel) { dialog: DialogInterface?, _ ->
            dialog?.dismiss()
            cancel.invoke()
        }

        // the positive button is wired on show so that an empty input keeps the dialog open
        var dialog = builder.create()
        dialog?.setOnShowListener { _ ->
            dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                val content = inputView.text.toString()

                // Trimming is used only for the emptiness check; confirm receives the text
                // untrimmed, so "  a " is passed as is, while whitespace-only input shows the hint
                // as a toast and leaves the dialog open.
                if (content.trim().isNotEmpty()) {
                    dialog.dismiss()
                    confirm.invoke(content)
                } else {
                    ToastUtil.showToast(inputView.hint.toString())
                }
            }
        }

        // Hides the keyboard on cancel; the cancel callback itself is invoked only from the
        // negative button.
        dialog?.setOnCancelListener {
            KeyboardUtil.hideKeyboard(context, inputView)
        }

        dialog?.show()

        adapterWindow(dialog)

        // The keyboard is requested after show so the input view is already in a visible window.
        KeyboardUtil.showKeyboard(context, inputView)
    }
}
