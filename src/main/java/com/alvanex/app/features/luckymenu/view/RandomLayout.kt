/*
 * Places child views inside a `RelativeLayout` at scattered positions, so that each new child
 * avoids the views already in `randomViewList`. There are two strategies. One walks candidate
 * points precomputed by `initXY` and sorted by distance from the centre, so `initXY` must run
 * after this layout is measured. The other tries up to 300 fresh random points. Both do their work
 * in `post`, after measuring the child. If no point passes the checks, the child is not added.
 * Clicks on placed children reach the listener only while `isItemClickable` is true.
 */
package com.alvanex.app.features.luckymenu.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.alvanex.app.features.luckymenu.data.LuckyCoordinate
import com.alvanex.base.model.Food
import java.util.Random
import kotlin.math.abs
import kotlin.math.sqrt

class RandomLayout : RelativeLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Views counted as obstacles for placement. This can differ from the actual children.
     */
    var randomViewList = mutableListOf<View>()
    private var onRandomItemClickListener: OnRandomItemClickListener? = null
    private var listIndex = mutableListOf<LuckyCoordinate>()
    var isItemClickable = true

    fun initXY() {
        listIndex.clear()
        createCoordinate()
    }

    fun addViewAtRandomXY(childView: View?, food: Food) {
        if (childView == null) return
        // A measure spec of 0 means UNSPECIFIED, so the child gets its natural size before it is
        // attached.
        childView.measure(0, 0)
        post(Runnable {
            // Removes the child from the obstacles first, so that re-placing it does not collide
            // with its own old position.
            randomViewList.remove(childView)
            val childW = childView.measuredWidth
            val childH = childView.measuredHeight
            for (data in listIndex) {

                val selfW = measuredWidth
                val selfH = measuredHeight
                val xy = intArrayOf(0, 0)
                xy[0] = data.pointX
                xy[1] = data.pointY
                // The first view takes the candidate nearest the centre with no bounds check.
                if (randomViewList.size == 0) {

                    addViewAndSetXY(childView, xy[0], xy[1], food)
                    break
                } else {
                    // The child must fit a full width to each side of x, and a full height plus a
                    // 100 px margin above and below y.
                    if(xy[0]+childW<=selfW && xy[0]-childW >=0 && xy[1]+childH <= selfH-100 && xy[1]-childH-100 >= 0){

                        var isError = false
                        for (view in randomViewList) {
                            val viewX = view.x.toInt()
                            val viewY = view.y.toInt()
                            val viewW = view.measuredWidth
                            val viewH = view.measuredHeight
                            val viewRect = Rect(viewX, viewY, viewX + viewW, viewY + viewH)
                            val childRect = Rect(xy[0], xy[1], xy[0] + childW, xy[1] + childH)

                            // The distance is measured between top-left corners and must reach 80
                            // plus the two half-widths. For two views 100 px wide, the corners
                            // must be at least 180 px apart.
                            if (Rect.intersects(
                                    viewRect,
                                    childRect
                                ) || sqrt(((data.pointX - viewX) * (data.pointX - viewX) + (data.pointY - viewY) * (data.pointY - viewY)).toDouble()) < 80 + viewW / 2 + childW / 2
                            ) {
                                isError = true
                                break

                            }
                        }
                        if (!isError) {
                            addViewAndSetXY(childView, xy[0], xy[1], food)
                            break
                        }
                    }
                    continue
                }


            }
        })
    }

    fun addViewAtFreshRandomXY(childView: View?, food: Food) {
        if (childView == null) return
        childView.measure(0, 0)
        post(Runnable {
            randomViewList.remove(childView)
            val childW = childView.measuredWidth
            val childH = childView.measuredHeight
            // Gives up silently after 300 rejected points.
            for (data in 0..299) {

                val xy = createXY(childH, childW)
                //在padding范围内生成随机xy，并且xy+child宽高<=parent宽高
                if (randomViewList.size == 0) {

                    addViewAndSetXY(childView, xy[0], xy[1], food)
                    break
                } else {

                    var isError = false
                    for (view in randomViewList) {
                        val viewX = view.x.toInt()
                        val viewY = view.y.toInt()
                        val viewW = view.measuredWidth
                        val viewH = view.measuredHeight
                        val viewRect = Rect(viewX, viewY, viewX + viewW, viewY + viewH)
                        val childRect = Rect(xy[0], xy[1], xy[0] + childW, xy[1] + childH)

                        // Same test as `addViewAtRandomXY`, but with a 20 px gap instead of 80.
                        if (Rect.intersects(
                                viewRect,
                                childRect
                            ) || sqrt(((xy[0] - viewX) * (xy[0] - viewX) + (xy[1] - viewY) * (xy[1] - viewY)).toDouble()) < 20 + viewW / 2 + childW / 2
                        ) {
                            isError = true
                            break

                        }
                    }
                    if (!isError) {
                        addViewAndSetXY(childView, xy[0], xy[1], food)
                        break
                    }
                    continue
                }
            }

        })
    }

    /**
     * Fades the view in from alpha 0.1 to 1 over 500 ms. Removing it first lets a view already in
     * this layout be moved without being added twice. The listener and `isItemClickable` are read
     * when the click happens, not at placement.
     */
    fun addViewAndSetXY(view: View, x: Int, y: Int, t: Food) {
        val animator = ObjectAnimator.ofFloat(view, "alpha", 0.1f, 1f)
        animator.duration = 500
        animator.start()
        removeView(view)
        addView(view)
        randomViewList.add(view)
        view.x = x.toFloat()
        view.y = y.toFloat()
        view.setOnClickListener { v ->
                if (onRandomItemClickListener != null && isItemClickable) {
                    onRandomItemClickListener!!.onRandomItemClick(v, t)
                }

        }
    }
    fun addViewToRandomList(view: View){
        randomViewList.add(view)
    }
    fun removeAllRandomView(){

        randomViewList.forEach {
            this.removeView(it)
        }
        randomViewList.clear()
    }
    /**
     * Forgets the obstacles but leaves the views on screen. `removeAllRandomView` also detaches
     * them.
     */
    fun clearViewList(){

        randomViewList.clear()
    }
    fun removeRandomViewFromList(view: View){
        randomViewList.remove(view)
    }

    private fun random(max: Int): Int {
        // Returns 0 for a non-positive bound, because `Random.nextInt` rejects one.
        if (max <= 0) return 0
        return Random().nextInt(max)
    }

    private fun createXY(height: Int, width: Int): IntArray {
        val xy = intArrayOf(0, 0)
        val selfW = measuredWidth
        val selfH = measuredHeight
        //在padding范围内生成随机xy，并且xy+child宽高<=parent宽高
        xy[0] = random(selfW - (width + paddingStart + paddingEnd)-200) +100
        xy[1] = random(selfH - (height + paddingBottom + paddingTop)-200) +100
        return xy
    }

    private fun createCoordinate() {
        // Spreads 1000 random points over the width and the height minus the 100 px bottom strip.
        // Each point stores its distance from the centre of that area; for 1000×1100 the centre is
        // (500, 500). Sorting ascending puts the candidates nearest the centre first.
        val centerX = measuredWidth / 2
        val centerY = (measuredHeight - 100) / 2
        for (i in 0..999) {
            val x = random(measuredWidth)
            val y = random(measuredHeight - 100)
            val index =
                sqrt(abs(((centerX - x) * (centerX - x) + (centerY - y) * (centerY - y)).toDouble()))
            listIndex.add(LuckyCoordinate(x, y, index))

        }
        listIndex.sortBy {
            it.distance
        }
    }


    fun setOnRandomItemClickListener(onRandomItemClickListener: OnRandomItemClickListener) {
        this.onRandomItemClickListener = onRandomItemClickListener
    }

    interface OnRandomItemClickListener {
        fun onRandomItemClick(view: View, food: Food)
    }

    companion object {
        const val TAG = "RandomLayout"
    }
}
