/*
 * Exposes the customer's reward coins to the activity as a Flow. The use-case call is wrapped in
 * the activity's loading-flow helper.
 */
package com.alvanex.app.features.reward

import androidx.activity.ComponentActivity
import com.alvanex.app.model.RewardSummaryModel
import com.alvanex.base.extension.flowLoading
import com.alvanex.base.viewmodel.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class RewardViewModel @Inject constructor(private val useCase: RewardUseCase) : BaseViewModel() {

    /**
     * Emits exactly one value, which is the use case's result, and that result may be null.
     */
    fun getCoins(context: ComponentActivity): Flow<List<RewardSummaryModel>?> =
        context.flowLoading<List<RewardSummaryModel>?> { emit(useCase.getMyCoins()) }
}
