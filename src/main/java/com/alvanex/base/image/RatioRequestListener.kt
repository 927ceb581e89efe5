/*
 * Glide listener that sizes the ImageView to the full screen width once a drawable loads. The
 * height keeps the image's aspect ratio, and the view is switched to FIT_XY to fill those bounds.
 * Both callbacks return false, so Glide still delivers the resource or failure to the target.
 */
package com.alvanex.base.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alvanex.style.DisplayUtil

class RatioRequestListener(private val imageView: ImageView?) : RequestListener<Any> {

    override fun onResourceReady(resource: Any?, model: Any?, target: Target<Any>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {

        if (imageView != null && resource != null) {

            if (imageView.scaleType != ImageView.ScaleType.FIT_XY) {
                imageView.scaleType = ImageView.ScaleType.FIT_XY
            }

            // The resource must be a Drawable; any other type makes this cast throw.
            val resourceDrawable: Drawable = resource as Drawable

            val imageRatio = resourceDrawable.intrinsicWidth.toDouble() / resourceDrawable.intrinsicHeight.toDouble()

            // A zero intrinsic width gives ratio 0, which would make the height a division by
            // zero, so the layout is left unchanged.
            if (imageRatio == 0.0) {
                return false
            }

            val imageLayoutParams = imageView.layoutParams
            // Rounds to the nearest pixel: on a 1080 px screen a 1600x900 image has ratio 1.78,
            // and 607.5 + 0.5 floors to 608.
            imageLayoutParams.height = Math.floor(1.0 * DisplayUtil.getScreenWidth() / imageRatio + 0.5).toInt()
            imageLayoutParams.width = DisplayUtil.getScreenWidth()
            imageView.layoutParams = imageLayoutParams
        }

        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>?, isFirstResource: Boolean): Boolean {
        return false
    }
}
