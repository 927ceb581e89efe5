/*
 * Converts between px, dp and sp and reports screen sizes from the application context held by
 * ResourceApplication. The display is looked up afresh on each size query, but density is read
 * once when the object is first touched, so ResourceApplication.context must already be set by
 * then. Size queries return 0 when no window manager or display is available.
 */
package com.alvanex.style

import android.content.Context
import android.graphics.Point
import android.view.Display
import android.view.WindowManager

object DisplayUtil {
    private val display: Display?
        get() {
            val windowManager =
                ResourceApplication.context.getSystemService(Context.WINDOW_SERVICE) as
                    WindowManager?
            return windowManager?.defaultDisplay
        }

    /** 显示密度。 */
    val density: Float =
        ResourceApplication.context.resources.displayMetrics.density

    fun getScreenWidth(): Int {
        val display = display
        if (display != null) {
            val point: Point = Point()
            display.getSize(point)
            return point.x
        }
        return 0
    }

    /**
     * getScreenWidth() read as a property.
     */
    val screenWidth: Int
        @JvmName("screenWidth") get() = getScreenWidth()

    /**
     * getScreenHeight() read as a property.
     */
    val screenHeight: Int
        @JvmName("screenHeight") get() = getScreenHeight()

    fun getScreenHeight(): Int {
        val display = display
        if (display != null) {
            val point: Point = Point()
            display.getSize(point)
            return point.y
        }
        return 0
    }

    /**
     * Subtracts the status bar height and a fixed 50 dp toolbar from the screen height; the status
     * bar counts as 0 if the platform exposes no such dimension. At 480 dpi, a 2160 px screen with
     * a 72 px status bar gives 2160 - 72 - 150 = 1938.
     */
    fun getContentHeight(): Int {
        var statusBarHeight = 0
        val resources = ResourceApplication.context.resources
        val statusBarHeightId: Int =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        if (statusBarHeightId > 0) {
            statusBarHeight = resources.getDimensionPixelOffset(statusBarHeightId)
        }

        val toolbarHeight = dp2Px(50f).toInt()
        return getScreenHeight() - statusBarHeight - toolbarHeight
    }

    /**
     * Scale is densityDpi / 160, so at 480 dpi 90 px becomes 30 dp.
     */
    fun px2Dp(pxValue: Float): Float {
        val scale =
            ResourceApplication.context.resources.displayMetrics.densityDpi / 160f
        return pxValue / scale
    }

    fun dp2Px(dp: Float): Float {
        val scale =
            ResourceApplication.context.resources.displayMetrics.densityDpi / 160f
        return dp * scale
    }

    /**
     * The Offset variants truncate toward zero rather than round.
     */
    fun px2DpOffset(pxValue: Float): Int {
        return px2Dp(pxValue).toInt()
    }

    fun dp2PxOffset(dp: Float): Int {
        return dp2Px(dp).toInt()
    }

    /**
     * scaledDensity includes the user's font scale, and adding 0.5 before truncating rounds
     * positive values to the nearest pixel.
     */
    fun sp2Px(context: Context, sp: Float): Int {
        val scale = context.getResources().displayMetrics.scaledDensity
        return (sp * scale + 0.5f).toInt()
    }
}
