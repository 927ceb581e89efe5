package com.alvanex.monitor.log

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Logs to logcat and appends the same lines to one log file in the app's files directory, the
 * file that Settings mails. Nothing is written to the file before init.
 */
object Logger {

    private const val LOG_FILE_NAME = "alvanex.log"

    private var logFile: File? = null
    private var writer: Writer? = null
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    fun init(context: Context) {
        logFile = getLogFile(context)
    }

    fun getLogFile(context: Context): File = File(context.filesDir, LOG_FILE_NAME)

    fun i(tag: String, message: String?) {
        Log.i(tag, message ?: "")
        write("I", tag, message)
    }

    fun w(tag: String, message: String?) {
        Log.w(tag, message ?: "")
        write("W", tag, message)
    }

    fun flush() = synchronized(this) {
        try {
            writer?.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Closes the file; a later log line opens it again for appending.
     */
    fun close() = synchronized(this) {
        try {
            writer?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        writer = null
    }

    private fun write(level: String, tag: String, message: String?) = synchronized(this) {
        val file = logFile ?: return@synchronized
        try {
            val out = writer ?: FileWriter(file, true).also { writer = it }
            out.write("${timeFormat.format(Date())} $level/$tag: $message\n")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
