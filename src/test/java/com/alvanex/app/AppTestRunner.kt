/*
 * Starts TestBackend and the Stripe routing once per JVM, then gives every test a fresh app
 * process inside Robolectric's sandbox. Touching the two objects in the constructor runs their
 * initializers before any sandbox exists. The backend package is kept out of the sandbox's class
 * loader, so the app's code and the test code share that one running server. Before each test,
 * static state that the previous app left behind is cleared through reflection on the sandbox
 * loader. Each sandbox is told to install the manifest's content providers before the Application
 * starts.
 */
package com.alvanex.app

import com.alvanex.stubs.backend.StripeApi
import com.alvanex.stubs.backend.TestBackend
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * Starts the app as Android does: the backend stand-in first (with Stripe's, routed below), then the manifest's content providers
 * (androidx.startup's InitializationProvider with the app's initializers) before the Application.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    /**
     * Kotlin objects initialize on first access, so reading them here starts the server and
     * installs the route on the host side, outside any sandbox; StripeRoute itself needs the
     * server started.
     */
    init {
        TestBackend.server
        StripeRoute
    }

    /**
     * Classes in the backend package are loaded by the parent loader, not the sandbox's
     * instrumenting loader, so the app sees the same server object and static state as the host;
     * otherwise the sandbox would load a second copy.
     */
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
        // The fields must come from the sandbox loader's classes, because the app's statics live
        // on those classes and not on host copies of the same names.
        val loader = sandbox.robolectricClassLoader
        fun field(type: String, name: String) =
            loader.loadClass(type).getDeclaredField(name).apply { isAccessible = true }
        // With sInstance null, AppInitializer builds a new instance with an empty record, so the
        // app's initializers run again for the new Application.
        field("androidx.startup.AppInitializer", "sInstance").set(null, null)
        val helper = loader.loadClass("androidx.sqlite.db.SupportSQLiteOpenHelper")
        val connection = loader.loadClass("androidx.sqlite.db.SupportSQLiteDatabase")
        for (database in listOf("com.alvanex.app.data.AppDatabase", "com.alvanex.base.data.common.CommonDatabase")) {
            val instance = field(database, "INSTANCE")
            // Only a database that was opened has an INSTANCE; an unopened one has no connection
            // or file to remove.
            instance.get(null)?.let { db ->
                // its file outlives the test, so it is deleted with the connection
                val open = db.javaClass.getMethod("getOpenHelper").invoke(db)
                // getWritableDatabase returns the open SupportSQLiteDatabase, and its getPath
                // names the file; the path is read before close().
                val file = helper.getMethod("getWritableDatabase").invoke(open)
                val path = connection.getMethod("getPath").invoke(file) as String
                db.javaClass.getMethod("close").invoke(db)
                // Removes the main file, then the WAL, shared-memory and rollback-journal files,
                // so the next test's Room starts from an empty database.
                for (suffix in listOf("", "-wal", "-shm", "-journal")) File(path + suffix).delete()
            }
            instance.set(null, null)
        }
        // ARouter keeps hasInit on both its facade and its inner class; both are reset so the next
        // init runs in full instead of returning early.
        for (router in listOf("com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter")) {
            field(router, "hasInit").set(null, false)
        }
        // super comes last, so all resets are done before the new test's Application is created.
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun getSandbox(method: FrameworkMethod): AndroidSandbox =
        super.getSandbox(method).also { sandbox ->
            val environment = sandbox.testEnvironment
            // The environment's class belongs to the sandbox loader, so the setter is found and
            // invoked by reflection, with a primitive boolean parameter.
            environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
                .invoke(environment, true)
        }
}

/**
 * Routes Stripe's API host to its stand-in on this machine, as a hosts entry would: the Stripe SDK
 * has no setting for its host (it opens https://api.stripe.com/... and casts the connection to
 * HttpsURLConnection), so connections to api.stripe.com go through the stand-in's CONNECT proxy on
 * localhost, and HTTPS trusts the stand-in's certificate for that name (and the usual CAs).
 * Every other host keeps the JVM's own proxy choice.
 */
private object StripeRoute {
    init {
        val stripe = TestBackend.server.stripe()
        // Saved before the replacement is installed, so every host other than Stripe's still goes
        // through the JVM's own selector.
        val usual = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> =
                if (uri.host.equals(StripeApi.HOST, ignoreCase = true)) listOf(Proxy(Proxy.Type.HTTP, stripe.proxy()))
                else usual.select(uri)

            // Failures are reported to the saved selector, including failures on the Stripe proxy.
            override fun connectFailed(uri: URI, sa: SocketAddress, e: IOException) = usual.connectFailed(uri, sa, e)
        })
        // This applies to every HttpsURLConnection created afterwards in the JVM, inside the
        // sandbox as well as on the host.
        HttpsURLConnection.setDefaultSSLSocketFactory(stripe.clientContext().socketFactory)
        // One call on the host side first: the JDK's TLS classes, first started from inside the
        // app's sandbox (with Robolectric's security provider installed), fail to initialize.
        (URL("https://${StripeApi.HOST}/v1/").openConnection() as HttpsURLConnection).run {
            // A publishable test key, sent as the Stripe SDK sends its key.
            setRequestProperty("Authorization", "Bearer pk_test_route")
            // A 404 for the bare /v1/ path proves the request crossed the proxy and the TLS
            // handshake; any other code throws IllegalStateException and stops the runner from
            // being built.
            check(responseCode == 404) { "Stripe's stand-in did not answer: $responseCode" }
            disconnect()
        }
    }
}
