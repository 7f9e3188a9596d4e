/*
 * Logs in with an OAuth access token in the ViewModel's coroutine scope and, on success, starts
 * the follow-up loads for the delivery run, profile, tips and location settings before publishing
 * the result through LiveData.
 */
package com.bralenor.driver.presentation.splash

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bralenor.driver.AppContainer
import com.bralenor.driver.core.oauth.OAuthToken
import com.bralenor.driver.presentation.login.LoginResponse
import com.bralenor.driver.presentation.login.LoginStatus

import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class SplashViewModel : ViewModel() {
    private val _loginResponseLiveData = MutableLiveData<LoginResponse>()
    val loginResponseLiveData: LiveData<LoginResponse> = _loginResponseLiveData
    
    fun loginWithAccessToken(oauth: OAuthToken) {
        // The coroutine belongs to viewModelScope, so it is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            val loginResponse = AppContainer.serviceInteractor.onReceivedAccessToken(
                AppContainer.sessionManager.storeId,
                oauth,
                AppContainer.sessionManager.driverId,
                true)
            handleLoginStatus(loginResponse)
        }
    }

    private suspend fun handleLoginStatus(loginResponse: LoginResponse) {
        if (loginResponse.status == LoginStatus.SUCCESS) {
            AppContainer.orderRepository.fetchDeliveryRun()
            
            // The profile is fetched only when profiles are enabled and the device is not a DPE
            // device.
            if (AppContainer.sessionManager.isProfileEnabled && !AppContainer.deviceDataSource.isDPE) {
                AppContainer.profileRepository.fetchProfile()
            }
            if (AppContainer.sessionManager.isTipsEnabled) {
                AppContainer.tipRepository.queueFetchTodayTipWorker()
            }
            AppContainer.locationRepository.updateFullSettingsLiveData()
        }
        // Posted for every status, not only success, and only after the follow-up calls above have
        // returned; postValue may be called from the coroutine's thread.
        _loginResponseLiveData.postValue(loginResponse)
    }
}
