/*
 * Resizes the first child of the activity's content frame so it stays above the soft keyboard.
 * assistActivity creates an instance, and its constructor adds a global-layout listener to that
 * child. On each layout pass, possiblyResizeChildOfContent compares the visible window height with
 * the last one recorded in usableHeightPrevious. When the height has changed, it sets the child's
 * FrameLayout height and requests a new layout.
 */
package com.alvanex.base.inputmanager

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

class AndroidBug5497Workaround private constructor(activity: Activity) {
	private val mChildOfContent: View?
	private var usableHeightPrevious: Int = 0
	private val frameLayoutParams: FrameLayout.LayoutParams

	companion object {
		fun assistActivity(activity: Activity) {
			AndroidBug5497Workaround(activity)
		}
	}

	init {
		val content: FrameLayout = activity.findViewById(android.R.id.content) as FrameLayout
		mChildOfContent = content.getChildAt(0)

		mChildOfContent?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
			override fun onGlobalLayout() {
				possiblyResizeChildOfContent()
			}
		})

		// The child's layoutParams must be FrameLayout.LayoutParams, and a missing child also
		// makes this cast fail.
		frameLayoutParams = this.mChildOfContent?.layoutParams as FrameLayout.LayoutParams
	}

	private fun possiblyResizeChildOfContent() {
		val usableHeightNow: Int = computeUsableHeight()
		if (usableHeightNow != this.usableHeightPrevious) {
			mChildOfContent?.rootView?.height?.let {
				val heightDifference = it - usableHeightNow
				// a difference above a quarter of the screen means the keyboard is shown
				if (heightDifference > it / 4) {
					// This works out to usableHeightNow. For example, with a root of 2000 and a
					// usable height of 1200, the difference is 800, which is above 500, so the
					// height becomes 1200.
					this.frameLayoutParams.height = it - heightDifference
				} else {
					this.frameLayoutParams.height = it
				}
				mChildOfContent?.requestLayout()
				usableHeightPrevious = usableHeightNow
			}
		}
	}

	private fun computeUsableHeight(): Int {
		val r = Rect()
		mChildOfContent?.getWindowVisibleDisplayFrame(r)
		// If there is no child, the Rect stays empty and this returns 0.
		return r.bottom - r.top
	}
}
