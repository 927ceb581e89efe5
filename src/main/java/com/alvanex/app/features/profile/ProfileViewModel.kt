/*
 * Holds the profile screen's paged rows and two loading flags. loadData asks ProfileUseCase for a
 * paging flow of ProfileUiModel rows and returns it. The flags are plain fields that the screen
 * sets and reads back, so changing them notifies nothing.
 */
package com.alvanex.app.features.profile

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.alvanex.base.model.Customer
import com.alvanex.base.viewmodel.BaseViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class ProfileViewModel @Inject constructor(
    private val profileUseCase: ProfileUseCase
) : BaseViewModel() {

    private var _screenLoading = false
    private var _pullLoading = false
    val screenLoading get() = _screenLoading
    val pullLoading get() = _pullLoading

    private var currentProfileResult: Flow<PagingData<ProfileUiModel>>? = null

    /**
     * cachedIn ties the flow to viewModelScope so later collectors share the loaded pages. A null
     * result from the use case is returned and stored as null, and it replaces any earlier flow.
     */
    fun loadData(customer: Customer?) = profileUseCase.getProfileData(customer?.id)
        ?.cachedIn(viewModelScope).also {
            currentProfileResult = it
        }

    fun updatePullLoading(loading: Boolean) {
        _pullLoading = loading
    }

    fun updateScreenLoading(loading: Boolean) {
        _screenLoading = loading
    }


}
