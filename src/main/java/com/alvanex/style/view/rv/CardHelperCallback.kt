/*
 * Sets up ItemTouchHelper so that only the card at adapter position 0 can be swiped, never
 * dragged, and fades it by how far it has moved. ItemTouchHelper calls getMovementFlags to decide
 * what a touch may do and onChildDraw on each frame of the swipe. It calls onSwiped once the card
 * passes the swipe threshold, and clearView when the gesture ends, where the alpha is restored.
 */
package com.alvanex.style.view.rv

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the top card of a CardManager stack (adapter position 0) be swiped away left or right. The
 * card fades as it moves off; the listener hears of the swipe and removes the card.
 */
class CardHelperCallback : ItemTouchHelper.Callback() {

    interface OnItemTouchCallbackListener {
        fun onSwiped(position: Int, direction: Int)
    }

    private var listener: OnItemTouchCallbackListener? = null

    fun setListener(listener: OnItemTouchCallbackListener?) {
        this.listener = listener
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Cards behind the top one get no swipe directions, so touches on them start no gesture.
        val swipeFlags = if (viewHolder.adapterPosition == 0) {
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            0
        }
        return makeMovementFlags(0, swipeFlags)
    }

    /**
     * No drag flags are given, so no reordering is offered; returning false declines one in any
     * case.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Only reports the swipe; taking the item out of the adapter is left to the listener.
        listener?.onSwiped(viewHolder.adapterPosition, direction)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            val width = viewHolder.itemView.width
            if (width > 0) {
                // Example: a card 400 px wide moved 100 px either way gets alpha 1 − 0.25 = 0.75.
                // At 400 px or more the coerce caps the ratio at 1, so alpha stays at 0. The width
                // check avoids dividing by zero before the card has been laid out.
                viewHolder.itemView.alpha = 1f - (Math.abs(dX) / width).coerceAtMost(1f)
            }
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Holders are recycled, so without this reset a reused view would keep the faded alpha.
        viewHolder.itemView.alpha = 1f
    }
}
