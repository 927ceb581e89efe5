/*
 * Builds ViewModels from a map of injected providers keyed by ViewModel class, looking up the
 * exact class that was requested. If no provider is bound for that class, or the provider returns
 * null, the call throws IllegalArgumentException instead of returning a ViewModel.
 */
package com.alvanex.base.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
class IntoViewModelFactory(private val providers: Map<Class<out ViewModel>, Provider<ViewModel>>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return getProvider(modelClass).get() ?: throw IllegalArgumentException("Provider for $modelClass returned null")
    }

    private fun <T : ViewModel?> getProvider(modelClass: Class<T>): Provider<T> {
        try {
            // Keys match exactly, so a subclass of a bound class finds no provider.
            val creator = providers[modelClass] as Provider<T>?

            if (creator == null) {
                throw IllegalArgumentException("No ViewModel provider is bound for class $modelClass")
            }

            return creator
        } catch (e: ClassCastException) {
            throw IllegalStateException("Wrong provider type registered for ViewModel type $modelClass")
        }
    }
}
