/*
 * Builds AddressViewModel instances for ViewModelProvider, and gives each one the AddressDao that
 * this factory was injected with.
 */
package com.alvanex.app.features.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class AddressViewModelFactory @Inject constructor(private val dataSource : AddressDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only AddressViewModel or its supertypes can be built here. Any other class throws.
        if(modelClass.isAssignableFrom(AddressViewModel::class.java)) {
            // The unchecked cast holds because T is AddressViewModel or one of its supertypes.
            return AddressViewModel(dataSource) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
