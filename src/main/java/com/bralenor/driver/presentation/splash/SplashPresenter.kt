/*
 * Drives the splash screen's start-up sequence: attaching asks the view to show the version and
 * load the global config, and a successful config load leads to loading the auth configuration for
 * the saved market and store. That result then picks an access-token or refresh-token login.
 * Without a saved market and store, setup completes after a fixed two-second delay instead.
 */
package com.bralenor.driver.presentation.splash

import android.os.Handler

import androidx.compose.runtime.internal.StabilityInferred

import com.bralenor.driver.AppContainer
import com.bralenor.driver.presentation.login.LoginResponse
import com.bralenor.driver.presentation.login.LoginStatus
import com.bralenor.driver.protocol.auth.dto.AuthConfigurationDto
import com.bralenor.driver.protocol.auth.dto.AuthConfigurationState
import com.bralenor.driver.protocol.config.dto.ConfigStatus
import com.bralenor.mobile.commons.presentation.BasePresenter
import com.bralenor.mobile.commons.util.extensions.isNotNull

@StabilityInferred(parameters = 0)
class SplashPresenter : BasePresenter<SplashView?>() {
    private var splashHandler = Handler()
    /**
     * Asserts a view is present when it runs, so it is removed from the handler on pause and on
     * detach.
     */
    private var splashRunnable = Runnable {
        view!!.splashSetupCompleted()
    }

    override fun onAttach(view: SplashView?) {
        super.onAttach(view)
        this.view?.let {
            it.showAppVersion()
            it.loadGlobalConfig()
        }
    }

    override fun onDetach() {
        super.onDetach()
        splashHandler.removeCallbacks(splashRunnable)
    }

    fun onPause() {
        splashHandler.removeCallbacks(splashRunnable)
    }

    fun onReceivedGlobalConfigStatus(configStatus: ConfigStatus) {
        when (configStatus) {
            // Loading needs no action; the presenter waits for a final status.
            ConfigStatus.LOADING -> {
            }
            ConfigStatus.SUCCESS -> onGlobalConfigLoaded(true)
            ConfigStatus.FAILED -> onGlobalConfigLoaded(false)
        }
    }

    fun onReceivedAuthConfiguration(it: AuthConfigurationDto) {
        if (it.state != AuthConfigurationState.LOADING) {
            // Only the AAD state turns OpenID Connect on; any other non-loading state turns it off
            // before the login path is chosen.
            AppContainer.sessionManager.setUseOpenIdConnect(it.state == AuthConfigurationState.AAD)
            if (AppContainer.sessionManager.shouldLoginWithAccessToken()) {
                view?.loginWithAccessToken()
            } else {
                view?.loginWithRefreshToken()
            }
        }
    }

    fun onReceivedTokenRefreshResponse(response: LoginResponse?) {
        // Every final status, success or failure, ends the splash; null and loading responses are
        // ignored.
        if (response != null && response.status != LoginStatus.LOADING) {
            view?.splashSetupCompleted()
        }
    }

    private fun onGlobalConfigLoaded(success: Boolean) {
        if (view != null) {
            if (!success) {
                view?.showFailedToLoadGlobalDialog()
            } else {
                if (AppContainer.sessionManager.market.isNotNull() && !AppContainer.sessionManager.storeId.isBlank()) {
                    view?.loadAuthConfiguration(
                        AppContainer.sessionManager.market ?: "",
                        AppContainer.sessionManager.storeId
                    )
                } else {
                    splashHandler.postDelayed(splashRunnable, 2000L)
                }
            }
        }
    }
}
