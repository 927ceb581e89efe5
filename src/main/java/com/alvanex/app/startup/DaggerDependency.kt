/*
 * Empty marker type that the Dagger startup initializer returns as its result.
 */
package com.alvanex.app.startup

class DaggerDependency
