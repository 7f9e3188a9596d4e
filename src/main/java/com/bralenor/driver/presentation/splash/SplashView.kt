package com.bralenor.driver.presentation.splash

import com.bralenor.mobile.commons.presentation.LegacyView

interface SplashView : LegacyView {
    /**
     * Show the app version
     */
    fun showAppVersion()

    /**
     * Load the global application configuration
     */
    fun loadGlobalConfig()

    /**
     * Log in with the refresh token
     */
    fun loginWithRefreshToken()

    /**
     * Log in with the access token
     */
    fun loginWithAccessToken()

    /**
     * Load the auth configuration for the given market and store
     */
    fun loadAuthConfiguration(market: String, storeId: String)

    fun handleGoogleSdk()

    /**
     * Reached either after token refresh settles or after the 2-second delay when no market or
     * store is set.
     */
    fun splashSetupCompleted()

    /*
     * Global config could not load
     */
    fun showFailedToLoadGlobalDialog()

    /*
     * Show the home screen
     */
    fun showHomeScreen(): Unit?
}
