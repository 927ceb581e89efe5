/*
 * Shows a full-screen LoadingView while recording a method trace. onCreate registers a close
 * receiver, sets the view and starts tracing. onPause clears the view and stops the trace. Any
 * broadcast whose action matches the filter finishes the activity, and onDestroy unregisters the
 * receiver.
 */
package com.alvanex.base.loading

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Debug
import androidx.appcompat.app.AppCompatActivity
import com.alvanex.base.animation.LoadingView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LoadingActivity : AppCompatActivity() {
    private var loadingView: LoadingView? = null

    private val mCloseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intentFilter = IntentFilter()
        intentFilter.addAction("aaa")
        registerReceiver(mCloseReceiver, intentFilter)

        loadingView = LoadingView(this)

        setContentView(loadingView)
        showLoading()
    }

    override fun onPause() {
        // Zero for both animations suppresses the transition as the activity leaves.
        overridePendingTransition(0, 0)
        super.onPause()
        hideLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(mCloseReceiver)
    }

    private fun showLoading() {
        // Stamping the trace name with the time, down to the second, keeps separate runs from
        // writing the same file.
        val sdf = SimpleDateFormat("dd_MM_yyyy_hh_mm_ss", Locale.getDefault())
        val currentDateAndTime: String = sdf.format(Date())
        Debug.startMethodTracing("loading-$currentDateAndTime")

        loadingView?.showLoading()
    }

    private fun hideLoading() {
        // run acts only while the view is set. Nulling it means a second onPause neither clears
        // the view again nor stops tracing twice.
        loadingView?.run {
            clear()
            loadingView = null

            Debug.stopMethodTracing()
        }
    }
}
