/*
 * Requests a downloadable font from the Google Play services font provider and applies it to a
 * TextView when it arrives. setTypeface returns at once, and later the typeface is either set from
 * a shared background thread or a warning is logged.
 */
package com.alvanex.style.font

import android.graphics.Typeface
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.widget.TextView
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import com.alvanex.style.R

object FontFacade {
    /**
     * Started on first use and reused by every later request.
     */
    private val handlerThread by lazy { HandlerThread("fonts").apply { start() } }

    fun setTypeface(textView: TextView) {
        val fontRequest = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            buildFontQuery("Source Sans Pro", 600),
            R.array.com_google_android_gms_fonts_certs
        )

        val callback = object : FontsContractCompat.FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface?) {
                textView.typeface = typeface
            }

            // On failure the TextView keeps its current typeface.
            override fun onTypefaceRequestFailed(reason: Int) {
                Log.w("jdoe", "FontFacade failed $reason")
            }
        }

        // Font provider callbacks are delivered on a dedicated background thread
        val handler = Handler(handlerThread.looper)

        FontsContractCompat.requestFont(textView.context, fontRequest, callback, handler)
    }

    /**
     * For example, "Source Sans Pro" with 600 gives "name=Source Sans Pro&weight=600", and a null
     * weight drops the weight part.
     */
    private fun buildFontQuery(familyName: String, weight: Int?) = StringBuilder().apply {
        append("name=${familyName}")
        if(weight != null) {
            append("&weight=${weight}")
        }
    }.toString()
}
