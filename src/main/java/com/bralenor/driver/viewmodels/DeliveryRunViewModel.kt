/*
 * Exposes, without storing anything, the current delivery run result, whether the run status is
 * being fetched and the speed state; each getter reads the live data from the shared AppContainer
 * repositories on every access.
 */
package com.bralenor.driver.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.bralenor.driver.AppContainer
import com.bralenor.driver.location.SpeedState
import com.bralenor.driver.protocol.DeliveryRunResult

class DeliveryRunViewModel : ViewModel() {

    val deliveryRunLiveData: LiveData<DeliveryRunResult>
        get() = AppContainer.orderRepository.currentDeliveryRunResultLiveData

    val fetchingStatusLiveData: LiveData<Boolean>
        get() = AppContainer.orderRepository.fetchingRunStatusLiveData

    val speedStateLiveData: LiveData<SpeedState> get() = AppContainer.locationRepository.speedStateLiveData
}
