/*
 * Each helper builds an implicit Intent and starts it. Most go through start, which adds
 * FLAG_ACTIVITY_NEW_TASK for a non-activity context and catches ActivityNotFoundException. For the
 * camera, getImageIntent first inserts a media store row, puts its Uri in EXTRA_OUTPUT and looks
 * up its file path with parseImagePath. intentCamera passes both to the caller before starting the
 * camera. Maps fall back from a geo Intent to the web page, and mail and share open through a
 * chooser.
 */
package com.alvanex.base.tools

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

/**
 * Hands work to other apps: home screen, phone, maps, browser, mail, share sheet, camera, album.
 */
object IntentUtils {

    /** The tail of the log that goes into the mail body, kept within what an Intent can carry. */
    private const val MAIL_TEXT_MAX = 100_000

    fun backHome(activity: Activity) {
        // This is started directly rather than through start, so an ActivityNotFoundException
        // reaches the caller.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    /**
     * Calls the number straight away when the app may place calls, otherwise opens the dialer with
     * it. Runs in the given (lifecycle) scope.
     */
    fun intentPhone(activity: Activity, scope: CoroutineScope, phone: String) {
        scope.launch {
            // ACTION_CALL needs CALL_PHONE granted at run time, so the check runs when the
            // coroutine starts. The number goes into the tel: Uri as given, without encoding.
            val canCall = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) ==
                    PackageManager.PERMISSION_GRANTED
            start(activity, Intent(if (canCall) Intent.ACTION_CALL else Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
        }
    }

    /**
     * Shows the place in a maps app, or on the Google Maps web page when none is installed.
     */
    fun intentGoogleMap(activity: Activity, lat: String, lng: String, address: String?) {
        // The address is encoded into a label in parentheses after the query. For example, lat
        // 1.5, lng 2.5 and the address "Main St" give geo:1.5,2.5?q=1.5,2.5(Main%20St).
        val label = address?.let { "(${Uri.encode(it)})" } ?: ""
        val geo = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lng?q=$lat,$lng$label"))
        try {
            activity.startActivity(geo)
        } catch (e: ActivityNotFoundException) {
            // The web fallback drops the address label and searches by the coordinates alone.
            intentBrowser(activity, "https://www.google.com/maps/search/?api=1&query=$lat,$lng")
        }
    }

    fun intentBrowser(context: Context, url: String) {
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Opens a mail app with the file's text (its last part, if long) as the body.
     */
    fun intentMail(activity: Activity, file: File) {
        // A missing file sends an empty body. takeLast keeps the last MAIL_TEXT_MAX characters,
        // e.g. the last 100,000 of a 250,000-character log, but the whole file is read into memory
        // first.
        val text = if (file.exists()) file.readText().takeLast(MAIL_TEXT_MAX) else ""
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "message/rfc822"
            putExtra(Intent.EXTRA_SUBJECT, file.name)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // With a null title, the chooser shows the system default.
        start(activity, Intent.createChooser(intent, null))
    }

    fun shareToOthers(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        start(context, Intent.createChooser(intent, null))
    }

    fun shareWithClip(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces whatever the clipboard held; the clip has no label.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    /**
     * Opens the camera on a new media store image. Before it starts, prepared gets the image's
     * file path and its content Uri (either may be null when the media store gave none).
     */
    fun intentCamera(activity: Activity, requestCode: Int, prepared: (String?, Uri?) -> Unit) {
        val (intent, uri, path) = getImageIntent(activity)
        // Called before the camera starts, so the caller already holds where the image will be
        // written when the result arrives.
        prepared(path, uri)
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            // When no camera app is installed, the exception is only logged and no result comes
            // back.
            e.printStackTrace()
        }
    }

    fun intentAlbum(activity: Activity, requestCode: Int) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            .setType("image/*")
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * A camera intent that writes into a new media store image, with that image's Uri and file
     * path.
     */
    fun getImageIntent(context: Context): Triple<Intent, Uri?, String?> {
        val values = ContentValues().apply {
            // The display name is stamped with the current milliseconds, as IMG_<millis>.jpg, and
            // the MIME type is JPEG.
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        // A failed insert leaves uri null, and the intent then carries no EXTRA_OUTPUT.
        val uri = try {
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        uri?.let { intent.putExtra(MediaStore.EXTRA_OUTPUT, it) }
        // An empty path from parseImagePath becomes null in the Triple.
        return Triple(intent, uri, parseImagePath(context, uri, null).ifEmpty { null })
    }

    /**
     * The file path of the image: the one the media store gives for the Uri, else the given path,
     * else empty.
     */
    fun parseImagePath(context: Context, uri: Uri?, path: String?): String {
        // MediaStore.Images.Media.DATA is the column that holds the file path.
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val fromUri = uri?.let {
            try {
                // use closes the cursor. A null cursor or an empty result gives null, and any
                // exception is logged and also gives null.
                context.contentResolver.query(it, projection, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(projection.first())) else null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        // For example, with no Uri and path "/a.jpg" the result is "/a.jpg"; with neither, it is
        // the empty string.
        return fromUri ?: path ?: ""
    }

    /**
     * Starts the intent, from outside an activity in a new task; nothing happens when no app
     * handles it.
     */
    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
