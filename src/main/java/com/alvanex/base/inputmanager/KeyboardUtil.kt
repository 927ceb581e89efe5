/*
 * Shows, hides or toggles the soft keyboard through InputMethodManager, and tests whether a touch
 * falls outside an EditText. Each keyboard call does nothing when the service is unavailable.
 */
package com.alvanex.base.inputmanager

import android.content.Context
import android.os.Handler
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtil {
	fun hideKeyboard(context: Context, view: View) {
		hideKeyboard(context, view.windowToken)
	}

	fun hideKeyboard(context: Context, windowToken: IBinder?) {
		val imm = context.getSystemService(InputMethodManager::class.java)
		imm?.run {
			if (windowToken != null) {
				this.hideSoftInputFromWindow(windowToken, 0)
			}
		}
	}

	fun showKeyboard(context: Context, view: View) {
		val imm = context.getSystemService(InputMethodManager::class.java)
		imm?.run {
			view.requestFocus()
			// Showing is delayed 100 ms after requestFocus. The no-argument Handler binds to the
			// calling thread's looper, so this must run on a looper thread.
			Handler().postDelayed({ this.showSoftInput(view, 0) }, 100)
		}
	}

	fun toggleKeyboard(view: View) {
		val imm = view.context.getSystemService(InputMethodManager::class.java)
		view.requestFocus()
		imm?.run {
			this.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY)
		}
	}

	fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
		if (v != null && v is EditText) {
			val l = intArrayOf(0, 0)
			v.getLocationInWindow(l)
			val left = l[0]
			val top = l[1]
			val bottom = top + v.height
			val right = left + v.width
			// True only when the touch is outside the view's window bounds. Because the
			// comparisons are strict, a touch exactly on an edge counts as outside. A null or
			// non-EditText view gives false.
			return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
		}
		return false
	}
}
