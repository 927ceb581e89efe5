/*
 * Keeps one shared scrollDepth for analytics, computed as scroll offset divided by a display
 * height and truncated to two decimals. A RecyclerView listener recomputes it when a drag or fling
 * comes to rest, and resumeScrollDepth recomputes it on demand. A NestedScrollView listener
 * recomputes it on every scroll change. Installing either listener resets the depth to 0.
 */
package com.alvanex.base.analytics

import android.util.Log

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvanex.style.DisplayUtil

import java.math.RoundingMode
import java.text.DecimalFormat

object ScrollDepthFacade {

    var scrollDepth: Double = 0.0
    /**
     * FLOOR truncates instead of rounding, so 1.5479 formats as 1.54.
     */
    val decimalFormat = DecimalFormat("0.##").apply {
        roundingMode = RoundingMode.FLOOR
    }

    fun computeScrollDepth(recyclerView: RecyclerView?) {
        if (recyclerView == null) return
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            var isDragging = true

            init {
                scrollDepth = 0.0
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                    || recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING
                ) isDragging = true
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isDragging) {
                    isDragging = false
                    calcScrollDepth(recyclerView)
                }
            }
        })
    }

    /**
     * 根据列表当前的滚动位置重新计算滚动深度
     */
    fun resumeScrollDepth(recyclerView: RecyclerView?) = calcScrollDepth(recyclerView)

    private fun calcScrollDepth(recyclerView: RecyclerView?) {
        // A null list or a non-linear layout manager leaves the previous depth in place.
        if (recyclerView == null || recyclerView.layoutManager !is LinearLayoutManager) return
        val contentHeight = DisplayUtil.getContentHeight()
        val scrollOffset = recyclerView.computeVerticalScrollOffset()
        // For example, offset 1234 over height 800 is 1.5425, which formats as "1.54" and parses
        // back to 1.54. Parsing with the same format reads back whatever decimal separator the
        // locale wrote.
        scrollDepth =
            decimalFormat.parse(decimalFormat.format(scrollOffset / contentHeight.toFloat())).toDouble()
    }

    fun computeScrollDepth(scrollView: NestedScrollView?) {
        if (scrollView == null) return
        // This setter replaces any scroll-change listener already set on the view.
        scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            // Captured once when the listener is created, unlike the RecyclerView path, which
            // calls DisplayUtil.getContentHeight() on each calculation.
            val screenHeight = DisplayUtil.getScreenHeight()
            // Declared before init, so it already exists when init sets FLOOR on it.
            val decimalFormat = DecimalFormat("0.##")

            init {
                scrollDepth = 0.0
                decimalFormat.roundingMode = RoundingMode.FLOOR
            }

            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                Log.i("ScrollDepth", "oldScrollY = $oldScrollY scrollY = $scrollY")
                scrollDepth =
                    decimalFormat.parse(decimalFormat.format(scrollY / screenHeight.toFloat())).toDouble()
            }
        })
    }
}
