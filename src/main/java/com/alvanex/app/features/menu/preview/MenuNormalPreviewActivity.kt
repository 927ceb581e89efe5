/*
 * Shows one food image over a plate background as the target of a two-view shared-element
 * transition, and closes when a touch is released. onCreate reads the food, the restaurant and a
 * recommend flag from intent extras, then gives the image and background views the transition
 * names that the opening screen must match. setupListener attaches a one-shot transition listener
 * and loads everything at once. When the enter transition ends, loadNormalImage runs again and
 * reapplies the image, the background choice and its visibility.
 */
package com.alvanex.app.features.menu.preview

import android.os.Bundle
import android.transition.Transition
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import com.alvanex.app.R
import com.alvanex.app.databinding.ActivityMenuPreviewNromalBinding
import com.alvanex.base.BaseActivity
import com.alvanex.base.extension.touchWithTrigger
import com.alvanex.base.image.ImageLoader
import com.alvanex.base.model.Food
import com.alvanex.base.model.Restaurant

class MenuNormalPreviewActivity: BaseActivity() {
    companion object {
        const val BUNDLE_MENU_PREVIEW_RESTAURANT = "menu_preview_restaurant"
        const val BUNDLE_MENU_PREVIEW_FOOD = "menu_preview_food"
        /**
         * When this extra is missing, onCreate falls back to false, so the plate background is
         * chosen from the restaurant's vip flag.
         */
        const val BUNDLE_MENU_PREVIEW_RECOMMEND = "menu_preview_food_recommend"

        const val VIEW_MENU_IMAGE = "menu:image"
        const val VIEW_MENU_BACKGROUND = "menu:background"
    }

    private lateinit var binding: ActivityMenuPreviewNromalBinding

    private var restaurant: Restaurant? = null
    private var food: Food? = null
    private var isRecommend = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMenuPreviewNromalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        food = intent.getParcelableExtra(BUNDLE_MENU_PREVIEW_FOOD)
        restaurant = intent.getParcelableExtra(BUNDLE_MENU_PREVIEW_RESTAURANT)
        isRecommend = intent.getBooleanExtra(BUNDLE_MENU_PREVIEW_RECOMMEND, false)

        ViewCompat.setTransitionName(binding.ivRestaurantMenu, VIEW_MENU_IMAGE)
        ViewCompat.setTransitionName(binding.ivRestaurantMenuBg, VIEW_MENU_BACKGROUND)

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
        loadNormalImage()
    }

    /**
     * The background is picked in order. A recommended dish always gets leaderboard_dish.
     * Otherwise a vip restaurant gets bg_plate_membership, and anything else gets bg_plate. For
     * example, with isRecommend false and restaurant null, `null == true` is false, so bg_plate is
     * used.
     */
    private fun loadNormalImage() {
        food?.image?.url?.let { ImageLoader.load(binding.ivRestaurantMenu, it) }

        if (isRecommend) {
            binding.ivRestaurantMenuBg.setImageResource(R.drawable.leaderboard_dish)
        } else {
            val bgResId = if (restaurant?.vip == true) R.drawable.bg_plate_membership else R.drawable.bg_plate
            binding.ivRestaurantMenuBg.setImageResource(bgResId)
        }

        // INVISIBLE hides the plate but keeps its layout space, so the food image does not shift.
        // The else branch restores visibility each time this method runs.
        if (food?.image?.noPlate == true) {
            binding.ivRestaurantMenuBg.visibility = View.INVISIBLE
        } else {
            binding.ivRestaurantMenuBg.visibility = View.VISIBLE
        }
    }

    /**
     * The result is true only when an enter transition exists and the listener was attached.
     */
    private fun addTransitionListener(): Boolean {
        val transition = window.sharedElementEnterTransition

        return if (transition != null) {
            transition.addListener(object : Transition.TransitionListener{
                override fun onTransitionEnd(transition: Transition) {
                    loadFullSizeImage()
                    transition.removeListener(this)
                }
                override fun onTransitionResume(transition: Transition) { }
                override fun onTransitionPause(transition: Transition) { }
                override fun onTransitionCancel(transition: Transition) {
                    // Detaching on cancel as well as on end keeps the listener from staying on the
                    // transition.
                    transition.removeListener(this)
                }

                override fun onTransitionStart(transition: Transition) { }
            })
            true
        } else false
    }

}
