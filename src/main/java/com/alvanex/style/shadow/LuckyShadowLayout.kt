/*
 * Turns the shadow layout's shadow into an oval and opens its protected shadow switch and rebuild
 * to callers.
 */
package com.alvanex.style.shadow

import android.content.Context
import android.util.AttributeSet

/**
 * Holds one lucky-menu bubble and casts an oval shadow around it. The shadow can be switched off,
 * for a selected bubble, and comes back with setShowShadow(true); invalidateShadow redraws it.
 */
class LuckyShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShadowLayout(context, attrs, defStyleAttr) {

    override val ovalShadow = true

    fun setShowShadow(show: Boolean) {
        // Only stores the flag; the shadow changes on the next buildShadow, from invalidateShadow
        // or a size change.
        shadowShown = show
    }

    fun invalidateShadow() {
        buildShadow()
    }
}
