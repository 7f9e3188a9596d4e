/*
 * Display calls driven by AppStatusPresenter, paired as show and hide for each status condition,
 * plus a login navigation call.
 */
package com.bralenor.driver.presentation

import com.bralenor.mobile.commons.presentation.LegacyView

interface AppStatusView : LegacyView {
    fun showKillSwitchDialog()
    fun hideKillSwitchDialog()
    fun showForceUpgrade()
    fun dismissForceUpgrade()
    fun navigateToLogin()
    fun hideNetworkUnavailable()
    fun showNetworkUnavailable()
    fun hideBluetoothUnavailable()
    fun showBluetoothUnavailable()
}
