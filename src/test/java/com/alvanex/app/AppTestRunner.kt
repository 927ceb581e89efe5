package com.alvanex.app

import com.alvanex.stubs.backend.TestBackend
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import java.io.File
import java.lang.reflect.Method

/**
 * Starts the app as Android does: the backend stand-in first, then the manifest's content providers
 * (androidx.startup's InitializationProvider with the app's initializers) before the Application.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        TestBackend.server
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("com.alvanex.stubs.backend")
            .build()

    /**
     * Each test runs on a fresh device: the process-wide singletons that the earlier test's app set
     * (androidx.startup's record of run initializers, the Room databases and their files, ARouter's
     * one-time init) are dropped before this test's Application starts.
     */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val loader = sandbox.robolectricClassLoader
        fun field(type: String, name: String) =
            loader.loadClass(type).getDeclaredField(name).apply { isAccessible = true }
        field("androidx.startup.AppInitializer", "sInstance").set(null, null)
        val helper = loader.loadClass("androidx.sqlite.db.SupportSQLiteOpenHelper")
        val connection = loader.loadClass("androidx.sqlite.db.SupportSQLiteDatabase")
        for (database in listOf("com.alvanex.app.data.AppDatabase", "com.alvanex.base.data.common.CommonDatabase")) {
            val instance = field(database, "INSTANCE")
            instance.get(null)?.let { db ->
                // its file outlives the test, so it is deleted with the connection
                val open = db.javaClass.getMethod("getOpenHelper").invoke(db)
                val file = helper.getMethod("getWritableDatabase").invoke(open)
                val path = connection.getMethod("getPath").invoke(file) as String
                db.javaClass.getMethod("close").invoke(db)
                for (suffix in listOf("", "-wal", "-shm", "-journal")) File(path + suffix).delete()
            }
            instance.set(null, null)
        }
        for (router in listOf("com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter")) {
            field(router, "hasInit").set(null, false)
        }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun getSandbox(method: FrameworkMethod): AndroidSandbox =
        super.getSandbox(method).also { sandbox ->
            val environment = sandbox.testEnvironment
            environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
                .invoke(environment, true)
        }
}
