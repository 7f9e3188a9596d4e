package com.bralenor.driver.util.extensions

import androidx.lifecycle.ViewModelProviders
import com.bralenor.driver.presentation.map.MapFragment
import com.bralenor.driver.viewmodels.MapReadinessViewModel

/**
 * Takes MapFragment rather than Fragment, so this view model can only be scoped to a map fragment.
 */
fun MapFragment.getMapViewModel() =
    ViewModelProviders.of(this).get(MapReadinessViewModel::class.java)
