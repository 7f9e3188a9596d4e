/*
 * Fetches or creates the vehicle for a store and driver at a location. A failed request is retried
 * up to `retry` more times. The result is published through vehicleResultLiveData: the response
 * body on success, or null once every attempt has failed.
 */
package com.bralenor.driver.viewmodels

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bralenor.deliveryrun.dto.GoogleLatLng
import com.bralenor.deliveryrun.dto.VehicleDto
import com.bralenor.driver.AppContainer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class GoogleVehicleViewModel : ViewModel() {

    /**
     * Number of extra attempts each getToken call makes after a failed request.
     */
    internal var retry = 3

    internal val _vehicleResultLiveData = MutableLiveData<VehicleDto?>()

    val vehicleResultLiveData: LiveData<VehicleDto?> get() = _vehicleResultLiveData

    /**
     * With retry=3, there are at most four calls. Example: fail, fail, fail, success leaves
     * attemptsLeft at 0 and posts the body. The returned Job is cancelled with viewModelScope.
     */
    fun getToken(storeId: String, driverId: String, googleLatLng: GoogleLatLng) = viewModelScope.launch {
        var result = AppContainer.dapsDataSource.createOrGetVehicle(storeId, driverId, googleLatLng)
        // Read once at the start, so changing retry only affects later calls.
        var attemptsLeft = retry

        while (attemptsLeft > 0 && !result.successful) {
            attemptsLeft--
            result = AppContainer.dapsDataSource.createOrGetVehicle(storeId, driverId, googleLatLng)
        }

        if (result.successful) {
            _vehicleResultLiveData.postValue(result.body)
        } else {
            // Null signals that all attempts failed.
            _vehicleResultLiveData.postValue(null)
        }
    }
}
