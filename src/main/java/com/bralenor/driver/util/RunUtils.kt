package com.bralenor.driver.util

import com.bralenor.deliveryrun.dto.DeliveryRunStoreInfoDto
import com.bralenor.deliveryrun.dto.SafeModeTypeDto

/**
 * Store-management switches read from the run's store info; a store with no config has neither.
 */
object RunUtils {
    /** SAFE and LIMITED both restrict the driver while moving; UNRESTRICTED does not. */
    @JvmStatic
    fun isSafeModeEnabled(storeInfo: DeliveryRunStoreInfoDto?): Boolean =
        when (storeInfo?.storeManagementConfig?.safeMode) {
            SafeModeTypeDto.SAFE, SafeModeTypeDto.LIMITED -> true
            else -> false
        }

    @JvmStatic
    fun isRearrangeOrders(storeInfo: DeliveryRunStoreInfoDto?): Boolean =
        storeInfo?.storeManagementConfig?.allowRearrange == true
}

/** Full safe mode (SAFE) hides the whole screen while moving; LIMITED only part of it. */
val DeliveryRunStoreInfoDto.isFullSafeModeEnabled: Boolean
    get() = storeManagementConfig?.safeMode == SafeModeTypeDto.SAFE
