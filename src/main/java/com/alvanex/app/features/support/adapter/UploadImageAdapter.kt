/*
 * Shows a list of image paths as thumbnails, each with a delete button that passes that path back
 * to the caller's delete callback. The adapter does not change its own list, so after a delete the
 * caller must update the data and notify the adapter. Each path is kept in the delete button's
 * tag, which bind resets every time a reused holder is rebound. A private helper can also produce
 * a copy of a bitmap with rounded corners.
 */
package com.alvanex.app.features.support.adapter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.image.ImageLoader
import com.alvanex.style.ResourcesUtil

class UploadImageAdapter(
        private val datas: List<String>,
        private val delete: (String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder.create(parent, delete)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(datas[position])
    }

    class ViewHolder(
            private val view: View,
            private val delete: (String) -> Unit) : RecyclerView.ViewHolder(view) {

        private val viewImage: ImageView = view.findViewById(R.id.iv_support_issue)

        private val viewDel: ImageView = view.findViewById(R.id.iv_support_issue_del)

        /**
         * The listener is set once per holder and reads the path from the tag at click time, so it
         * follows rebinding; a click before any bind finds no String tag and does nothing.
         */
        init {
            viewDel.clickWithTrigger {
                (it.tag as? String)?.let { str ->
                    delete(str)
                }
            }
        }

        fun bind(path: String) {
            // Holders are recycled, so the tag must be overwritten here or a delete would report
            // the previous row's path.
            viewDel.tag = path
            ImageLoader.load(viewImage, path)
        }

        /**
         * Paints a rounded rectangle and then draws the bitmap with SRC_IN, so bitmap pixels
         * survive only inside that shape; pixels is the corner radius, e.g. 8 gives 8-pixel
         * rounded corners on a same-size output.
         */
        private fun getRoundedCornerBitmap(bitmap: Bitmap, pixels: Int): Bitmap {
            val output = Bitmap.createBitmap(bitmap.width, bitmap.height,
                    Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)

            val color = ResourcesUtil.getColor(R.color.textBoxShadow)
            val paint = Paint()
            val rect = Rect(0, 0, bitmap.width, bitmap.height)
            val rectF = RectF(rect)
            val roundPx = pixels.toFloat()

            paint.isAntiAlias = true
            // Clears the canvas to fully transparent, so the corners outside the rounded rectangle
            // stay transparent.
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = color
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint)

            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(bitmap, rect, rect, paint)

            return output
        }

        companion object {
            /**
             * The view is inflated with attachToRoot false because RecyclerView attaches item
             * views itself.
             */
            fun create(parent: ViewGroup, delete: (String) -> Unit): ViewHolder {
                return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_support_issue_image, parent, false), delete)
            }
        }

    }

}
