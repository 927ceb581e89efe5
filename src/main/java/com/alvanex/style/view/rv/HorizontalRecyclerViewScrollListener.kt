/*
 * Acts when a horizontal list stops scrolling. It picks the attached child whose horizontal
 * midpoint is closest to the list's midpoint and passes that child's adapter position to the
 * listener. Only the change to idle counts, so the listener hears once per stop and not during a
 * drag or settle.
 */
package com.alvanex.style.view.rv

import androidx.recyclerview.widget.RecyclerView

/**
 * Reports, each time a horizontal list comes to rest, the adapter position of the item that
 * covers the list's horizontal centre (or lies nearest to it).
 */
class HorizontalRecyclerViewScrollListener(
    private val listener: OnItemCoverListener
) : RecyclerView.OnScrollListener() {

    interface OnItemCoverListener {
        fun onItemCover(position: Int)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val center = recyclerView.width / 2
        var covering: Int = RecyclerView.NO_POSITION
        // The strict less-than below keeps the earlier child, in child order, when two children
        // lie at the same distance.
        var distance = Int.MAX_VALUE
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val childDistance = Math.abs((child.left + child.right) / 2 - center)
            if (childDistance < distance) {
                distance = childDistance
                covering = recyclerView.getChildAdapterPosition(child)
            }
        }
        // Nothing is reported when the list has no children, or when the nearest child has no
        // adapter position.
        if (covering != RecyclerView.NO_POSITION) {
            listener.onItemCover(covering)
        }
    }
}
