/*
 * Shows a recommended menu as food bubbles scattered over a random layout, lets the user toggle
 * bubbles to pick foods, and sends the picks to the cart and on to checkout. onCreate binds the
 * layout, wires clicks and registers the LiveData observers, then seeds the view model and asks
 * for a menu sized by the intent's group size. Each createPao emission turns a food list into
 * bubbles, plus a refresh bubble whose mid equals REFRESH. Selection state lives in the view
 * model's selectedFoodView and selectedFoodIds, which drive price updates and the cart button. A
 * cart conflict prompt rewrites the stored cart on the IO dispatcher before checkout opens.
 */
package com.alvanex.app.features.luckymenu

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alvanex.app.R
import com.alvanex.app.databinding.ActivityLuckyRecommendBinding
import com.alvanex.app.databinding.LuckyShadowItemBinding
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.luckymenu.data.LuckyModel
import com.alvanex.app.features.luckymenu.view.LuckyFoodView
import com.alvanex.app.features.luckymenu.view.RandomLayout
import com.alvanex.base.BaseActivity
import com.alvanex.base.analytics.AnalyticsFacade
import com.alvanex.base.model.Food
import com.alvanex.base.model.localize
import com.alvanex.base.view.DialogFacade
import com.alvanex.monitor.firebase.FirebaseLuckyEvent
import com.alvanex.style.shadow.LuckyShadowLayout
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LuckyRecommendActivity : BaseActivity(), RandomLayout.OnRandomItemClickListener {
    private var num: String? = "1"
    /**
     * Set when the refresh bubble is tapped; while true, createPao adds no new refresh bubble, so
     * the one kept on screen during a refresh with selections is not duplicated.
     */
    var isFreshExit = false

    @Inject
    lateinit var viewModel: LuckyRecommendViewModel

    /**
     * Scratch buffer: filled with wrapped bubbles during one createPao emission, placed, then
     * cleared at its end.
     */
    var foodViews: MutableList<LuckyShadowLayout> = ArrayList<LuckyShadowLayout>()
    lateinit var binding: ActivityLuckyRecommendBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLuckyRecommendBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@LuckyRecommendActivity
            bean = LuckyModel()
            viewmodel = viewModel
        }
        setContentView(binding.root)
        clickListener()
        // Observers are registered before init and bindData trigger the first request, so its
        // results and errors reach them.
        bindViewModelObserve()
        init()
        bindData()
    }

    private fun init() {
        viewModel.luckyModelCommand.value = LuckyModel()
        viewModel.refresh.value = (true)
    }

    private fun bindData() {
        // Replaces the initial "1" and may be null when the extra is absent; the value is passed
        // unchanged to requestRecommendMenu.
        num = intent.getStringExtra("group_size")
        refreshMenu()
    }

    private fun refreshMenu() {
        viewModel.requestRecommendMenu(num)
    }

    private fun bindViewModelObserve() {
        // On error, confirming the alert re-enables clicks; if no foods were ever loaded, a lone
        // refresh bubble with an empty Food is placed so the user can retry.
        viewModel.catch.observe(this) { message ->
            DialogFacade.showAlert(this, message, positive = {
                binding.luckyMenu.isItemClickable = (true)
                if (viewModel.allFoodList.isEmpty()) {
                    val foodView = LuckyFoodView(this@LuckyRecommendActivity).apply {
                        setBackgroundResource(R.drawable.lucky_refresh)
                    }
                    val bindingItem = LuckyShadowItemBinding.inflate(
                        layoutInflater
                    )
                    bindingItem.root.addView(foodView)
                    foodView.mid = REFRESH
                    binding.luckyMenu.initXY()
                    binding.luckyMenu.addViewAtRandomXY(bindingItem.root, Food())
                }
            })
        }
        viewModel.clearCartTips.observe(this) {
            // On confirm, the restaurant's existing cart is deleted and the converted selection
            // saved off the main thread; forward is then set back on the main thread, which fires
            // the checkout observer.
            DialogFacade.showPrompt(this, it, positive = {
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        viewModel.deleteRestaurantCart(viewModel.response?.restaurant)
                        viewModel.saveRestaurantCart(viewModel.foodConvertCart(), null)
                    }
                    viewModel.response?.apply {
                        viewModel.forward.value = (restaurant)
                    }
                }
            })
        }
        viewModel.forward.observe(this) {
            FeaturePageRouter.navigateCheckoutAfterSubscription(
                this,
                it,
            )
        }
        viewModel.createPao.observe(this) {
            // Clicks were disabled when refresh was tapped; the layout's coordinates are reset
            // before new bubbles are placed.
            binding.luckyMenu.isItemClickable = (true)
            binding.luckyMenu.initXY()
            if (!isFreshExit) {
                //addRefresh
                val foodView = LuckyFoodView(this@LuckyRecommendActivity).apply {
                    setBackgroundResource(R.drawable.lucky_refresh)
                    mid = REFRESH
                }
                val bindingItem = LuckyShadowItemBinding.inflate(
                    layoutInflater
                )
                bindingItem.root.addView(foodView)
                binding.luckyMenu.addViewAtRandomXY(bindingItem.root, Food())
            }
            for (food: Food in it) {
                val foodView = LuckyFoodView(this).apply {
                    setBackgroundResource(R.drawable.lucky_paopao)
                    gravity = android.view.Gravity.CENTER
                    text = food.name.localize()
                    setTextColor(getColor(R.color.luckyMenuTextColor))
                    textSize = 14f
                    setPadding(40, 0, 40, 0)
                    this.food = food
                }
                val bindingItem = LuckyShadowItemBinding.inflate(
                    layoutInflater
                )
                bindingItem.root.addView(foodView)
                foodViews.add(bindingItem.root)
            }
            // With more than four bubbles, e.g. six, addViewAtFreshRandomXY places them; with four
            // or fewer addViewAtRandomXY does. Bubbles whose food is null are not added.
            if (foodViews.size > 4) {
                foodViews.forEach { fv ->
                    val food = (fv.getChildAt(0) as LuckyFoodView).food
                    food?.apply {
                        binding.luckyMenu.addViewAtFreshRandomXY(fv, this)
                    }
                }
            } else {
                foodViews.forEach { fv ->
                    val food = (fv.getChildAt(0) as LuckyFoodView).food
                    food?.apply {
                        binding.luckyMenu.addViewAtRandomXY(fv, this)
                    }
                }
            }
            foodViews.clear()
        }
    }

    private fun clickListener() {
        binding.rlShoppingCar.setOnClickListener {
            // The cart button does nothing until at least one bubble is selected.
            if (!viewModel.selectedFoodView.isEmpty()) {
                viewModel.addShoppingCart()
                logLuckyEvent("r_lucky_checkout");
            }
        }

        binding.luckyMenu.setOnRandomItemClickListener(this)
    }


    override fun onPause() {
        super.onPause()
        // Animations from LuckyBindAdapter are released whenever the screen leaves the foreground.
        LuckyBindAdapter.releaseAnimation()
    }

    /**
     * 获取FoodView 目前只有两种情况，一种在luckyShadowLayout,一种单独存在
     */
    private fun getFoodView(foodView: View?): LuckyFoodView? {
        // Returns the bubble itself, or the first child of a shadow wrapper when that child is a
        // bubble; any other view gives null.
        return if (foodView is LuckyFoodView) {
            foodView
        } else if (foodView is LuckyShadowLayout) {
            if (foodView.getChildAt(0) is LuckyFoodView) {
                foodView.getChildAt(0) as LuckyFoodView
            } else {
                null
            }
        } else {
            null
        }
    }


    override fun onRandomItemClick(view: View, food: Food) {
        getFoodView(view)?.let {
            val shadowLayout = view as? LuckyShadowLayout
            // Refresh path. With nothing selected, the refresh bubble and all views are dropped
            // and the food list cleared; otherwise only unselected food bubbles are removed and
            // the refresh bubble stays.
            if (REFRESH == it.mid) {
                isFreshExit = true
                if (viewModel.selectedFoodView.isEmpty()) {
                    binding.luckyMenu.removeRandomViewFromList(it)
                }
                if (viewModel.selectedFoodView.isEmpty()) {
                    isFreshExit = false
                    viewModel.clearFoodList()
                    binding.luckyMenu.clearViewList()
                    binding.luckyMenu.removeAllViews()
                    logLuckyEvent("r_lucky_refresh", false)
                } else {
                    // Iterates a copy so removing from randomViewList does not disturb the loop. A
                    // listed view that holds no bubble makes return@let leave the whole click
                    // handler, skipping the log, the click lock and the menu request.
                    binding.luckyMenu.randomViewList.toMutableList().forEach { f1 ->
                        getFoodView(f1)?.let { f ->
                            if (!f.isSelected && f.mid != REFRESH) {
                                binding.luckyMenu.removeRandomViewFromList(f1)
                                binding.luckyMenu.removeView(f1)
                            }
                        } ?: kotlin.run {
                            return@let
                        }
                    }
                    logLuckyEvent("r_lucky_refresh", true)
                }
                // Blocks taps until createPao or the error alert re-enables them, so a second
                // refresh cannot start mid-request.
                binding.luckyMenu.isItemClickable = (false)
                refreshMenu()
            } else {
                // Toggles selection: selecting hides the shadow, switches to the selected drawable
                // with white text and records the view and food id; deselecting reverses each
                // step.
                if (!it.isSelected) {
                    shadowLayout?.setShowShadow(false)
                    shadowLayout?.invalidateShadow()
                    it.isSelected = (true)
                    it.setBackground(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.lucky_paopao_selected
                        )
                    )
                    // Setting a drawable background can replace padding with the drawable's own,
                    // so the 40 px sides are applied again.
                    it.setPadding(40, 0, 40, 0)
                    it.setTextColor(getColor(R.color.white))
                    viewModel.selectedFoodView.add(it)
                    viewModel.selectedFoodIds.add(food.id)
                    logLuckyEvent("r_lucky_add");
                } else {
                    shadowLayout?.setShowShadow(true)
                    shadowLayout?.invalidateShadow()
                    it.isSelected = (false)
                    it.background = ContextCompat.getDrawable(this, R.drawable.lucky_paopao)
                    it.setPadding(40, 0, 40, 0)
                    it.setTextColor(getColor(R.color.luckyMenuTextColor))
                    viewModel.selectedFoodView.remove(it)
                    viewModel.selectedFoodIds.remove(food.id)
                    logLuckyEvent("r_lucky_remove");
                }
                viewModel.updatePriceAndDelivery()
                // True when at least one bubble is selected, e.g. one selection gives true and
                // removing it gives false.
                viewModel.emptySelectedFood.value = (viewModel.selectedFoodView.size > 0)
            }
        }
    }


    /**
     * refreshWithSelected stays null for add, remove and checkout events; refresh events pass true
     * when selections were kept and false when everything was cleared.
     */
    fun logLuckyEvent(eventName: String, refreshWithSelected: Boolean? = null) {
        val firebaseLuckyEvent = FirebaseLuckyEvent(refreshWithSelected)
        AnalyticsFacade.logEvent(
            firebaseLuckyEvent,
            eventName
        )
    }

    companion object {
        const val NUM = "1"
        const val TAG = "LuckyRecommendActivity"
        /**
         * Stored in a bubble's mid to mark it as the refresh bubble rather than a food.
         */
        const val REFRESH: String = "lucky_refresh"
    }
}
