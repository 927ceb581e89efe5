/*
 * Generates and stores a per-install id and answers small device and app questions. The id is
 * "android_" plus a random UUID, and it can be kept in three places: a text file in the app's
 * external documents folder, a private SharedPreferences entry, or an entry in the shared
 * MediaStore images collection. Each store has a create method that writes a fresh id and a check
 * method that reads it back, and callers pick the store and should check before creating. The
 * other helpers read storage state, process and task state, usage stats, package version data and
 * memory figures through system services, mostly via BaseApplication.context.
 */
package com.alvanex.base.tools

import android.app.ActivityManager
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.edit
import com.alvanex.base.BaseApplication
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.Calendar
import java.util.UUID

/**
 * 用户相关工具类
 */
object SystemUtils {
    // 保证每个用户有且只有一个UUID
    private const val SYSTEM_PREF = "alvanex_pref"
    private const val UUID_FILENAME = "alvanex_uuid"

    /**
     * Produces a 44-character string: the 8-character prefix plus a 36-character hyphenated random
     * UUID. Every call gives a new value.
     */
    private fun uuid() = "android_" + UUID.randomUUID()

    /**
     * 创建的前提是判断一定没有这个key存在
     */
    @Throws(IOException::class)
    fun createUUIDInner(context: Context): String {
        val uuid = uuid()
        // The name joins the package name and the constant, e.g. com.example.app.alvanex_uuid,
        // inside the app-specific external documents folder.
        val file = File(
            context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
            "${context.packageName}.$UUID_FILENAME")
        if (file.exists().not()){
            // Only the immediate parent folder is created, and the result of mkdir is ignored.
            file.parentFile?.mkdir()
            file.createNewFile()
        }
        // Writing replaces any earlier content, so calling this when an id already exists swaps it
        // for a new one. use closes the writer even if write throws.
        BufferedWriter(OutputStreamWriter(FileOutputStream(file), Charsets.UTF_8)).use { writer ->
            writer.write(uuid)
        }
        return uuid
    }

    fun checkUUIDInner(context: Context): String? {
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
            "${context.packageName}.$UUID_FILENAME")
        // Null means nothing was stored yet. A read failure is logged and also yields null, so
        // callers cannot tell the two cases apart.
        if (file.exists().not()) return null
        try{
         return   file.readText()
        }catch (e:Exception){
            e.printStackTrace()
        }
        return null
    }
    fun isExternalStorageWritable(): Boolean {
        // Only the fully mounted state counts as writable; read-only media count as readable below
        // but not here.
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    fun isExternalStorageReadable(): Boolean {
        return Environment.getExternalStorageState() in
            setOf(Environment.MEDIA_MOUNTED, Environment.MEDIA_MOUNTED_READ_ONLY)
    }

    /**
     * 记录到SharedPreference中
     */
    fun createUUIDPref(context: Context): String {
        val uuid = uuid()
        val sharedPreferences = context.getSharedPreferences(SYSTEM_PREF, Context.MODE_PRIVATE)
        // commit = true writes synchronously, so the id is persisted before the method returns.
        sharedPreferences.edit(commit = true) {
            putString(UUID_FILENAME, uuid)
        }
        return uuid
    }

    fun checkUUIDPref(context: Context): String? {
        val sharedPreferences = context.getSharedPreferences(SYSTEM_PREF, Context.MODE_PRIVATE)
        // A missing key returns the empty-string default, not null, so callers must test for
        // emptiness.
        return sharedPreferences.getString(UUID_FILENAME, "")
    }


    /**
     * 创建一个文件，扫描到相册中
     */
    fun createUUIDFile(context: Context): String {
        val values = ContentValues()
        // Unlike the private file, the display name carries no package prefix. checkUUID looks
        // entries up by this exact name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, UUID_FILENAME)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*")
        // IS_PENDING = 1 keeps the entry hidden while it is being written. It is reset to 0 once
        // the bytes are in.
        values.put(MediaStore.Images.Media.IS_PENDING, 1)
        val resolver = context.contentResolver
        val collection = MediaStore.Images.Media.getContentUri(
            MediaStore.VOLUME_EXTERNAL_PRIMARY
        )
        val uuid = uuid()
        // If the insert fails, the fresh id is still returned without being stored, so the result
        // does not show whether it persisted.
        val uri = resolver.insert(collection, values) ?: return uuid
        try {
            val parcelFd = resolver.openFileDescriptor(uri, "w", null)
            val outputStream = FileOutputStream(parcelFd?.fileDescriptor)
            outputStream.write(uuid.encodeToByteArray())
            outputStream.close()
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            // The cleared values now carry only the pending flag, so this update publishes the
            // finished entry.
            resolver.update(uri, values, null, null)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            // Any failure after the insert is logged and the id is still returned; the entry may
            // then stay pending.
            e.printStackTrace()
        }
        return uuid
    }

    /**
     * 保证每个用户有且只有一个UUID
     */
    fun checkUUID(context: Context): String {
        // Reads back the id written by createUUIDFile. Rows whose display name equals the constant
        // are scanned, and the first one with non-empty content wins. If no row matches, or an
        // error occurs, the method returns the empty string.
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val filter = arrayOf(MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.ImageColumns._ID)
        val resolver = context.contentResolver

        var content: String = ""
        val query = resolver.query(
            collection,
            filter,
            "${MediaStore.Images.Media.DISPLAY_NAME}='${UUID_FILENAME}'",
            null,
            null
        )
        query?.let {
            try {
                while (query.moveToNext()) {
                    val idX: Int = query.getColumnIndex(MediaStore.Images.ImageColumns._ID)
                    val id: Int = query.getInt(idX)
                    // Each row's content URI is the collection URI with the row id appended, e.g.
                    // .../images/media/42.
                    val uri =
                        Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                            .appendPath(id.toString()).build().toString())
                    val parcelFd = resolver.openFileDescriptor(uri, "r", null)
                    content = FileInputStream(parcelFd?.fileDescriptor).inputStreamToString()
                    // Empty entries, such as one left by a failed write, are skipped and the next
                    // match is tried.
                    if (content.isNotEmpty()) break
                }
                query.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return content
    }

    private fun FileInputStream.inputStreamToString(): String {
        val outputStream = ByteArrayOutputStream()
        this.use {
            it.copyTo(outputStream)
        }
        // toString decodes with the platform default charset, which is UTF-8 on Android and so
        // matches encodeToByteArray in createUUIDFile.
        return outputStream.toString()
    }

    /**
     * 应用是否处于前台
     */
    fun isAppOnForeground(): Boolean {
        val activityManager = BaseApplication.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // Only the first process whose name equals the package name is examined. Foreground or
        // visible importance returns true; any other importance returns false.
        for (appProcess in activityManager.runningAppProcesses) {
            if (appProcess.processName == BaseApplication.context.packageName) {
                return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
            }
        }
        return false
    }

    /**
     * 获取当前运行的Activity
     */
    fun getTopActivityName(): String? {
        val activityManager = BaseApplication.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Asks for at most one task, the most recent, and reports its top activity's class name.
        // Returns null when no task comes back or the task has no top activity.
        val runningTaskInfo = activityManager.getRunningTasks(1)
        if (runningTaskInfo.size > 0) {
            val taskInfo = runningTaskInfo[0]
            return taskInfo.topActivity?.className
        }
        return null
    }


    /**
     * Returns true only when daily usage stats for the window from two years ago until now come
     * back non-null and non-empty.
     */
    private fun isSecurityPermissionOpen(context: Context): Boolean {
        val calendar = Calendar.getInstance()
        val end = calendar.timeInMillis
        calendar.add(Calendar.YEAR, -2)
        val start = calendar.timeInMillis

        val usageStatsManager: UsageStatsManager =
            context.applicationContext.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val queryUsageStats: MutableList<UsageStats>? = usageStatsManager.queryUsageStats(
            UsageStatsManager.INTERVAL_DAILY,
            start, end
        )
        return queryUsageStats != null && queryUsageStats.isNotEmpty()
    }

    fun versionCode(): Long = try {
        // From API 28 the long version code is read; older releases widen the int versionCode,
        // e.g. 12 becomes 12L.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            packageInfo().longVersionCode
        else packageInfo().versionCode.toLong()
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }

    fun versionName(): String = try {
        packageInfo().versionName
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    private fun packageInfo(): PackageInfo {
        return BaseApplication.context.packageManager.getPackageInfo(BaseApplication.context.packageName, 0)
    }


    /**
     * 查看该应用最大能分配的内存
     */
    fun showMemoryInfo(context: Context) {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val largeMemoryClass = manager.largeMemoryClass

        val memoryClass = manager.memoryClass
        val memoryInfo = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(memoryInfo)

        // Byte counts are divided by 1048576 to print MB, e.g. a 268435456-byte maximum heap logs
        // as 256.0. The two memory classes are already in MB.
        val MB = 1024 * 1024
        Log.i("thom", "largeMemoryClass = $largeMemoryClass")
        Log.i("thom", "memoryClass = $memoryClass")
        Log.i("thom", "runtime max = " + Runtime.getRuntime().maxMemory() * 1.0 / MB)
        Log.i("thom", "memoryInfo total = " + memoryInfo.totalMem * 1.0 / MB)
        Log.i("thom", "memoryInfo available = " + memoryInfo.availMem * 1.0 / MB)
        Log.i("thom", "runtime total = " + Runtime.getRuntime().totalMemory() * 1.0 / MB)
        Log.i("thom", "runtime free = " + Runtime.getRuntime().freeMemory() * 1.0 / MB)
    }


}
