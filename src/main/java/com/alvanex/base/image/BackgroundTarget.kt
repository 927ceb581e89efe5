/*
 * Glide target that shows a loaded bitmap in an ImageView, cropping it when the bitmap is taller
 * than the view. onResourceReady compares heights and either crops through the private cropBitmap
 * or shows the bitmap as loaded, while onResourceCleared restores the placeholder. backViewHeight
 * sits in the companion object, so every instance shares it: it is set to the view height on a
 * crop and reset to 0 on clear.
 */
package com.alvanex.base.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.alvanex.base.R
import com.alvanex.style.ResourcesUtil

class BackgroundTarget(private val imageView: ImageView) : CustomViewTarget<ImageView, Bitmap>(imageView) {

    /**
     * A failed load leaves whatever the view already shows.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {

    }

    override fun onResourceCleared(placeholder: Drawable?) {
        imageView.setImageDrawable(placeholder)
        backViewHeight = 0
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val imageViewWidth = imageView.width
        val imageViewHeight = imageView.height
        val bitmapWidth = resource.width
        val bitmapHeight = resource.height
        // Only height is compared, so a bitmap wider than the view but no taller is shown whole.
        if (bitmapHeight > imageViewHeight) {

            backViewHeight = imageViewHeight
            // The crop takes the view's full width and height from an offset below the top. If
            // that region falls outside the bitmap, createBitmap throws, and the catch below
            // returns the uncropped bitmap.
            val bitmapTarget = cropBitmap(resource, imageViewWidth, imageViewHeight)
            // A recycled bitmap cannot be drawn, so the view is emptied instead.
            if (bitmapTarget != null && bitmapTarget.isRecycled) {
                imageView.setImageDrawable(null)
            } else {
                imageView.setImageBitmap(bitmapTarget)
            }
        } else {
            if (resource.isRecycled) {
                imageView.setImageDrawable(null)
            } else {
                imageView.setImageBitmap(resource)
            }
        }
    }


    /**
     * Doubles the factor while half the width divided by it still reaches requiredWidth. From 1000
     * to 200: 500/1 and 500/2 pass, 500/4 = 125 stops, giving 4.
     */
    private fun calculateSampleSize(currentWidth: Int, requiredWidth: Int): Int {
        var sampleSize = 1
        if (currentWidth > requiredWidth) {
            val halfWidth = currentWidth / 2
            while (halfWidth / sampleSize >= requiredWidth) {
                sampleSize *= 2
            }
        }
        return sampleSize
    }


    /**
     * Keeps the full width and derives the height as width / aspectRatio, e.g. 1080 wide at 2.0
     * gives 540 rows. An exact float match of the current ratio returns the bitmap untouched.
     */
    fun cropBitmap(bitmap: Bitmap, aspectRatio: Float): Bitmap? {
        var width = bitmap.width
        var height = bitmap.height
        if (width / height.toFloat() == aspectRatio) {
            return bitmap
        }
        // 以bitmap的宽为基准，按比例计算高：height = width / aspectRatio
        width = bitmap.width
        height = (bitmap.width / aspectRatio).toInt()
        return cropBitmap(bitmap, width, height)
    }

    private fun cropBitmap(bitmap: Bitmap?, inWidth: Int, inHeight: Int): Bitmap? {
        var dstBitmap: Bitmap? = bitmap
        if (bitmap != null) {
            try {
                // The crop starts one eighth of the menu_plate_height dimension down from the top,
                // using integer division.
                val offsetY = 1 * ResourcesUtil.getDimenPixelSize(R.dimen.menu_plate_height) / 8
                dstBitmap = Bitmap.createBitmap(bitmap, 0, offsetY, inWidth, inHeight)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return dstBitmap
    }


    companion object {
        private var backViewHeight = 0
    }
}
