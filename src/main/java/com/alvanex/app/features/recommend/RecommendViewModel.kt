/*
 * Builds the recommend screen's item list as a flow inside flowLoading. It first emits a header
 * item with a title and date range. It then emits the same list again with the food items appended
 * once the use case returns. Errors are parsed and shown as an alert dialog on the given activity.
 */
package com.alvanex.app.features.recommend

import androidx.activity.ComponentActivity
import com.alvanex.app.R
import com.alvanex.app.listener.parseByBuzNetwork
import com.alvanex.base.extension.flowLoading
import com.alvanex.base.view.DialogFacade
import com.alvanex.base.viewmodel.BaseViewModel
import com.alvanex.style.ResourcesUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class RecommendViewModel @Inject constructor(
    private val useCase: RecommendUseCase
) : BaseViewModel() {

    fun observeRecommend(
        context: ComponentActivity,
        type: String
    ): Flow<List<RecommendUiModel>> = flowLoading(
        context,
        onError = {
            val error = it.parseByBuzNetwork()
            DialogFacade.showAlert(context, error.message ?: "")
        }) {

        val uiModelList = mutableListOf<RecommendUiModel>()
        // Types other than "recommend" and "rank" get no header, so the first emission is an empty
        // list.
        if (type == "recommend") {
            val title = ResourcesUtil.getString(R.string.weekly_menu)
            uiModelList.add(
                RecommendUiModel.TitleItem(
                    title,
                    useCase.getRecommendDateInfo(type)
                )
            )
        } else if (type == "rank") {
            val title = ResourcesUtil.getString(R.string.leaderboard)
            uiModelList.add(
                RecommendUiModel.TitleItem(
                    title,
                    useCase.getRecommendDateInfo(type)
                )
            )
        }
        // Emitting before the network call lets the header appear while the foods are still
        // loading.
        emit(uiModelList)

        val recommendList = useCase.getRecommendList(type)
        // The index counts foods only, starting at 0, so the header item does not shift the
        // numbering.
        val foodItems = recommendList.mapIndexed { index, food ->
            RecommendUiModel.FoodItem(food, index)
        }
        uiModelList.addAll(foodItems)
        emit(uiModelList)
    }
}
