/*
 * Exposes the loading state of the global and market configuration to the UI through LiveData,
 * while the data itself lives in AppContainer.configRepository. Each load posts LOADING, runs the
 * repository fetch in viewModelScope, then posts SUCCESS or FAILED depending on whether a non-null
 * result came back. loadMarketConfig does nothing until the global config and a session market
 * exist.
 */
package com.bralenor.driver.config

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bralenor.driver.AppContainer
import com.bralenor.driver.protocol.config.dto.ConfigDto
import com.bralenor.driver.protocol.config.dto.ConfigStatus

import com.bralenor.mobile.commons.util.extensions.isNotNull
import com.bralenor.mobile.commons.util.extensions.isNull

import kotlinx.coroutines.launch

class ConfigViewModel : ViewModel() {
    private val _marketConfigStatusLiveData = MutableLiveData<ConfigStatus>()
    val globalConfigStatusLiveData = MutableLiveData<ConfigStatus>()
    /**
     * Reads straight from the repository's LiveData, so any fetch that updates the repository
     * shows here.
     */
    val marketConfigLiveData : LiveData<ConfigDto> = AppContainer.configRepository.configLiveData
    val marketConfigStatusLiveData : LiveData<ConfigStatus> = _marketConfigStatusLiveData

    // Returns the launched Job, or Unit when the global config is already loaded
    fun loadGlobalConfig() = if (AppContainer.configRepository.globalConfig == null) {
        globalConfigStatusLiveData.postValue(ConfigStatus.LOADING)
        viewModelScope.launch {
            if (AppContainer.configRepository.fetchGlobalConfig() != null) {
                globalConfigStatusLiveData.postValue(ConfigStatus.SUCCESS)
            } else {
                globalConfigStatusLiveData.postValue(ConfigStatus.FAILED)
            }
        }
    } else {
        // Already loaded, so SUCCESS is reported without fetching again.
        globalConfigStatusLiveData.postValue(ConfigStatus.SUCCESS)
    }

    fun loadMarketConfig() {
        if (isNull(AppContainer.configRepository.globalConfig) || isNull(AppContainer.sessionManager.market)) {
            return
        }
        // Fetches only when the session market differs from the loaded config's market; e.g. a
        // session market with no config yet compares against null and fetches. When they match, no
        // status is posted.
        if (AppContainer.sessionManager.market != AppContainer.configRepository.config?.market) {
            _marketConfigStatusLiveData.postValue(ConfigStatus.LOADING)
            viewModelScope.launch {
                val config = AppContainer.configRepository.fetchMarketConfig()
                _marketConfigStatusLiveData.postValue(if(isNotNull(config)) ConfigStatus.SUCCESS else ConfigStatus.FAILED)
            }
        }
    }

    /**
     * Returns null when a market config is held; otherwise the result of loadGlobalConfig.
     */
    fun loadMarketConfigIfNotLoaded() = if (AppContainer.configRepository.config == null) {
        loadGlobalConfig()
    } else {
        null
    }
}
