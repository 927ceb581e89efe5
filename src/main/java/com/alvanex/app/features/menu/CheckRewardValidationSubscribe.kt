/*
 * Bridges an Rx subscription to a coroutine in the view model's scope. It copies the menu bean
 * and, on the IO dispatcher, removes the rewards that the use case flags from both the restaurant
 * cart cache and the group order cache. It then rebuilds the menu cart and emits the copy on the
 * main thread.
 */
package com.alvanex.app.features.menu

import androidx.lifecycle.viewModelScope
import com.alvanex.app.data.kv.GroupOrderCache
import com.alvanex.app.data.kv.RestaurantCartCache
import com.alvanex.base.extension.deepCopy
import com.alvanex.base.model.MenuBean
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CheckRewardValidationSubscribe(
    private val viewModel: MenuViewModel,
    private val bean: MenuBean?,
    private val input: MenuViewModel.Input
) : ObservableOnSubscribe<MenuBean> {

    override fun subscribe(emitter: ObservableEmitter<MenuBean>) {
        viewModel.viewModelScope.launch {
            // A null bean ends the coroutine, so the subscriber receives nothing.
            val promos = (bean ?: return@launch).deepCopy()
            withContext(Dispatchers.IO) {
                // A null result skips both cache clean-ups, but the cart is still rebuilt and the
                // copy emitted.
                val needUpdateList = viewModel.menuUseCase.checkCartReward(viewModel.restaurantInfo, promos) ?: return@withContext
                RestaurantCartCache.cleanReward(viewModel.restaurantInfo, needUpdateList)
                GroupOrderCache.clearReward(viewModel.restaurantInfo?.id, needUpdateList)
            }
            viewModel.initMenuCart(input)
            withContext(Dispatchers.Main) {
                if (promos != null) emitter.onNext(promos)
            }
        }
    }
}
