/*
 * Crash detection is available only when deviceInfoProvider.isSupported(1) is true and
 * configuration enables it; both checks are re-run on every call.
 */
package com.dortelor.sdk.crashdetection

import com.dortelor.sdk.configuration.ConfigurationManager
import com.dortelor.sdk.deviceinfo.DeviceInfoTask

class CrashDetectionEligibility(
    private val deviceInfoProvider: DeviceInfoTask,
    private val configurationManager: ConfigurationManager
) {

    fun isAvailable(): Boolean {
        val deviceInfoAvailable = deviceInfoProvider.isSupported(1)
        val configEnabled = configurationManager.isCrashDetectionEnabled()

        return deviceInfoAvailable && configEnabled
    }
}
