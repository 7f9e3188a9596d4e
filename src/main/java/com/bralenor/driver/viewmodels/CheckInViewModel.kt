package com.bralenor.driver.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bralenor.driver.AppContainer
import com.bralenor.driver.core.util.isInUnauthorizedRange
import kotlinx.coroutines.launch

/**
 * The manual check-in at the store: the driver's return request to the employee service (DAPS).
 * An unauthorized answer is an [CheckInResult.errorDaps]; the screen logs the driver out then.
 */
class CheckInViewModel : ViewModel() {

    data class CheckInResult(val isSuccess: Boolean, val errorDaps: Boolean)

    private val _checkInResultLiveData = MutableLiveData<CheckInResult>()
    val checkInResultLiveData: LiveData<CheckInResult> get() = _checkInResultLiveData

    fun onManualCheckInClicked(storeId: String?, driverId: String?) {
        viewModelScope.launch {
            val result = AppContainer.dapsDataSource.sendDriverCheckIn(storeId.orEmpty(), driverId.orEmpty())
            _checkInResultLiveData.value =
                CheckInResult(result.successful, !result.successful && result.responseCode.isInUnauthorizedRange())
        }
    }
}
