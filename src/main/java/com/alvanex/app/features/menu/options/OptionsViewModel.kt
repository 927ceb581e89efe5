/*
 * Holds an injected MenuMapper in a view model that adds no members of its own beyond what
 * BaseViewModel provides.
 */
package com.alvanex.app.features.menu.options

import com.alvanex.app.features.menu.MenuMapper
import com.alvanex.base.viewmodel.BaseViewModel
import javax.inject.Inject

class OptionsViewModel @Inject constructor(
    private val menuMapper: MenuMapper,
) : BaseViewModel()
