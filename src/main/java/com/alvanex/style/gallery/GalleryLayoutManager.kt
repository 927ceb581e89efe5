package com.alvanex.style.gallery

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A gallery: a LinearLayoutManager that keeps one item centred (snapping to the nearest one) and
 * lets an ItemTransformer shape every shown item by how far it is from the centre.
 * LinearLayoutManager keeps no context, so none is passed to it.
 */
class GalleryLayoutManager(orientation: Int) : LinearLayoutManager(null, orientation, false) {

    interface ItemTransformer {
        /**
         * @param ratio the item's offset from the centre in item sizes, from -1 to 1; 0 when centred
         * @param itemPositionToCenterDistance that offset in px, negative before the centre
         */
        fun transformItem(
            layoutManager: GalleryLayoutManager,
            item: View,
            ratio: Float,
            itemPositionToCenterDistance: Int
        )
    }

    private var itemTransformer: ItemTransformer? = null

    /**
     * The position to bring to the centre at the first layout, or NO_POSITION once it is there.
     */
    private var centerPosition = RecyclerView.NO_POSITION

    /**
     * Sets this as the layout manager of recyclerView, with selectedPosition centred at the first
     * layout.
     */
    fun attach(recyclerView: RecyclerView, selectedPosition: Int) {
        recyclerView.layoutManager = this
        // A list bound again already has the snap helper of its last gallery.
        recyclerView.onFlingListener = null
        LinearSnapHelper().attachToRecyclerView(recyclerView)
        centerPosition = selectedPosition
        scrollToPosition(selectedPosition)
    }

    fun setItemTransformer(itemTransformer: ItemTransformer?) {
        this.itemTransformer = itemTransformer
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val position = centerPosition
        if (position != RecyclerView.NO_POSITION) {
            val view = findViewByPosition(position)
            if (view != null) {
                centerPosition = RecyclerView.NO_POSITION
                val offset = if (orientation == HORIZONTAL) {
                    (width - getDecoratedMeasuredWidth(view)) / 2
                } else {
                    (height - getDecoratedMeasuredHeight(view)) / 2
                }
                // Lays out again with the item centred; the transform follows that layout.
                scrollToPositionWithOffset(position, offset)
                return
            }
        }
        transformItems()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        transformItems()
        return scrolled
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        transformItems()
        return scrolled
    }

    private fun transformItems() {
        val transformer = itemTransformer ?: return
        val center = if (orientation == HORIZONTAL) width / 2 else height / 2
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childCenter: Int
            val size: Int
            if (orientation == HORIZONTAL) {
                childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
                size = child.width
            } else {
                childCenter = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2
                size = child.height
            }
            val distance = childCenter - center
            val ratio = if (size > 0) (distance.toFloat() / size).coerceIn(-1f, 1f) else 0f
            transformer.transformItem(this, child, ratio, distance)
        }
    }
}
