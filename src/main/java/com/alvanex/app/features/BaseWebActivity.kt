/*
 * A base activity that sets up a WebView and serves the page's file uploads through the system
 * picker or the camera. A subclass calls setupWebView, which stores the view, hides it until the
 * first page is drawn, and installs the chrome and view clients. When the page asks for a file,
 * the chrome client checks permissions and stores the page's callback in filePath. It prepares a
 * camera intent if images are accepted, and triggerChooser launches a chooser. imageLauncher then
 * turns the result into URIs, answers the stored callback once and clears it.
 */
package com.alvanex.app.features

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.provider.MediaStore
import android.util.Log
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.webkit.SafeBrowsingResponseCompat
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat

import com.alvanex.base.BaseActivity
import com.alvanex.base.tools.IntentUtils

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

open class BaseWebActivity : BaseActivity() {
    /**
     * Set only by setupWebView; while it is null, the lifecycle forwards below do nothing.
     */
    private var webView: WebView? = null
    /**
     * Pending answer for the page's file input, stored by showFileChooser and answered then
     * cleared by imageLauncher, so each request gets one reply.
     */
    private var filePath: ValueCallback<Array<Uri>>? = null
    private var fileData: ValueCallback<Uri>? = null
    /**
     * Camera target made by IntentUtils.getImageIntent; imageLauncher reads these when the result
     * carries no data, which it takes to mean a photo was captured.
     */
    var imageFileUri: Uri? = null
    var imageFilePath: String? = null
    var camFileData: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseActivity>.onCreate(savedInstanceState)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super<BaseActivity>.onWindowFocusChanged(hasFocus)
    }

    override fun onResume() {
        super<BaseActivity>.onResume()
        // Resumes the WebView's own work when the activity returns to the foreground.
        webView?.onResume()
    }

    override fun onPause() {
        super<BaseActivity>.onPause()
        webView?.onPause()
    }

    override fun onDestroy() {
        // The WebView is torn down before the activity's own teardown runs.
        webView?.destroy()
        super<BaseActivity>.onDestroy()
    }

    /**
     * Registered as a property initializer so registration happens before the activity is started,
     * as the Activity Result API requires.
     */
    private val imageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        val result = activityResult.resultCode
        val data = activityResult.data
        // On cancel or failure the page is answered with null, which releases its pending file
        // input so it can be used again.
        if (Activity.RESULT_OK != result) {
            filePath?.onReceiveValue(null)
            filePath = null
            return@registerForActivityResult
        }
        if (filePath == null) return@registerForActivityResult
        var clipData: ClipData? = null
        var uri: Uri? = null
        // Reading the result intent's clip data and data is guarded, and a failure leaves both
        // null.
        try {
            clipData = data?.clipData
            uri = data?.data
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val tempUri = imageFileUri
        var results: Array<Uri>? = null
        // check if the result is a camera
        if (clipData == null && uri == null
            && (tempUri != null || imageFilePath != null)
        ) {
            // Camera case: no data came back but a target was prepared, so
            // IntentUtils.parseImagePath resolves the file and it is returned as a file URI.
            val photoPath = IntentUtils.parseImagePath(this, tempUri, imageFilePath)
            val photoFile = File(photoPath)
            val photoUri = Uri.fromFile(photoFile)
            results = arrayOf(photoUri)
        } else if (clipData != null) { // checking if multiple files selected or not
            // Multiple selection gives one URI per clip item in order, so three picked images give
            // an array of three.
            val numSelectedFiles: Int = clipData.itemCount
            results = Array(numSelectedFiles) { Uri.EMPTY }
            for (i in 0 until numSelectedFiles) {
                results[i] = Uri.EMPTY
            }
            for (i in 0 until numSelectedFiles) {
                val item = clipData.getItemAt(i)
                results[i] = item.uri
            }
        } else if (uri != null) {
            // Single selection returns just that URI.
            results = arrayOf(uri)
        }
        // If no branch matched, results is still null and the page gets the same answer as a
        // cancel.
        filePath?.onReceiveValue(results)
        filePath = null
    }

    /**
     * Alpha 0 hides the view until onPageCommitVisible shows it. JavaScript, DOM storage and file
     * and content access are enabled. Pinch zoom works with the on-screen zoom buttons hidden.
     */
    open fun setupWebView(wv: WebView) {
        webView = wv
        webView?.alpha = 0f
        webView?.settings?.apply {
            javaScriptEnabled = true
            allowContentAccess = true
            allowFileAccess = true
            setSupportZoom(true)
            setBuiltInZoomControls(true)
            setDisplayZoomControls(false)
            loadWithOverviewMode = true
            useWideViewPort = true
            domStorageEnabled = true
        }
        webView?.webChromeClient = CustomWebChromeClient(this)
        webView?.webViewClient = CustomWebViewClient(this)
    }

    /**
     * Inner, so it can write the activity's filePath, imageFileUri and imageFilePath.
     */
    private inner class CustomWebChromeClient(private val activity: BaseWebActivity) : WebChromeClient() {
        /**
         * Returning false lets the WebView show its default alert and prompt dialogs.
         */
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean = false
        override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean = false

        /**
         * Instead of a new window, the focused link's href is read: requestFocusNodeHref fills the
         * message's data bundle under "url". Loading is then stopped and the URL is opened with an
         * ACTION_VIEW intent. It returns true only when a view is given.
         */
        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            if (view != null) {
                val newWebView = view.handler.obtainMessage()
                view.requestFocusNodeHref(newWebView)
                val url = newWebView.data.getString("url")
                view.stopLoading()
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(browserIntent)
                return true
            }
            return false
        }

        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams): Boolean =
            showFileChooser(filePathCallback, fileChooserParams)

        fun showFileChooser(filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams): Boolean {
            // When this returns false the callback is not stored, so the permission check must
            // come before filePath is set.
            if (!checkPermission() || Build.VERSION.SDK_INT < 21) {
                return false
            }
            filePath = filePathCallback

            // check what type the file being accepted is
            var takePictureIntent: Intent? = null
            var takeVideoIntent: Intent? = null
            var acceptImage = false
            loop@ for (type in fileChooserParams.acceptTypes) {
                // each accept type may hold several comma-separated MIME types
                for (item in type.split(", ?+".toRegex()).toTypedArray()) {
                    when (item) {
                        "*/*" -> {
                            acceptImage = true
                            break@loop
                        }
                        "image/*" -> {
                            acceptImage = true
                        }
                        "video/*" -> {}
                    }
                }
            }

            // only look if we need to add images here
            if (fileChooserParams.acceptTypes.isEmpty() || acceptImage) {
                // An empty accept list also counts as allowing images. If getImageIntent returns
                // null, all three camera fields become null.
                val image = IntentUtils.getImageIntent(activity)
                takePictureIntent = image?.first
                imageFileUri = image?.second
                imageFilePath = image?.third
            }
            triggerChooser(takePictureIntent, takeVideoIntent)
            return true
        }

        fun checkPermission(): Boolean {
            // Runtime permissions apply from API 23. If storage or camera is missing, both are
            // requested with code 1 and false is returned. This file does not reopen the chooser
            // after the grant.
            if (Build.VERSION.SDK_INT >= 23) {
                var storagePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                var cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                if (storagePermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED) {
                    val permission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    ActivityCompat.requestPermissions(activity, permission, 1)
                    return false
                }
            }
            return true
        }

        /**
         * Creates a .3gp temp file in the app's own pictures folder, prefixed with file_ and a
         * timestamp. createTempFile adds a unique part so names don't collide.
         */
        @Throws(IOException::class)
        private fun createVideo(): File {
            val extension = ".3gp"
            val timeStamp = SimpleDateFormat("yyyy_mm_ss").format(Date())
            val fileName = "file_" + timeStamp + "_"
            val storage = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            return File.createTempFile(fileName, extension, storage)
        }
    }

    fun triggerChooser(takePictureIntent: Intent?, takeVideoIntent: Intent?) {
        // Below API 19 images come through ACTION_GET_CONTENT limited to openable content.
        // Otherwise ACTION_PICK is used on the MediaStore image collection.
        val intentSelect = if (Build.VERSION.SDK_INT < 19) {
            Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                this.addCategory(Intent.CATEGORY_OPENABLE)
            }
        } else {
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            }
        }

        // Holds the non-null capture intents, picture first, or an empty array when there are
        // none.
        val captureIntents = if (takePictureIntent != null && takeVideoIntent != null) {
            arrayOf(takePictureIntent, takeVideoIntent)
        } else if (takePictureIntent != null) {
            arrayOf(takePictureIntent)
        } else if (takeVideoIntent != null) {
            arrayOf(takeVideoIntent)
        } else {
            emptyArray<Intent>()
        }

        val intentChooser = Intent(Intent.ACTION_CHOOSER).apply {
            this.putExtra(Intent.EXTRA_INTENT, intentSelect)
            this.putExtra(Intent.EXTRA_TITLE, "File chooser")
            // The capture intents are offered as extra choices beside the picker in the same
            // chooser.
            this.putExtra(Intent.EXTRA_INITIAL_INTENTS, captureIntents)
        }
        // The outcome is delivered to imageLauncher.
        imageLauncher.launch(intentChooser)
    }

    /**
     * Not inner, so it reaches the activity only through the constructor argument.
     */
    private class CustomWebViewClient(private val activity: BaseWebActivity) : WebViewClientCompat() {
        val TAG = "WebViewClient"
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            Log.d(TAG, "shouldOverrideUrlLoading: $url")
            // Returning false lets the WebView load every URL itself.
            return false
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceErrorCompat) {
            super.onReceivedError(view, request, error)
            Log.d(TAG, "onReceivedError: ${error.description}")
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            super.onReceivedHttpError(view, request, errorResponse)
            Log.d(TAG, "onReceivedHttpError: ${errorResponse.statusCode}")
        }

        override fun onSafeBrowsingHit(view: WebView, request: WebResourceRequest, threatType: Int, callback: SafeBrowsingResponseCompat) {
            super.onSafeBrowsingHit(view, request, threatType, callback)
            Log.d(TAG, "onSafeBrowsingHit: $threatType")
        }

        override fun onPageCommitVisible(view: WebView, url: String) {
            super.onPageCommitVisible(view, url)
            Log.d(TAG, "onPageCommitVisible: $url")
            // Undoes the alpha 0 from setupWebView once the new page's content is first visible.
            view.alpha = 1.0f
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            // Logs the activity's current WebView URL, not the url argument.
            Log.d(TAG, "doUpdateVisitedHistory: ${activity.webView?.url}")
        }
    }
}
