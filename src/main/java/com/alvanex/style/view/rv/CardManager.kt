/*
 * Stacks at most three adapter items in one place, centred horizontally and aligned to the top,
 * with no scrolling. Each layout pass scraps every child and rebuilds the stack from the adapter.
 * Depth comes only from scale and translationY, applied after layout, so all cards share the same
 * layout box.
 */
package com.alvanex.style.view.rv

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the first items of the list out as a stack of cards: item 0 on top, each later one drawn
 * behind it a little smaller and lower, at most MAX_SHOW_COUNT cards. Subclasses size each card's
 * content in setConstraint before it is measured.
 */
abstract class CardManager(context: Context) : RecyclerView.LayoutManager() {

    /**
     * Ten dp converted to pixels once, using the density of the context given at construction.
     */
    private val translationGap = TRANSLATION_GAP_DP * context.resources.displayMetrics.density

    abstract fun setConstraint(view: View)

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        // An empty adapter gives a count of 0, and the loop adds nothing.
        val count = minOf(itemCount, MAX_SHOW_COUNT)
        // Added from the bottom card up, so the top card is drawn last.
        for (level in count - 1 downTo 0) {
            val view = recycler.getViewForPosition(level)
            addView(view)
            // Must run before measuring, since the measure that follows reads the sizes the
            // subclass sets here.
            setConstraint(view)
            measureChildWithMargins(view, 0, 0)
            val cardWidth = getDecoratedMeasuredWidth(view)
            val cardHeight = getDecoratedMeasuredHeight(view)
            // Centres the card. A card wider than the list gets a negative left edge.
            val left = (width - cardWidth) / 2
            layoutDecoratedWithMargins(view, left, 0, left + cardWidth, cardHeight)
            // Example: level 2 gives scale 0.9 and an offset of 20 dp, so the rearmost card shows
            // below the others. Level 0 keeps full size and no offset.
            val scale = 1f - level * SCALE_GAP
            view.scaleX = scale
            view.scaleY = scale
            view.translationY = level * translationGap
        }
    }

    companion object {
        private const val MAX_SHOW_COUNT = 3
        private const val SCALE_GAP = 0.05f
        private const val TRANSLATION_GAP_DP = 10
    }
}
