/*
 * Runs a recommended-menu screen: it fetches a recommendation for a restaurant, publishes the
 * restaurant header and food list through LiveData, and turns the user's selected foods into cart
 * entries for pricing and for saving into the cached restaurant cart. The fetched result is kept
 * in response, and later price updates and cart saves read its restaurant. Callers fill
 * selectedFoodView and selectedFoodIds. cartList is rebuilt only by foodConvertCart, so
 * addShoppingCart saves whatever the last conversion left there.
 */
package com.alvanex.app.features.luckymenu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alvanex.app.R
import com.alvanex.app.data.kv.RestaurantCartCache
import com.alvanex.app.features.luckymenu.data.LuckyModel
import com.alvanex.app.features.luckymenu.repository.LuckyRecommendUseCase
import com.alvanex.app.features.luckymenu.view.LuckyFoodView
import com.alvanex.app.features.menu.MenuMapper
import com.alvanex.app.restaurant.adapter.RestaurantBindMapper
import com.alvanex.base.model.Cart
import com.alvanex.base.model.Food
import com.alvanex.base.model.LuckRecommendBean
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.RestaurantCart
import com.alvanex.base.model.localize
import com.alvanex.base.viewmodel.BaseViewModel
import com.alvanex.style.ResourcesUtil
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class LuckyRecommendViewModel @Inject constructor(private val useCase: LuckyRecommendUseCase) : BaseViewModel() {
    var response: LuckRecommendBean? = null
    var mapper: MenuMapper = MenuMapper()
    /**
     * A single mutable instance: every update changes its fields and posts the same object to
     * luckyModelCommand again.
     */
    private var luckyModel = LuckyModel()
    var luckyModelCommand: MutableLiveData<LuckyModel> = MutableLiveData()
    var `catch`: MutableLiveData<String> = MutableLiveData()
    var refresh: MutableLiveData<Boolean> = MutableLiveData()
    var emptySelectedFood: MutableLiveData<Boolean> = MutableLiveData()
    var clearCartTips: MutableLiveData<String> = MutableLiveData()// 加购是否清空购物车的提示
    var forward: MutableLiveData<Restaurant> = MutableLiveData()
    var createPao: MutableLiveData<List<Food>> = MutableLiveData()
    var selectFoodsCommand: MutableLiveData<List<LuckyFoodView>> = MutableLiveData<List<LuckyFoodView>>().apply {
        value = arrayListOf()
    }

    var selectedFoodView: MutableList<LuckyFoodView> = mutableListOf()
    var selectedFoodIds: MutableList<String> = mutableListOf()
    var allFoodList: MutableList<Food> = mutableListOf()
    private val cartList: MutableList<Cart> = mutableListOf()

    //清空食物菜单
    fun clearFoodList(): MutableList<Food> {
        allFoodList.clear()
        return allFoodList
    }

    /**
     * Sends num, the restaurant id from the previous response (null on the first call) and the
     * selected ids. refresh goes true on start and false on completion, whether the request
     * succeeds or fails. On failure, the error message is posted to catch.
     */
    fun requestRecommendMenu(num: String?) {
        viewModelScope.async {
            flow {
                emit(useCase.requestLuckyRecommend(num, response?.restaurant?.id, selectedFoodIds))
            }
                .onStart {
                    refresh.value = true
                }.catch {
                    `catch`.value = it.message
                }.onCompletion {
                    refresh.value = false
                }.collectLatest {
                    response = it
                    responseAction(it)
                }
        }
    }

    /**
     * A null result changes nothing. createPao receives allFoodList itself, not a copy, so a later
     * clearFoodList also empties the list that observers hold. An empty recommendation clears
     * allFoodList but posts nothing to createPao.
     */
    fun responseAction(result: LuckRecommendBean?) {
        viewModelScope.launch {
            result?.run {
                val items = result.items
                allFoodList.clear()
                allFoodList.addAll(items)
                luckyModel.apply {
                    restaurantNameContent = result.restaurant.name
                    restaurantName = result.restaurant.name?.localize()
                    // Only the first element of the pair from bindInfo(true) is shown, converted
                    // to text.
                    restaurantTags = RestaurantBindMapper(result.restaurant).bindInfo(true).first.toString()
                }
                luckyModelCommand.value = luckyModel
                if (allFoodList.isNotEmpty()) {
                    createPao.value = allFoodList
                }
            }
        }
    }

    /**
     * Foods with options are first passed through mapOptionsLucky, and views without a food are
     * skipped. The returned list is the shared cartList, so the next call clears it.
     */
    fun foodConvertCart(): List<Cart> {
        cartList.clear()
        selectedFoodView.forEach { luckyFood ->
            luckyFood.food?.apply {
                if (!options.isNullOrEmpty()) {
                    cartList.add(mapper.mapCart(mapper.mapOptionsLucky(this), luckyModel.restaurantNameContent))
                } else {
                    cartList.add(mapper.mapCart(this, luckyModel.restaurantNameContent))
                }
            }
        }
        return cartList
    }

    fun updatePriceAndDelivery() {
        // The second value of the result is the total price as an Int. For example, with nothing
        // selected it is 0, and the delivery text is set to blank. Nothing is updated until a
        // response with a restaurant exists.
        val tripleCart = mapper.mapCarts(foodConvertCart(), null)
        response?.restaurant?.let { restaurant ->
            luckyModel.price = showPrice(tripleCart.second, restaurant)
            if (tripleCart.second > 0) {
                luckyModel.deliveryText = mapper.toDeliveryMessage(tripleCart.second, restaurant)
            } else {
                luckyModel.deliveryText = ""
            }
            luckyModelCommand.value = luckyModel
        }
    }

    private fun showPrice(price: Int, restaurant: Restaurant): String = mapper.toTotalPrice(price, restaurant)

    fun addShoppingCart() {
        viewModelScope.launch {
            // Reads the cached cart keyed by forward.value.
            val store = RestaurantCartCache.getRestaurantCartSuspend(forward.value, true)

            if (store != null) {
                // If the cache already holds a non-empty cart for a different restaurant, the cart
                // is not saved. Instead, a warning naming that store is posted to clearCartTips.
                if (store.restaurant?.id != response?.restaurant?.id && (store.cartList?.size
                        ?: 0) > 0
                ) {
                    val storeName = store.restaurant?.name?.localize() ?: ""
                    val message = ResourcesUtil.getString(R.string.hint_cart_will_be_cleared, storeName)
                    clearCartTips.value = message
                    return@launch
                }
            }

            val storeCartList = store?.cartList?.toMutableList()
            // The cached items are appended after the new entries. This leaves cartList mixed
            // until the next foodConvertCart call.
            storeCartList?.let { cartList.addAll(it) }

            saveRestaurantCart(cartList, store?.comments)
            // Setting forward after the save lets observers act on a cart that has already been
            // stored.
            forward.value = response?.restaurant
        }

    }

    suspend fun saveRestaurantCart(cartList: List<Cart>, comments: String?) {
        // The cart is always tied to the restaurant from the current response, not to the one it
        // was read under.
        val cart = RestaurantCart(cartList, response?.restaurant, comments)
        RestaurantCartCache.saveRestaurantCart(cart)
    }

    suspend fun deleteRestaurantCart(restaurant: Restaurant?) {
        RestaurantCartCache.deleteRestaurantCart(restaurant)
    }

    companion object {
        const val TAG = "LuckyRecommendViewModel"
    }

}
