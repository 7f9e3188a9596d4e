/*
 * Turns app-wide status signals (kill switch, forced upgrade, network and Bluetooth availability)
 * into show or hide calls on the attached AppStatusView. Each handler does nothing when no view is
 * attached, because view?.run yields null. The forced-upgrade decision is left to
 * AppContainer.runManager.
 */
package com.bralenor.driver.presentation

import com.bralenor.driver.AppContainer
import com.bralenor.mobile.commons.presentation.BasePresenter

class AppStatusPresenter : BasePresenter<AppStatusView>() {

    fun onKillSwitchFlagChanged(isKillSwitchOn: Boolean) = view?.run {
        if (isKillSwitchOn)
            showKillSwitchDialog()
        else
            hideKillSwitchDialog()
    }

    fun onForceUpgradeRequiredChanged(isForceUpgradeRequired: Boolean?) = view?.run {
        // A null flag is passed on unchanged, and runManager decides how to treat it.
        if (AppContainer.runManager.shouldShowForceUpgrade(isForceUpgradeRequired))
            showForceUpgrade()
        else
            dismissForceUpgrade()
    }

    fun onNetworkAvailabilityChanged(isNetworkAvailable: Boolean) = view?.run {
        if (isNetworkAvailable)
            hideNetworkUnavailable()
        else
            showNetworkUnavailable()
    }

    fun onBluetoothAvailabilityChanged(isBluetoothAvailable: Boolean) = view?.run {
        if (isBluetoothAvailable)
            hideBluetoothUnavailable()
        else showBluetoothUnavailable()
    }
}
