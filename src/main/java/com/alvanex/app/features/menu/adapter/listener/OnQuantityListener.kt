/*
 * Wires touch handling onto one menu item view for a given food. A release anywhere on the item
 * calls addFood. The food image or menu image instead uses touchLongAndClickListener to tell a tap
 * from a 500 ms hold, and a hold opens a preview activity with a shared-element transition instead
 * of adding. Touching the quantity button calls minusFood on press. The hold timer, start
 * coordinates and downLong are shared by every image listener, so one item has at most one pending
 * preview at a time.
 */
package com.alvanex.app.features.menu.adapter.listener

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.alvanex.app.R
import com.alvanex.app.features.menu.preview.MenuMarketPreviewActivity
import com.alvanex.app.features.menu.preview.MenuNormalPreviewActivity
import com.alvanex.base.model.Food
import com.alvanex.base.model.Restaurant

/**
 * addFood and minusFood receive the food, position and galleryFoodIndex as read at the moment of
 * the touch, so setting galleryFoodIndex after construction changes what later callbacks receive.
 */
class OnQuantityListener(
    private val view: View,
    private val food: Food,
    private val position: Int,
    private val addFood: (Food, Int, Int?) -> Unit,
    private val minusFood: (Food, Int, Int?) -> Unit,
    private val restaurant: Restaurant? = null
) {
    /**
     * Press time of the current image touch. It is set on ACTION_DOWN and cleared when the hold
     * timer fires, and a non-null value on ACTION_UP is what marks the touch as a tap.
     */
    private var downLong: Long? = null

    var galleryFoodIndex: Int? = null
        set(value) {
            field = value
        }

    var startX: Float = 0.toFloat()
    var startY: Float = 0.toFloat()
    private val mHandler = Handler()

    init {
        // The menu-image listener reads the food from this tag at touch time, so retagging the
        // view changes the food that listener reports.
        view.setTag(R.id.tag_food, food)

        view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_UP -> addFood(food, position, galleryFoodIndex)
                }

                // Returning true consumes every event, so this view stays the target of the whole
                // gesture and receives its ACTION_UP.
                return true
            }
        })

        view.findViewById<ImageView>(R.id.iv_food_img)?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                return touchLongAndClickListener(event, food, position, galleryFoodIndex, restaurant)
            }
        })

        // Prefer the background image when it exists and is visible, otherwise fall back to the
        // plain menu image; visibility is checked only here, so later changes do not move the
        // listener.
        var ivMenu = view.findViewById<ImageView>(R.id.iv_restaurant_menu_bg)
        if (ivMenu == null || ivMenu.visibility != View.VISIBLE) {
            ivMenu = view.findViewById(R.id.iv_restaurant_menu)
        }

        ivMenu?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                val food = this@OnQuantityListener.view.getTag(R.id.tag_food) as Food

                return touchLongAndClickListener(event, food, position, galleryFoodIndex, restaurant)
            }
        })

        view.findViewById<TextView>(R.id.btn_food_option_click)?.let { ivQty ->
            ivQty.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View, event: MotionEvent?): Boolean {
                    // Acts on press rather than release, so each touch removes one unit as soon as
                    // it starts.
                    if (event?.action == MotionEvent.ACTION_DOWN) {
                        ivQty.isEnabled = true

                        minusFood(food, position, galleryFoodIndex)
                    }
                    return true
                }
            })
        }
    }

    private fun touchLongAndClickListener(
        event: MotionEvent,
        food: Food,
        position: Int,
        galleryFoodIndex: Int?,
        restaurant: Restaurant?
    ): Boolean {
        // A press records time and position and schedules the preview 500 ms later, first clearing
        // any earlier callback so only one is queued.
        if (event.action == MotionEvent.ACTION_DOWN) {
            downLong = System.currentTimeMillis()
            startX = event.x
            startY = event.y
            mHandler.removeCallbacksAndMessages(null)
            mHandler.postDelayed(object : Runnable {
                override fun run() {
                    // Clearing downLong means the release that ends this hold does not also add
                    // the food.
                    downLong = null
                    transitionPreview(view, food, restaurant)
                }
            }, 500)
        }

        if (event.action == MotionEvent.ACTION_MOVE) {
            // Moving more than 5 px on either axis from the press point cancels the pending
            // preview, but downLong stays set, so a later release still adds the food.
            if (Math.abs(event.x - startX) > 5 || Math.abs(event.y - startY) > 5) {
                mHandler.removeCallbacksAndMessages(null)
            }
        }
        if (event.action == MotionEvent.ACTION_CANCEL) {
            mHandler.removeCallbacksAndMessages(null)
        }
        if (event.action == MotionEvent.ACTION_UP) {
            mHandler.removeCallbacksAndMessages(null)

            // Example: a release at 300 ms finds downLong set and adds; a release at 600 ms finds
            // it cleared by the timer and only ends the gesture.
            if (downLong != null) {
                addFood(food, position, galleryFoodIndex)
            }

        }

        return true
    }


    private fun transitionPreview(view: View, food: Food, restaurant: Restaurant?): Boolean {
        val context: Context? = view.context

        // Scene transitions need an Activity, so any other context leaves the touch without a
        // preview.
        if (context == null || context !is Activity) {
            return false
        }

        // Without an image URL there is nothing to preview, so nothing opens.
        if (food.image == null || food.image!!.url == null) {
            return false
        }

        // A layout containing iv_food_img gets the market preview; any other layout gets the
        // normal one.
        if (view.findViewById<ImageView>(R.id.iv_food_img) != null) {
            transitionToMarket(context, food, restaurant, view)
        } else {
            transitionToNormal(context, food, restaurant, view)
        }

        return true
    }

    private fun transitionToNormal(context: Activity, food: Food, restaurant: Restaurant?, view: View) {
        val intent = Intent(context, MenuNormalPreviewActivity::class.java)
        intent.putExtra("menu_preview_food", food)
        intent.putExtra("menu_preview_restaurant", restaurant)

        // Both the menu image and its background are shared by transition name, and the preview
        // activity's views must use the same names for the animation to link them.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            context,
            Pair<View, String>(view.findViewById(R.id.iv_restaurant_menu), "menu:image"),
            Pair<View, String>(view.findViewById(R.id.iv_restaurant_menu_bg), "menu:background")
        )

        ActivityCompat.startActivity(context, intent, options.toBundle())
    }

    private fun transitionToMarket(context: Activity, food: Food, restaurant: Restaurant?, view: View) {
        val intent = Intent(context, MenuMarketPreviewActivity::class.java)
        intent.putExtra("menu_preview_food", food)
        intent.putExtra("menu_preview_restaurant", restaurant)

        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            context,
            Pair<View, String>(view.findViewById(R.id.iv_food_img), "menu:image")
        )

        ActivityCompat.startActivity(context, intent, options.toBundle())
    }

}
