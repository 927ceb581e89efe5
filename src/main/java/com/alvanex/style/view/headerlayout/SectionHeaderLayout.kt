/*
 * Pins a copy of the current section header over a list and slides it up as the next header row
 * arrives. attachTo adds a scroll listener to the RecyclerView and builds a SectionHeaderManager
 * over its adapter. On every scroll the listener calls checkFirstVisiblePos, which calls the
 * manager back only when the first fully visible row has changed, and then re-applies the
 * translation. The manager in turn calls addHeaderView or removeHeaderView through
 * HeaderViewManager, so headerView and nextHeaderPos are state written by those calls and read by
 * translateHeaderView.
 */
package com.alvanex.style.view.headerlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps a copy of a section header row pinned at its top while the attached list scrolls past that
 * row. The list's adapter must be a SectionAdapter and its layout manager a LinearLayoutManager;
 * SectionHeaderManager decides when a header is shown, this layout holds it as its last child.
 */
class SectionHeaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), HeaderViewManager {

    private var recyclerView: RecyclerView? = null
    private var headerManager: SectionHeaderManager? = null
    private var headerView: View? = null
    /**
     * Adapter position of the header row that follows the pinned one. It is set by addHeaderView
     * and reset to NO_POSITION by removeHeaderView.
     */
    private var nextHeaderPos = RecyclerView.NO_POSITION
    /**
     * Starts at NO_POSITION, so the first check after attachTo that finds a row always counts as a
     * change and asks the manager.
     */
    private var lastFirstVisiblePos = RecyclerView.NO_POSITION

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            headerManager?.checkFirstVisiblePos()
            // Reads the field that the manager set through addHeaderView. It runs on every scroll
            // step, even when the first row stayed the same, so the push-up follows the finger
            // pixel by pixel.
            translateHeaderView(nextHeaderPos)
        }
    }

    /**
     * Follows recyclerView from now on; attaching again, as after a new adapter, replaces the
     * earlier list and drops its header.
     */
    fun attachTo(recyclerView: RecyclerView) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        removeHeaderView()
        lastFirstVisiblePos = RecyclerView.NO_POSITION
        this.recyclerView = recyclerView
        // The cast throws when the list has no adapter yet or its adapter is not a SectionAdapter,
        // so the adapter must be set before attaching.
        headerManager = SectionHeaderManager(this, recyclerView.adapter as SectionAdapter<*>)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun getFirstVisiblePos(): Int {
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        // A row partly scrolled under the top edge does not yet count. A missing or non-linear
        // layout manager gives NO_POSITION.
        return layoutManager?.findFirstCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION
    }

    override fun getHeaderViewParent(): ViewGroup = this

    override fun addHeaderView(headerView: View, nextHeaderPos: Int) {
        removeHeaderView()
        // Added last, so it draws over the earlier children of this FrameLayout.
        addView(headerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        this.headerView = headerView
        this.nextHeaderPos = nextHeaderPos
        translateHeaderView(nextHeaderPos)
    }

    override fun removeHeaderView() {
        headerView?.let { removeView(it) }
        headerView = null
        nextHeaderPos = RecyclerView.NO_POSITION
    }

    /**
     * The next row, when it is a header row too, pushes the pinned header up as it reaches it.
     */
    override fun translateHeaderView(nextHeaderPos: Int) {
        val header = headerView ?: return
        val holder = recyclerView?.findViewHolderForAdapterPosition(nextHeaderPos)
        header.translationY = if (holder is SectionHeaderHolder) {
            // Example: with a 48 px header and the next header row's top at 30 px, min(0, 30 − 48)
            // = −18, so the pinned copy moves 18 px up. With the row's top at 60 px the result is
            // 0 and the header stays put.
            minOf(0, holder.itemView.top - header.height).toFloat()
        } else {
            0f
        }
    }

    /**
     * Asks the manager again only when the first fully visible row has changed.
     */
    override fun checkFirstVisiblePos() {
        val firstVisiblePos = getFirstVisiblePos()
        if (firstVisiblePos != lastFirstVisiblePos) {
            lastFirstVisiblePos = firstVisiblePos
            headerManager?.checkIsHeaderViewChanged()
        }
    }
}
