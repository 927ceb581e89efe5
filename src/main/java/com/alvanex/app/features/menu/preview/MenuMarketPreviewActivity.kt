/*
 * Shows one food image full-screen as the target of a shared-element enter transition, and closes
 * when a touch is released. onCreate reads the food and restaurant from intent extras and tags the
 * image view with the transition name that the opening screen must also use. It then calls
 * setupListener, which attaches a one-shot transition listener and loads the image at once. When
 * the enter transition ends, the image is loaded again, and the listener then detaches itself.
 */
package com.alvanex.app.features.menu.preview

import android.os.Bundle
import android.transition.Transition
import android.view.MotionEvent
import androidx.core.view.ViewCompat
import com.alvanex.app.databinding.ActivityMenuPreviewMarketBinding
import com.alvanex.base.BaseActivity
import com.alvanex.base.extension.touchWithTrigger
import com.alvanex.base.image.ImageLoader
import com.alvanex.base.model.Food
import com.alvanex.base.model.Restaurant

class MenuMarketPreviewActivity: BaseActivity() {
    companion object {
        const val BUNDLE_MENU_PREVIEW_RESTAURANT = "menu_preview_restaurant"
        const val BUNDLE_MENU_PREVIEW_FOOD = "menu_preview_food"

        /**
         * The animation pairs the two views only when this value equals the transition name on the
         * source view.
         */
        const val VIEW_MENU_IMAGE = "menu:image"
    }

    private lateinit var binding: ActivityMenuPreviewMarketBinding

    private var restaurant: Restaurant? = null
    private var food: Food? = null
    private var isMarket = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMenuPreviewMarketBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If the extra is absent this gives null, and loadMarketImage then skips loading.
        food = intent.getParcelableExtra(BUNDLE_MENU_PREVIEW_FOOD)
        restaurant = intent.getParcelableExtra(BUNDLE_MENU_PREVIEW_RESTAURANT)

        ViewCompat.setTransitionName(binding.ivFoodImg, VIEW_MENU_IMAGE)

        setupListener()
    }

    private fun setupListener() {
        addTransitionListener()
        loadFullSizeImage()

        // tapping anywhere closes the preview
        binding.root.touchWithTrigger { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                onBackPressed()
            }
        }
    }

    private fun loadFullSizeImage() {
        loadMarketImage()
    }

    private fun loadMarketImage() {
        food?.image?.url?.let { ImageLoader.load(binding.ivFoodImg, it) }
    }

    /**
     * Returns true when the window has an enter transition and a listener was attached, and false
     * otherwise. setupListener ignores the result.
     */
    private fun addTransitionListener(): Boolean {
        val transition = window.sharedElementEnterTransition

        return if (transition != null) {
            transition.addListener(object : Transition.TransitionListener{
                override fun onTransitionEnd(transition: Transition) {
                    loadFullSizeImage()
                    // Detaching here stops this listener from firing again if the same transition
                    // object runs later.
                    transition.removeListener(this)
                }
                override fun onTransitionResume(transition: Transition) { }
                override fun onTransitionPause(transition: Transition) { }
                override fun onTransitionCancel(transition: Transition) {
                    transition.removeListener(this)
                }

                override fun onTransitionStart(transition: Transition) { }
            })
            true
        } else false
    }

}
