package com.alvanex.app

import com.alvanex.stubs.backend.TestBackend
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration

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

    override fun getSandbox(method: FrameworkMethod): AndroidSandbox =
        super.getSandbox(method).also { sandbox ->
            val environment = sandbox.testEnvironment
            environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
                .invoke(environment, true)
        }
}
