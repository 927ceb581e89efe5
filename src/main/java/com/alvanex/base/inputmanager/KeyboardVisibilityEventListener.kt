/*
 * Callback that receives the new keyboard state each time it changes.
 */
package com.alvanex.base.inputmanager

interface KeyboardVisibilityEventListener {
	fun onVisibilityChanged(isOpen: Boolean)
}
