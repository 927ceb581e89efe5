/*
 * Decides from the first visible position whether the floating header is shown, replaced or
 * removed. checkIsHeaderViewChanged looks up the registered holder for that position's view type.
 * A header holder makes it create, bind and add a fresh header view, passing the next position so
 * the parent can shift it. headerPosition remembers the last header row, so scrolling back above
 * it removes the header.
 */
package com.alvanex.style.view.headerlayout

class SectionHeaderManager(
    var headerViewManager: HeaderViewManager,
    private val adapter: SectionAdapter<*>
) {

    /**
     * sectionPosition
     */
    private var headerPosition: Int = -1
    private var topSectionHolder: SectionHolder? = null

    fun checkIsHeaderViewChanged() {
        val firstCompletelyVisibleItemPos = headerViewManager.getFirstVisiblePos()
        // An out-of-range position, such as -1 with an empty adapter, clears the holder so the
        // removal below goes through.
        if (!checkIndex(firstCompletelyVisibleItemPos, adapter.itemCount)) {
            topSectionHolder = null
            removeHeaderView()
            return
        }

        val sectionType = adapter.getItemViewType(firstCompletelyVisibleItemPos)
        topSectionHolder = adapter.getItemHolder(sectionType)
        when {
            topSectionHolder is SectionHeaderHolder -> {
                headerPosition = firstCompletelyVisibleItemPos
                val header = adapter.onCreateHeaderViewHolder(sectionType, headerViewManager.getHeaderViewParent())
                adapter.onBindHeaderViewHolder(header, firstCompletelyVisibleItemPos)
                header?.let {
                    headerViewManager.addHeaderView(it.itemView, firstCompletelyVisibleItemPos + 1)
                }
            }
            // For example, a header at 5 with position 3 now first: the holder here is not a
            // header one, so removal runs.
            firstCompletelyVisibleItemPos < headerPosition -> removeHeaderView()
            else -> { }
        }
    }

    fun checkFirstVisiblePos() {
        headerViewManager.checkFirstVisiblePos()
    }

    private fun checkIndex(index: Int, itemCount: Int): Boolean {
        return index >= 0 && itemCount > index
    }

    private fun updateHeaderView(sectionType: Short) {

    }

    private fun addHeaderView() {

    }

    private fun removeHeaderView() {
        if (topSectionHolder !is SectionHeaderHolder) {
            headerViewManager.removeHeaderView()
        }
    }
}
