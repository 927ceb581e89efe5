/*
 * Scales and shifts each gallery item by how far it sits from the centre, as the ItemTransformer
 * that GalleryLayoutManager calls with a ratio and a pixel distance.
 */
package com.alvanex.app.restaurant.adapter.holder

import android.view.View
import com.alvanex.app.R
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.gallery.GalleryLayoutManager

class RestaurantMenuTransformer : GalleryLayoutManager.ItemTransformer {
    override fun transformItem(
        layoutManager: GalleryLayoutManager,
        item: View,
        ratio: Float,
        itemPositionToCenterDistance: Int
    ) {
        val pivotX: Float = item.width / 2.0f
        val pivotY: Float = item.height / 2.0f
        item.pivotX = pivotX
        item.pivotY = pivotY
        val fraction = Math.abs(ratio)
        // Scale falls linearly with |ratio|: 0 gives 2.0 and 1 gives 1.067, applied equally on
        // both axes around the item centre.
        val scaleX = 2 - fraction * 0.933f
        val scaleY = scaleX
        item.scaleX = scaleX
        item.scaleY = scaleY
        // Items sink by up to 0.933 times the offset_y dimension as |ratio| grows.
        item.translationY =
            Math.abs(ratio) * 0.933F * ResourcesUtil.getDimenPixelOffset(R.dimen.restaurant_menu_offset_y)
        val screenWidth = item.resources.displayMetrics.widthPixels
        // 根据 itemView 到中间线的距离动态计算偏移量
        val translationX = when {
            // 在中间线之前的机位，直接使用 itemPositionToCenterDistance
            itemPositionToCenterDistance < 0 -> itemPositionToCenterDistance.toFloat() / screenWidth
            // 在中间线之后的机位，按与屏宽 3/5 处的距离计算偏移
            else -> {
                // E.g. width 1080, distance 216, ratio 0.5: centerX 648, (648-216)/1080 = 0.4,
                // times 0.5 gives 0.2; a distance of -540 instead gives -0.5.
                val centerX = screenWidth * 3 / 5f
                ratio * ((centerX - itemPositionToCenterDistance) / screenWidth)
            }
        }
        // The fraction becomes pixels by scaling with the offset_x dimension.
        item.translationX = translationX * ResourcesUtil.getDimenPixelOffset(R.dimen.restaurant_menu_offset_x)
    }

}
