/*
 * Runs LinearLayoutManager's normal layout, then makes a second pass over every adapter position
 * that sums item heights plus vertical margins into totalHeight. Rows already on screen are read
 * as laid out. The rest are fetched from the recycler, measured and recycled straight back without
 * being added.
 */
package com.alvanex.style.view.rv

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical LinearLayoutManager that also measures every item of the list, shown or not, and
 * keeps the sum of their heights in totalHeight after each layout.
 */
class LinearHeightLayoutManager(context: Context) : LinearLayoutManager(context) {

    var totalHeight = 0
        private set

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // Pre-layout passes run during item animations; only the final pass updates totalHeight.
        if (state.isPreLayout) return
        var height = 0
        // The cost grows with the whole item count on every layout, not only with the visible
        // rows.
        for (position in 0 until state.itemCount) {
            val shown = findViewByPosition(position)
            if (shown != null) {
                // Example: three rows of 100 px, each with 8 px top and bottom margins, sum to 3 ×
                // 116 = 348.
                height += getDecoratedMeasuredHeight(shown) + marginsOf(shown)
            } else {
                val view = recycler.getViewForPosition(position)
                measureChildWithMargins(view, 0, 0)
                height += getDecoratedMeasuredHeight(view) + marginsOf(view)
                recycler.recycleView(view)
            }
        }
        totalHeight = height
    }

    private fun marginsOf(view: View): Int {
        val params = view.layoutParams as RecyclerView.LayoutParams
        return params.topMargin + params.bottomMargin
    }
}
