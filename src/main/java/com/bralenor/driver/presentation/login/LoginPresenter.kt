/*
 * Turns login form state and login results into view calls. onInputChanged decides whether sign-in
 * is enabled, and onReceivedLoginResponse routes each finished status to navigation or to an error
 * dialog picked by getErrorDialogType. onAttach starts the permission prompts. Nothing happens
 * while no view is attached.
 */
package com.bralenor.driver.presentation.login

import android.os.Build
import com.bralenor.driver.AppContainer
import com.bralenor.driver.core.oauth.ErrorType
import com.bralenor.driver.util.extensions.DialogType
import com.bralenor.mobile.commons.presentation.BasePresenter

/**
 * Presenter that communicates between view and data layer
 */
class LoginPresenter : BasePresenter<LoginView>() {

    /**
     * An error type wins: ACCOUNT_LOCKED gives USER_LOCKED_OUT, and any other type gives
     * INVALID_CREDENTIAL whatever the status code. With no error type, 412 gives NOT_CLOCKED_IN
     * and anything else, including the default 0, gives INVALID_CREDENTIAL.
     */
    private fun getErrorDialogType(response: LoginResponse): DialogType {
        return response.errorType?.let { errorType ->
            when (errorType) {
                ErrorType.ACCOUNT_LOCKED -> DialogType.USER_LOCKED_OUT

                else -> {
                    DialogType.INVALID_CREDENTIAL
                }
            }
        } ?: run {
            if (response.responseStatusCode == 412) {
                return DialogType.NOT_CLOCKED_IN
            }
            DialogType.INVALID_CREDENTIAL
        }
    }

    /**
     * Returns null when no view is attached. The checks run in order and the first failure
     * disables the button. For example, valid fields, no terms and granted permissions still stay
     * disabled while the config is null.
     */
    fun onInputChanged(termsAgreeRequired: Boolean): Unit? = view?.let { view ->
        var enableSignInButton = true
        if (!view.isDriverValid() || !view.isPasswordValid()) {
            enableSignInButton = false
        } else if (termsAgreeRequired && !view.isTermsAgreed()) {
            enableSignInButton = false
        } else if (!AppContainer.deviceDataSource.isRequiredPermissionGranted()) {
            enableSignInButton = false
        } else if (AppContainer.configRepository.config == null) {
            enableSignInButton = false
        }
        view.setSignInButton(enable = enableSignInButton)
    }

    @Suppress("ControlFlowWithEmptyBody")
    fun onReceivedLoginResponse(response: LoginResponse?) {
        // Null responses and LOADING change nothing. SUCCESS goes to the driver SDK flow when
        // remote config marks it available, else to the tutorial check.
        if (response == null) return
        view?.let { view ->
            if (response.status == LoginStatus.LOADING) {
                // loading
            } else {
                when (response.status) {
                    LoginStatus.SUCCESS -> {
                        if (AppContainer.remoteConfigDataSource.isDriverSdkAvailable) {
                            view.handleGoogleSdk()
                        } else {
                            view.checkTutorial()
                        }
                    }

                    LoginStatus.NO_NETWORK -> {
                        view.showErrorDialog(DialogType.NO_NETWORK)
                    }

                    LoginStatus.JWT_DECODE_FAILED -> {
                        view.showErrorDialog(DialogType.INVALID_CREDENTIAL)
                    }

                    LoginStatus.UNAUTHORIZED, LoginStatus.ERROR -> {
                        view.showErrorDialog(getErrorDialogType(response))
                    }

                    LoginStatus.TIMED_OUT -> {
                        view.showErrorDialog(DialogType.NETWORK_TIMED_OUT)
                    }

                    LoginStatus.LOADING -> {
                    }
                }
            }
        }
    }

    override fun onAttach(view: LoginView) {
        super.onAttach(view)
        val attachedView = view!!
        // The optional notification permission is only checked on API 33 and up, once required
        // permissions are granted.
        if (!AppContainer.deviceDataSource.isRequiredPermissionGranted()) {
            attachedView.showPermissionDialog()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !AppContainer.deviceDataSource.isNotificationPermissionGranted()) {
                attachedView.checkAndPromptForOptionalPermission()
            }
        }
    }
}
