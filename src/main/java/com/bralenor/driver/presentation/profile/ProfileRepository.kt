/*
 * Holds the driver's profile and employee data in memory and schedules the workers that fetch and
 * send it. fetchProfile starts a fresh empty profile and queues GetProfileWorker; dispose cancels
 * that worker and clears both fields. The profile setters do nothing while profile is null, such
 * as before fetchProfile or after dispose.
 */
package com.bralenor.driver.presentation.profile

import com.bralenor.deliveryrun.dto.DriverProfileDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.protocol.profile.dto.EmployeeDto
import com.bralenor.driver.util.extensions.getFormattedPhoneNumber
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProfileRepository {
    var employee: EmployeeDto? = null
    var profile: DriverProfileDto? = null
    var shouldRetryFetching = false

    fun dispose() {
        shouldRetryFetching = false
        AppContainer.workManagerHelper.cancelWork(GetProfileWorker::class)
        profile = null
        employee = null
    }

    fun fetchProfile() {
        shouldRetryFetching = false
        profile = DriverProfileDto()
        AppContainer.workManagerHelper.queueWorker(GetProfileWorker::class)
    }

    fun getDevicePhoneNumber(): String? {
        return AppContainer.deviceDataSource.getDevicePhoneNumber().getFormattedPhoneNumber()
    }

    fun getNickname(): String? {
        return profile?.nickname
    }

    fun getPhoneNumber(): String? {
        // Takes the profile number, else the session number, else the device number when the
        // session value is empty, and formats the result.
        return (profile?.mobilePhoneNumber
            ?: AppContainer.sessionManager.phoneNumber.ifEmpty { getDevicePhoneNumber() })
            .getFormattedPhoneNumber()
    }

    fun isPhoneNumberEditable(): Boolean {
        return AppContainer.deviceDataSource.getDevicePhoneNumber().isNullOrBlank()
    }

    fun sendProfile(): Job = GlobalScope.launch {
        AppContainer.workManagerHelper.queueWorker(SendProfileWorker::class)
    }

    fun setNickname(nickname: String?) {
        profile?.nickname = nickname
    }

    fun setPhoneNumber(phoneNumber: String?) {
        // A null number is ignored; otherwise it also goes to the session, even when profile is
        // null.
        if (phoneNumber != null) {
            profile?.mobilePhoneNumber = phoneNumber
            AppContainer.sessionManager.phoneNumber = phoneNumber
        }
    }
}
