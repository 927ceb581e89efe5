/*
 * Lets the user choose options for one food item and hands the result back to the calling screen.
 * onCreate reads a food, a cart entry and a restaurant from the intent. With a food it builds the
 * screen at once; with only a cart entry it loads the food from the server, pre-selects the cart's
 * options, then builds the screen. setOptionsView shares a LiveData with OptionsAdapter so that
 * selection changes refresh the summary and total price. The cart button either shows the mapper's
 * message or returns the completed food with RESULT_OK.
 */
package com.alvanex.app.features.menu.options

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvanex.app.databinding.ActivityMenuOptionsBinding
import com.alvanex.app.di.Injection
import com.alvanex.app.features.menu.MenuMapper
import com.alvanex.app.listener.parseByBuzNetwork
import com.alvanex.base.BaseActivity
import com.alvanex.base.extension.clickAllWithTrigger
import com.alvanex.base.extension.flowLoading
import com.alvanex.base.model.Cart
import com.alvanex.base.model.Food
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.localize
import com.alvanex.base.view.DialogFacade
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OptionsActivity : BaseActivity() {
    private lateinit var binding: ActivityMenuOptionsBinding
    lateinit var mapper: MenuMapper
    lateinit var optionsAdapter: OptionsAdapter

    var food: Food? = null
    var cart: Cart? = null
    var restaurant: Restaurant? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        food = intent.getParcelableExtra("menu_options_food")
        @Suppress("DEPRECATION")
        cart = intent.getParcelableExtra("menu_options_cart")
        @Suppress("DEPRECATION")
        restaurant = intent.getParcelableExtra("app_menu_restaurant")

        mapper = MenuMapper()

        binding = ActivityMenuOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cart entry's name wins over the food's name when both are present.
        val name = if (cart != null) {
            cart?.name?.localize()
        } else {
            food?.name?.localize()
        }

        setTitle(name)
        // A food passed in the intent takes priority over a cart entry; if neither is present, no
        // options view is built.
        if (food != null) {
            food?.let(::setOptionsView)
        } else if (cart != null) {
            getFoodFromServer()
        }
    }

    private fun getFoodFromServer() {
        lifecycleScope.launch {
            val flow = flowLoading(
                onError = { DialogFacade.showAlert(this@OptionsActivity, it.parseByBuzNetwork().message ?: "") }) {
                // A missing restaurant id or cart id ends the flow without emitting, so
                // setOptionsView is never called.
                val resId = restaurant?.id ?: return@flowLoading
                val foodId = cart?.id ?: return@flowLoading
                val food = Injection.provideCombineApi().getFood(resId, foodId)
                    .also {
                        it?.opt = cart?.opt?.toMutableList()
                    }

                // Duplicate ids in the cart's options become a count. For example, ids [7, 7, 3]
                // give item 7 a count of 2 and item 3 a count of 1. Each matching item is appended
                // to the selected list of every option group that contains it. The map calls are
                // used only for these side effects.
                cart?.opt?.groupBy { it.id }?.map { entry ->
                    val foodId = entry.key
                    val foodCount = entry.value.size
                    food?.options?.map {
                        val foodItem = it.items?.firstOrNull { it.id == foodId }
                        foodItem?.count = foodCount
                        if (foodItem != null) {
                            it.selected = (it.selected?.toMutableList() ?: arrayListOf()).apply {
                                add(foodItem)
                            }
                        }
                    }
                }
                // A null food ends the flow without emitting.
                emit(food ?: return@flowLoading)
            }

            // Each food the flow emits rebuilds the whole options view.
            flow.collectLatest(::setOptionsView)
        }
    }

    private fun setOptionsView(food: Food) {
        /**
         * ToolBar
         */
        val min = food.minimum ?: 0
        binding.tvTitleFoodInfo?.apply {
            visibility = if (min > 0) View.VISIBLE else View.INVISIBLE
            text = mapper.toMinimumInfo(min, restaurant)
        }

        /**
         * 总价
         */
        val isVariantActionLiveData = MutableLiveData(food)
        // The adapter receives this LiveData. Each food value it holds is mapped into a pair: the
        // first part is the summary text and the second is the amount shown as the total price.
        isVariantActionLiveData.observe(this) { food ->
            val foodDetail = mapper.mapOptions(food)
            binding.tvMenuOptionsCart.text = foodDetail.first
            binding.btnMenuOptionsCart.text = mapper.toTotalPrice(foodDetail.second, restaurant)
        }

        /**
         * 选项列表
         */
        val optionMapperFood = mapper.mapFood(food)

        val layoutManager = LinearLayoutManager(this)
        optionsAdapter = OptionsAdapter(optionMapperFood, layoutManager, isVariantActionLiveData)
        binding.recyclerOptionsList?.apply {
            this.layoutManager = layoutManager
            adapter = optionsAdapter
        }

        /**
         * 购物车
         */
        binding.groupMenuOptionsCart?.clickAllWithTrigger(block = {
            val foodDetail = mapper.mapOptionsComplete(food, restaurant)
            if (!foodDetail.first.isNullOrEmpty()) {
                // A non-empty first value from mapOptionsComplete blocks returning to the caller.
                // After the alert, the list scrolls to the first unfinished option.
                DialogFacade.showAlert(
                    this,
                    foodDetail.first.toString()
                ) {
                    // Finds the first option group whose selected count is below its min, where a
                    // null min counts as 0. Gives -1 when no group qualifies or when options is
                    // null.
                    val position =
                        food.options?.indexOfFirst { ((it.selected?.size ?: 0) >= (it.min ?: 0)).not() } ?: -1
                    //还没有选择的选项，滚动到当前位置
                    if (position > -1) {
                        binding.recyclerOptionsList?.smoothScrollToPosition(position)
                    }
                }
                // Returning early keeps the screen open. Otherwise the intent carries both the
                // mapped food and the unmapped food back with RESULT_OK.
                return@clickAllWithTrigger
            }
            intent.putExtra("menu_options_food", foodDetail.second)
            intent.putExtra("menu_options_food_original", food)
            setResult(RESULT_OK, intent)
            onBackPressed()
        })
    }
}
