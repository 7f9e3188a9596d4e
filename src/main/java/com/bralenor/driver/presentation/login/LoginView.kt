package com.bralenor.driver.presentation.login

import com.bralenor.driver.util.extensions.DialogType
import com.bralenor.mobile.commons.presentation.LegacyView

/**
 * View Interface for interaction view and presenter
 */
interface LoginView : LegacyView {

    /**
     * Whether the terms have been agreed to
     */
    fun isTermsAgreed(): Boolean

    /**
     * Whether the driver id is considered valid
     */
    fun isDriverValid(): Boolean

    /**
     * Whether the password is considered valid
     */
    fun isPasswordValid(): Boolean

    /**
     * Callback for Driver Id, Password, Required Permissions and enabling Sign in Button
     */
    fun setSignInButton(enable: Boolean)

    /**
     * Shows an error dialog of the given type
     */
    fun showErrorDialog(type: DialogType)

    /**
     * Called after a successful login when the driver SDK is unavailable.
     */
    fun checkTutorial()

    fun showDebugSettings()

    fun showPermissionDialog()

    fun checkAndPromptForOptionalPermission()

    fun showOrderList()

    /**
     * Used instead of checkTutorial after login when the driver SDK is available.
     */
    fun handleGoogleSdk()
}
