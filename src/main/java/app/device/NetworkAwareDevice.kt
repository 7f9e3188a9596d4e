/*
 * A device info variant whose network check reports availability unconditionally, without
 * inspecting connectivity.
 */
package app.device

import android.app.Application
import com.bralenor.driver.domain.device.DeviceInfo

class NetworkAwareDevice(application: Application) : DeviceInfo(application) {

    override fun isNetworkAvailable(): Boolean = true
}
