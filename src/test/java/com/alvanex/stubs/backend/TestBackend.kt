package com.alvanex.stubs.backend

/**
 * The one backend stand-in of a test run, on a free port of this machine, with the app's API and
 * Maps web URLs pointed at it. Its package is kept out of Robolectric's sandbox (AppTestRunner), so
 * the runner and the tests see the same instance.
 */
object TestBackend {
    val server: Backend by lazy {
        Backend().start(0).also {
            System.setProperty("alvanex.api.url", it.url())
            System.setProperty("alvanex.maps.url", it.url())
        }
    }
}
