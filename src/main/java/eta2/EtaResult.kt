/*
 * Holds one fence's arrival estimate; only fenceId is fixed, other fields start empty, zero or
 * AT_STORE and can change.
 */
package eta2

import com.bralenor.driver.navigation.FenceState
import com.bralenor.driver.protocol.LatLng
import java.util.Date

/**
 * Mutating any var changes equals and hashCode, so avoid changing instances stored in sets or map
 * keys.
 */
data class EtaResult(
    val fenceId: String,
    var latLng: LatLng? = null,
    var stopNumber: Int = 0,
    var remainingTime: Int? = null,
    var distance: Long? = null,
    var dateTime: Date? = null,
    var fenceState: FenceState = FenceState.AT_STORE
)
