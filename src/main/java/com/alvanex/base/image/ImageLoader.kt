/*
 * Singleton that starts Glide loads into ImageViews from URLs, URIs or drawable ids, and hands out
 * RequestManagers. Each load returns early for a null view. The URL variants also skip activities
 * that are finishing or destroyed. The id and URI variants obtain a manager through with(), which
 * yields null for such activities, so the ?. chains then load nothing. loadTarget sends bitmaps
 * through BackgroundTarget for cropping, and loadCallback reports results to caller lambdas.
 */
package com.alvanex.base.image

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

object ImageLoader {

    fun load(imageView: ImageView?, url: String?, @DrawableRes placeholderId: Int = 0) {

        if (imageView == null || isActivityDestroy(imageView.context)) {
            return
        }

        val requestBuilder = Glide.with(imageView).load(url)
        // Only positive ids are applied, so the default 0 means no placeholder. fallback shows the
        // same image when url is null.
        if (placeholderId > 0) {
            requestBuilder.placeholder(placeholderId)
            requestBuilder.fallback(placeholderId)
        }
        // Keeps memory caching on, and dontAnimate shows the image without a crossfade.
        requestBuilder.skipMemoryCache(false)
        requestBuilder.dontAnimate()
        requestBuilder.into(imageView)
    }

    fun loadCallback(
        imageView: ImageView?, url: String?, placeholderDrawable: Drawable? = null,
        loadReady: () -> Unit = {}, loadFailed: () -> Unit = {},
    ) {

        if (imageView == null || isActivityDestroy(imageView.context)) {
            return
        }

        val requestBuilder = Glide.with(imageView).load(url)
        if (placeholderDrawable != null) {
            requestBuilder.placeholder(placeholderDrawable)
            requestBuilder.fallback(placeholderDrawable)
        }
        requestBuilder.addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?, model: Any?, target: Target<Drawable>?,
                isFirstResource: Boolean,
            ): Boolean {
                loadFailed()
                // Returning true marks the failure as handled, so Glide does not pass it on to the
                // target and no error drawable is set.
                return true
            }

            override fun onResourceReady(
                resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?,
                isFirstResource: Boolean,
            ): Boolean {
                // loadReady fires only for the first resource delivered to the target.
                if (isFirstResource) {
                    loadReady()
                }
                // false lets Glide still put the drawable into the view.
                return false
            }

        })
        requestBuilder.skipMemoryCache(false)
        requestBuilder.dontAnimate()
        requestBuilder.into(imageView)
    }

    /**
     * A null or non-Activity context counts as alive, so loading goes ahead.
     */
    private fun isActivityDestroy(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (context is Activity) {
            // isDestroyed is consulted only from API 17 up.
            return (context.isFinishing
                    || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && context.isDestroyed)
        }
        return false
    }

    /**
     * The only priority value load(drawableId) acts on; any other value keeps Glide's default.
     */
    const val PRIORITY_IMMEDIATE = 0

    fun load(imageView: ImageView?, drawableId: Int, isGif: Boolean = false, priority: Int? = null) {
        if (imageView == null) {
            return
        }

        val context = imageView.context
        if (context is Activity) {
            // with() returns null for a finishing or destroyed activity, leaving builder null so
            // nothing is loaded.
            val requestManager: RequestManager? = with(context)

            val builder = requestManager?.load(drawableId)
            if (isGif && builder != null) {
                // GIF resources skip the disk cache.
                builder.diskCacheStrategy(DiskCacheStrategy.NONE)
            }
            if (priority != null && priority == PRIORITY_IMMEDIATE && builder != null) {
                builder.priority(Priority.IMMEDIATE)
            }
            builder?.into(imageView)
        } else if (context is Fragment) {
            val requestManager = with(context as Fragment)
            val builder = requestManager?.load(drawableId)
            if (isGif && builder != null) {
                builder.diskCacheStrategy(DiskCacheStrategy.NONE)
            }
            builder?.into(imageView)
        } else {
            // Other contexts, such as an application context, load through the view and also skip
            // the disk cache.
            Glide.with(imageView).load(drawableId).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView)
        }
    }


    fun load(imageView: ImageView?, uri: Uri) {
        if (imageView == null) {
            return
        }

        val context = imageView.context
        if (context is Activity) {
            val requestManager: RequestManager? = with(context)

            val builder = requestManager?.load(uri)
            builder?.into(imageView)
        } else if (context is Fragment) {
            val requestManager = with(context as Fragment)
            val builder = requestManager?.load(uri)
            builder?.into(imageView)
        } else {
            Glide.with(imageView).load(uri).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView)
        }
    }

    /**
     * The passed context, not the view's, chooses the request manager.
     */
    fun load(context: Context, imageView: ImageView?, drawableId: Int) {
        if (imageView == null) {
            return
        }

        if (context is Activity) {
            val requestManager: RequestManager? = with(context)

            val builder = requestManager?.load(drawableId)
            builder?.into(imageView)
        } else if (context is Fragment) {
            val requestManager = with(context as Fragment)
            val builder = requestManager?.load(drawableId)
            builder?.into(imageView)
        } else {
            Glide.with(imageView).load(drawableId).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView)
        }
    }

    fun loadTarget(imageView: ImageView?, url: String?) {
        if (imageView == null) {
            return
        }

        val bitmapTarget = BackgroundTarget(imageView)
        // BackgroundTarget decides whether the bitmap is cropped before it is shown.
        Glide.with(imageView).asBitmap().load(url).into<BackgroundTarget>(bitmapTarget)
    }

    fun loadTarget(imageView: ImageView?, drawableId: Int) {
        if (imageView == null) {
            return
        }

        val bitmapTarget = BackgroundTarget(imageView)
        Glide.with(imageView).asBitmap().load(drawableId).into<BackgroundTarget>(bitmapTarget)
    }

    fun with(view: View?): RequestManager? {
        if (view == null) {
            return null
        }
        val context = view.context
        return with(context)
    }

    /**
     * Only a live activity yields a manager; any other context, including an application context,
     * gives null.
     */
    fun with(context: Context?): RequestManager? {

        if (context == null) {
            return null
        }

        if (context is Activity) {
            if (isDestroy(context)) {
                return null
            } else {
                return Glide.with(context)
            }
        } else {
            return null
        }
    }

    fun with(fragment: Fragment?): RequestManager? {
        if (fragment == null) {
            return null
        }
        // Fragment.isDetached is true only after an explicit detach, so any other fragment gets a
        // manager.
        if (isDetached(fragment)) {
            return null
        } else {
            return Glide.with(fragment)
        }
    }

    fun clearMemory(context: Context) {
        // Glide requires this call on the main thread.
        Glide.get(context).clearMemory()
    }

    private fun isDestroy(activity: Activity?): Boolean {
        return activity == null || activity!!.isFinishing || activity!!.isDestroyed
    }

    private fun isDetached(fragment: Fragment?): Boolean {
        return fragment == null || fragment!!.isDetached()
    }
}
