/*
 * Drives the driver app's login screen through three routes: store credentials, an OpenID browser
 * flow and a stored refresh token. Each route first posts a LOADING response and a "logging in"
 * progress text, then calls the service interactor in a coroutine and passes the result to
 * handleLoginStatus. The OpenID route is split in two: loginWithOpenId starts the browser
 * activity, and the host must forward the activity result to handleActivityResult. After a
 * successful login, data loading follows a fixed order: delivery run, then profile, tips and
 * settings. The final LoginResponse is posted only after that loading ends or fails.
 */
package com.bralenor.driver.viewmodels

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.presentation.common.ScopedViewModel
import com.bralenor.driver.presentation.login.LoginResponse
import com.bralenor.driver.presentation.login.LoginStatus
import com.bralenor.driver.protocol.auth.dto.AuthConfigurationDto
import com.bralenor.driver.util.EventLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import timber.log.Timber

class LoginViewModel : ScopedViewModel() {

    /**
     * Carries the login outcome that the screen reacts to; it is posted with postValue, so the
     * coroutines here can write it from any thread.
     */
    private val _loginResponseLiveData: EventLiveData<LoginResponse> = EventLiveData<LoginResponse>()
    /**
     * Holds the text shown under the progress indicator, where null means no message; postValue
     * keeps only the last value posted before the main thread runs, so quick steps may never be
     * seen.
     */
    private val _loginProgressLiveData: MutableLiveData<String?> = MutableLiveData<String?>()
    /**
     * Comes straight from the session manager, so it reflects login state set outside this view
     * model as well.
     */
    val loginStatusLiveData: LiveData<Boolean> = AppContainer.sessionManager.getLoginStatusLiveData()

    val loginProgressLiveData: LiveData<String?> get() {
        return _loginProgressLiveData
    }

    val loginResponseLiveData: LiveData<LoginResponse> get() {
        return _loginResponseLiveData
    }



    /**
     * For a non-success response, posts it at once. On success, loads data first: if fetching the
     * delivery run throws, posts the response unchanged and stops. Failures in the later profile,
     * tips or settings steps are only logged, and the response is still posted.
     */
    private suspend fun handleLoginStatus(loginResponse: LoginResponse, loginServiceName: String) {
        if (loginResponse.status !== LoginStatus.SUCCESS) {
            _loginResponseLiveData.postValue(loginResponse)
            return
        }

        try {
            _loginProgressLiveData.postValue(
                AppContainer.resourceHelper.getString(
                    R.string.LoadingDeliveryDashboard
                )
            )
            AppContainer.orderRepository.fetchDeliveryRun()
        } catch (e: Exception) {
            Timber.e("Login Exception: ", e, loginResponse)
            _loginResponseLiveData.postValue(loginResponse)
            return
        }

        try {
            _loginProgressLiveData.postValue(
                AppContainer.resourceHelper.getString(
                    R.string.LoadingUserDetails
                )
            )
            //Profile is not fetched on DPE devices
            if (AppContainer.sessionManager.isProfileEnabled &&
                !AppContainer.deviceDataSource.isDPE
            ) {
                AppContainer.profileRepository.fetchProfile()
            }

            if (AppContainer.sessionManager.isTipsEnabled) {
                _loginProgressLiveData.postValue(
                    AppContainer.resourceHelper.getString(
                        R.string.LoadingTips
                    )
                )

                // Only queues a worker, so tips load later and their failures cannot stop login.
                AppContainer.tipRepository.queueFetchTodayTipWorker()
            }

            AppContainer.locationRepository.updateFullSettingsLiveData()
            // Clears the progress text only when every step above succeeded; after a caught
            // exception the last message stays.
            _loginProgressLiveData.postValue(null)
        } catch (e: Exception) {
            Timber.e("Login Exception: ", e, loginResponse)
        }

        _loginResponseLiveData.postValue(loginResponse)
    }

    /**
     * Any other request code or a null intent is ignored, so results meant for other callers pass
     * through untouched.
     */
    fun handleActivityResult(requestCode: Int, data: Intent?) {
        if (data == null || requestCode != AUTHORIZATION_CODE_REQUEST_ID) {
            return
        }

        // A library error in the intent takes precedence and gives ERROR without reading the
        // response.
        val authError = AuthorizationException.fromIntent(data)
        if (authError != null) {
            _loginResponseLiveData.postValue(LoginResponse(LoginStatus.ERROR))
            return
        }

        val authResponse = AuthorizationResponse.fromIntent(data)
        // The elvis applies only when authResponse is null, because launch always returns a Job;
        // an intent with neither error nor response therefore posts ERROR.
        authResponse?.let {
            launch {
                val accessToken = AppContainer.openIdDataSource.getOAuthToken(authResponse)
                // A failed token exchange ends as ERROR here, and handleLoginStatus is never
                // reached.
                if (accessToken == null) {
                    _loginResponseLiveData.postValue(LoginResponse(LoginStatus.ERROR))
                    return@launch
                }

                val serviceInteractor = AppContainer.serviceInteractor
                val loginResponse = serviceInteractor.onReceivedAccessToken(
                    AppContainer.sessionManager.storeId,
                    accessToken
                )

                handleLoginStatus(
                    loginResponse,
                    "START_SESSION_FAILED"
                )
            }
        } ?: _loginResponseLiveData.postValue(LoginResponse(LoginStatus.ERROR))
    }

    fun loginWithCredentials(storeNumber: String, loginId: String, password: String) {
        _loginResponseLiveData.postValue(LoginResponse(LoginStatus.LOADING))
        _loginProgressLiveData.postValue(
            AppContainer.resourceHelper.getString(
                R.string.LoggingIn
            )
        )

        // Runs on the IO dispatcher, while the other routes use the scope's own context.
        launch(Dispatchers.IO) {
            // Sets the remote config identity to the store number before the credentials are sent.
            AppContainer.remoteConfigDataSource.setUserIdentity(storeNumber)

            val serviceInteractor = AppContainer.serviceInteractor
            val loginResponse = serviceInteractor.loginWithCredentials(
                storeNumber,
                loginId,
                password
            )

            handleLoginStatus(
                loginResponse,
                "GET_TOKEN_FAILED"
            )
        }
    }

    fun loginWithOpenId(
        fragment: Fragment,
        authService: AuthorizationService,
        authConfiguration: AuthConfigurationDto,
        clientID: String?
    ) {
        _loginResponseLiveData.postValue(LoginResponse(LoginStatus.LOADING))
        _loginProgressLiveData.postValue(
            AppContainer.resourceHelper.getString(
                R.string.LoggingIn
            )
        )

        launch {
            val configurations = AuthorizationServiceConfiguration(
                Uri.parse(authConfiguration.authURL),
                Uri.parse(authConfiguration.tokenEndPoint)
            )

            // The configuration is stored in the session before the request is built, so it is
            // available when the result is handled later.
            AppContainer.sessionManager.setAuthConfig(configurations)
            val authorizationRequestIntent =
                authService.getAuthorizationRequestIntent(
                    AppContainer.openIdDataSource
                        .buildAuthorizationRequest(
                            configurations,
                            authConfiguration,
                            clientID ?: "",
                            AppContainer.sessionManager.getRedirectApplicationId()
                        )
                ).addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                )

            // The result comes back to the fragment with this request ID, and the fragment must
            // pass it to handleActivityResult.
            fragment.startActivityForResult(
                authorizationRequestIntent,
                AUTHORIZATION_CODE_REQUEST_ID
            )
        }
    }

    fun loginWithRefreshToken() {
        _loginResponseLiveData.postValue(LoginResponse(LoginStatus.LOADING))
        _loginProgressLiveData.postValue(
            AppContainer.resourceHelper.getString(
                R.string.LoggingIn
            )
        )

        launch {
            val serviceInteractor = AppContainer.serviceInteractor
            // Uses the store and driver IDs already held in the session, so this route needs an
            // earlier login to have saved them.
            val loginResponse = serviceInteractor.loginWithRefreshToken(
                AppContainer.sessionManager.storeId,
                AppContainer.sessionManager.driverId
            )

            handleLoginStatus(
                loginResponse,
                "loginWithRefreshToken"
            )
        }
    }


    /**
     * Posts null to both streams so that observers stop showing the error or stale progress.
     */
    fun onErrorScreenDisplayed() {
        _loginResponseLiveData.postValue(null)
        _loginProgressLiveData.postValue(null)
    }


    companion object {
        /**
         * Pairs the authorization activity started in loginWithOpenId with the result accepted in
         * handleActivityResult.
         */
        const val AUTHORIZATION_CODE_REQUEST_ID: Int = 1001
    }
}
