/*
 * Gives run screens one place to observe delivery-run status: run state, check-in flags, location,
 * ETAs, device settings, remote upgrade flag, token and store info. Every property is a custom
 * getter that forwards to an AppContainer manager or repository on each access. Observers attach
 * straight to those sources' LiveData, so values outlive this ViewModel and are shared with any
 * other observer of the same source.
 */
package com.bralenor.driver.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.bralenor.deliveryrun.dto.DeliveryRunStoreInfoDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.domain.run.ManualCheckInState
import com.bralenor.driver.domain.run.RunState
import com.bralenor.driver.protocol.CurrentLocation
import eta2.EtaResult

class RunStatusViewModel : ViewModel() {

    /**
     * Resolved on each read, so swapping runManager in AppContainer changes what new observers
     * receive.
     */
    val runStateLiveData: LiveData<RunState> get() = AppContainer.runManager.runStateLiveData

    val fullTelemetryDataPayload: LiveData<Boolean> get() = AppContainer.deviceRepository.fullTelemetryPayLoad

    val manualCheckInLiveData: LiveData<ManualCheckInState> get() = AppContainer.runManager.manualCheckInEnableLiveData

    val currentLocationLiveData: LiveData<CurrentLocation> get() = AppContainer.locationRepository.currentLocationLiveData

    val etaListLiveData: LiveData<List<EtaResult>> get() = AppContainer.etaRepository.etaListLiveData

    /**
     * Nullable, unlike etaListLiveData, so observers must handle a missing active result.
     */
    val activeEtaResultLiveData: LiveData<EtaResult?> get() = AppContainer.etaRepository.activeEtaResultLiveData

    val twilioTokenLiveData: LiveData<String> get() = AppContainer.runManager.twilioTokenLiveData

    val forceUpgradeRequiredLiveData: LiveData<Boolean> get() = AppContainer.remoteConfigDataSource.forceUpgradeRequiredLiveData

    val bluetoothLiveData: LiveData<Boolean> get() = AppContainer.deviceRepository.bluetoothEnabledLiveData

    val fullLocationSettingLiveData: LiveData<Boolean> get() = AppContainer.locationRepository.fullLocationSettingLiveData

    val autoCheckInLiveData: LiveData<Boolean> get() = AppContainer.runManager.autoCheckInLiveData

    val autoCheckFailedInLiveData: LiveData<Boolean> get() = AppContainer.runManager.autoCheckFailedInLiveData

    val storeInfoLiveData: LiveData<DeliveryRunStoreInfoDto> get() = AppContainer.sessionManager.storeInfoLiveData

}
