/*
 * Callbacks that DriverHomePresenter invokes for safe mode, map navigation and order loading.
 */
package com.bralenor.driver.presentation

import com.bralenor.mobile.commons.presentation.LegacyView

interface DriverHomeView: LegacyView {
    fun onSafeModeChanged(isSafeModeOn: Boolean)
    fun navigateToMapFragment()
    fun fetchOrders()
}
