/*
 * Wraps one proximity-data upload for a store and driver as a callable object. It forwards to the
 * driver service data source and returns its list of delivery ETAs as given.
 */
package com.bralenor.driver.background

import com.bralenor.deliveryrun.dto.DeliveryEtaDto
import com.bralenor.deliveryrun.dto.DeliveryProximityDataDto
import com.bralenor.driver.AppContainer

class ServiceInteractorSendProximityData31(
    private val storeNumber: String,
    private val driverId: String,
    private val deliveryProximityDataDto: DeliveryProximityDataDto,
) {
    /**
     * Each call sends the same stored arguments again.
     */
    suspend operator fun invoke(): Result<List<DeliveryEtaDto>> {
        return with(AppContainer) {
            driverServiceDataSource.sendProximityData(
                storeNumber,
                driverId,
                deliveryProximityDataDto,
            )
        }
    }
}
