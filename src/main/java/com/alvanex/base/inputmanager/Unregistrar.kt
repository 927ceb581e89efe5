/*
 * Handle that undoes one registration, such as a layout listener.
 */
package com.alvanex.base.inputmanager

interface Unregistrar {
	fun unregister()
}
