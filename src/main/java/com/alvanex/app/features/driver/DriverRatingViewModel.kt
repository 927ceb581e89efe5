/*
 * Driver rating view model that adds no members to BaseViewModel.
 */
package com.alvanex.app.features.driver

import com.alvanex.base.viewmodel.BaseViewModel

class DriverRatingViewModel: BaseViewModel()
