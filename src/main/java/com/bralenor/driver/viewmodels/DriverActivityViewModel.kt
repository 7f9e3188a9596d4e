/*
 * Tracks the device's network and Bluetooth state for the driver activity, loads the auth
 * configuration when none is cached, and refreshes the login when the session needs it. Network
 * state starts from a direct device check. After that, NetworkStateCallback updates it: it posts
 * true when a network appears, and on loss it schedules a delayed re-check on the main-looper
 * handler. registerNetworkCallback and unregisterNetworkCallback must be called in pairs with the
 * same callback. onCleared removes any re-check still pending.
 */
package com.bralenor.driver.viewmodels

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bralenor.driver.AppContainer
import com.bralenor.driver.presentation.common.ScopedViewModel
import com.bralenor.mobile.commons.util.extensions.isNull
import kotlinx.coroutines.launch

/**
 * A view model for the driver activity
 */
@StabilityInferred(parameters = 0)
class DriverActivityViewModel : ScopedViewModel() {

    /**
     * Set true only while fetchConfigs is loading; if loadAuthConfiguration throws, the reset
     * below is skipped and this stays true.
     */
    val loading = MutableLiveData(false)

    /**
     * Main-looper handler that runs the delayed re-check scheduled by onLost; it is created on
     * first use.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val _bluetoothAvailableLiveData = MutableLiveData(AppContainer.deviceDataSource.isBluetoothEnabled())
    /**
     * Starts from the current device check; later values come from NetworkStateCallback and
     * networkAvailableRunnable.
     */
    private val _networkAvailableLiveData = MutableLiveData(AppContainer.deviceDataSource.isNetworkAvailable())
    /**
     * The same instance must go to register and unregister. ConnectivityManager rejects
     * registering one callback twice.
     */
    private val networkCallback: NetworkStateCallback = NetworkStateCallback(this)

    val killSwitchRequiredLiveData = AppContainer.remoteConfigDataSource.killSwitchRequiredLiveData
    val bluetoothAvailableLiveData: LiveData<Boolean> get() = _bluetoothAvailableLiveData
    val networkAvailableLiveData: LiveData<Boolean> get() = _networkAvailableLiveData

    /**
     * Loads only when no config is cached and the caller is not the splash screen. For example,
     * isSplash=false with a null config sets loading to true, then back to false. A missing market
     * is sent as an empty string.
     */
    fun fetchConfigs(isSplash: Boolean) {
        if (AppContainer.configRepository.config.isNull() && !isSplash) {
            loading.value = true

            val configRepository = AppContainer.configRepository
            viewModelScope.launch {
                configRepository.loadAuthConfiguration(
                    AppContainer.sessionManager.market ?: "",
                    storeId = AppContainer.sessionManager.storeId
                )
                loading.value = false
            }
        }
    }

    override fun onCleared() {
        // Drops a pending re-check so it cannot post after the model is cleared.
        handler.removeCallbacks(networkAvailableRunnable)
        super.onCleared()
    }

    /**
     * Logs in again only when all three checks pass: overtime is logged, the device is not DPE,
     * and a global config exists.
     */
    fun refreshToken() {
        if (AppContainer.sessionManager.overTimeLogged() && !AppContainer.deviceDataSource.isDPE() && AppContainer.configRepository.globalConfig != null) {
            launch {
                AppContainer.serviceInteractor.loginWithRefreshToken(AppContainer.sessionManager.storeId, AppContainer.sessionManager.driverId)
            }
        }
    }

    /**
     * Matches networks that have internet capability over cellular, Wi-Fi or VPN.
     */
    fun registerNetworkCallback() {
        AppContainer.deviceDataSource.connectivityManager.registerNetworkCallback(NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
                .build(), networkCallback)
    }

    fun unregisterNetworkCallback() {
        AppContainer.deviceDataSource.connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    // One shared instance, so the delayed post from onLost can be removed again in onCleared
    private val networkAvailableRunnable: Runnable = Runnable {
        // Asks the device again instead of posting false, because another network may still be up.
        _networkAvailableLiveData.postValue(AppContainer.deviceDataSource.isNetworkAvailable())
    }

    class NetworkStateCallback(private val model: DriverActivityViewModel) : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // Uses postValue because ConnectivityManager calls this off the main thread.
            model._networkAvailableLiveData.postValue(true)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Waits 250 ms, then re-checks real availability.
            model.handler.postDelayed(model.networkAvailableRunnable, 250)
        }
    }

}
