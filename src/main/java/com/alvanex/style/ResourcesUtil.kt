/*
 * Looks up colours, dimensions, strings, fonts and drawables by id or by name. Most lookups go
 * through ResourceApplication.resources, so results follow the saved language. Name lookups
 * resolve an identifier in the app package first and return "" or null when it is 0, which is how
 * Android reports an unknown name. Overloads given a Context use that context's theme instead.
 */
package com.alvanex.style

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

object ResourcesUtil {

    /**
     * Below API 26 no font is loaded and null is returned.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun getFont(id: Int): Typeface? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ResourceApplication.resources.getFont(id)
        } else {
            null
        }
    }

    @ColorInt
    fun getColor(@ColorRes id: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ResourceApplication.resources.getColor(id, null)
        } else {
            ResourceApplication.resources.getColor(id)
        }
    }

    @ColorInt
    fun getColor(@ColorRes id: Int, context: Context?): Int {
        return if (context != null) {
            ResourcesCompat.getColor(context.resources, id, context.theme)
        } else {
            getColor(id)
        }
    }

    @ColorInt
    fun getColorWithAlpha(alpha: Float, @ColorRes id: Int): Int {
        var colorAlphaInt = (alpha * 255).toInt()
        colorAlphaInt = Math.min(255, colorAlphaInt)
        colorAlphaInt = Math.max(0, colorAlphaInt)
        return (colorAlphaInt shl 24) + (getColor(id) and 0xFFFFFF)
    }

    /**
     * Offset truncates the scaled value, while getDimenPixelSize below rounds and keeps any
     * non-zero size at least one pixel.
     */
    fun getDimenPixelOffset(@DimenRes id: Int): Int {
        return ResourceApplication.resources.getDimensionPixelOffset(id)
    }

    fun getDimenPixelSize(@DimenRes id: Int): Int {
        return ResourceApplication.resources.getDimensionPixelSize(id)
    }

    fun getString(@StringRes id: Int): String {
        return ResourceApplication.resources.getString(id)
    }

    /**
     * A format string that does not match its arguments throws here. The three-argument overload
     * instead catches the failure and returns the raw string.
     */
    fun getString(@StringRes id: Int, param: Any): String {
        return getString(id).format(param)
    }

    fun getString(@StringRes id: Int, param1: Any, param2: Any): String {
        return getString(id).format(param1, param2)
    }

    fun getString(@StringRes id: Int, param1: Any, param2: Any, param3: Any): String = try {
        getString(id).format(param1, param2, param3)
    } catch (e: Exception) {
        getString(id)
    }

    /**
     * Resolves a string by resource name in the app package; getIdentifier returns 0 for an
     * unknown name, which yields "".
     */
    fun getString(name: String): String {
        val id = ResourceApplication.resources.getIdentifier(
            name,
            "string",
            ResourceApplication.context.packageName
        )
        return if (id != 0) getString(id) else ""
    }

    fun getString(name: String, param1: Any, param2: Any): String {
        val id = ResourceApplication.resources.getIdentifier(
            name,
            "string",
            ResourceApplication.context.packageName
        )
        return if (id != 0) getString(id, param1, param2) else ""
    }

    /**
     * With a context, the themed compat lookup runs first, and if it yields null the application
     * resources are used instead.
     */
    fun getDrawable(@DrawableRes id: Int, context: Context? = null): Drawable {
        return if (context != null) {
            var drawable = ResourcesCompat.getDrawable(context.resources, id, context.theme)
            if (drawable == null) {
                drawable = ResourceApplication.resources.getDrawable(id, null)
            }
            drawable
        } else {
            ResourceApplication.resources.getDrawable(id, null)
        }
    }

    /**
     * Returns null instead of throwing when the name matches no drawable.
     */
    fun getDrawable(resName: String, context: Context? = null): Drawable? {
        val resId = getDrawableId(resName)
        return if (resId == 0) {
            null
        } else {
            getDrawable(resId, context)
        }
    }

    fun getDrawableId(resName: String): Int {
        return ResourceApplication.resources.getIdentifier(
            resName,
            "drawable",
            ResourceApplication.context.packageName
        )
    }
}
