/*
 * Resolves which sign-in flow a store uses, publishes it as a series of states through
 * authConfigurationLiveData, and stores the fetched configuration in the session manager.
 * loadAuthConfiguration checks the global config synchronously, posts LOADING, and then finishes
 * the remote lookup in viewModelScope. updateLDConfigs separately sets the remote-config user
 * identity to the store id.
 */
package com.bralenor.driver.viewmodels

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bralenor.driver.AppContainer
import com.bralenor.driver.presentation.common.ScopedViewModel
import com.bralenor.driver.protocol.auth.dto.AuthConfigurationDto
import com.bralenor.driver.protocol.auth.dto.AuthConfigurationState
import com.bralenor.mobile.commons.util.extensions.isNull
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationServiceConfiguration

class StoreInputViewModel : ScopedViewModel() {

    val authConfigurationLiveData = MutableLiveData<AuthConfigurationDto>()
    val ldUpdated = MutableLiveData<Boolean>()

    fun loadAuthConfiguration(market: String, storeId: String) {
        val currentAppContainer = AppContainer

        val globalConfig = currentAppContainer.configRepository.config
        // With no global config the result is ERROR; with a config but no authConfig it is
        // AUTH_PROXY. Neither case posts LOADING.
        if (globalConfig.isNull()) {
            authConfigurationLiveData.postValue(AuthConfigurationDto(state = AuthConfigurationState.ERROR))
            return
        }

        if (globalConfig?.authConfig.isNull()) {
            authConfigurationLiveData.postValue(AuthConfigurationDto(state = AuthConfigurationState.AUTH_PROXY))
            return
        }

        authConfigurationLiveData.postValue(AuthConfigurationDto(state = AuthConfigurationState.LOADING))

        // The coroutine re-reads the config and fetches it if absent; if config or authConfig is
        // still missing it returns without posting, so LOADING stays the last value.
        viewModelScope.launch {
            if (currentAppContainer.configRepository.config.isNull()) {
                currentAppContainer.configRepository.fetchGlobalConfig()
            }

            val config = currentAppContainer.configRepository.config ?: return@launch

            val authConfig = config.authConfig ?: return@launch

            val result = currentAppContainer.authProvider.getAuthConfiguration(
                authConfig,
                market,
                storeId
            )

            val authConfiguration = result.body?.apply {
                // For example, scopesSupported of [openid, profile] gives AAD, while null or a
                // list without openid gives AUTH_PROXY; a null body also falls back to AUTH_PROXY
                // below.
                state = if (scopesSupported?.contains("openid") == true) {
                    AuthConfigurationState.AAD
                } else {
                    AuthConfigurationState.AUTH_PROXY
                }
            }

            if (authConfiguration == null) {
                authConfigurationLiveData.postValue(AuthConfigurationDto(state = AuthConfigurationState.AUTH_PROXY))
            } else {
                this@StoreInputViewModel.authConfigurationLiveData.postValue(
                    authConfiguration
                )
                currentAppContainer.sessionManager.authConfiguration = authConfiguration
                // The AppAuth service configuration is built from the response's authorization and
                // token endpoint strings.
                currentAppContainer.sessionManager.authConfig = AuthorizationServiceConfiguration(
                    Uri.parse(authConfiguration.authURL),
                    Uri.parse(authConfiguration.tokenEndPoint)
                )
            }
        }
    }

    fun updateLDConfigs(storeId: String) {
        viewModelScope.launch {
            val currentAppContainer = AppContainer
            // viewModelScope runs on the main dispatcher, so setting value directly here is
            // allowed.
            ldUpdated.value = currentAppContainer.remoteConfigDataSource.setUserIdentity(storeId)
        }
    }
}
