/*
 * Checks how PayloadTypeFilter turns a set of transmittable data types into payload type keys.
 * Each key is seeded in the key-value store under its numeric type before the filter is built. The
 * data-type list is written to the same store later, and the assertions show
 * config.transmittableDataTypes following that write.
 */
package com.dortelor.sdk.payload

import android.app.Application
import com.dortelor.sdk.TransmittableDataType
import com.dortelor.sdk.configuration.ConfigurationManager
import com.dortelor.sdk.initSdk
import com.dortelor.sdk.inject.Injector
import com.dortelor.sdk.payload.submission.PayloadTypeFilter
import com.dortelor.sdk.util.KeyValueStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayloadTypeFilterTest {

    /** The allowed data types pick the payload type keys of their buckets, always-submit types included. */
    @Test
    fun allowedDataTypesPickTheirPayloadKeys() {
        initSdk()
        val store = Injector.get(KeyValueStore::class.java)
        // Each numeric type is stored as "config_payload_type_key_<type>". Type 3's key comes back
        // for every set asserted below, the empty one included.
        mapOf(3 to "location", 24 to "sdk_reset", 16 to "crash", 13 to "transport").forEach { (type, key) ->
            store.putString("config_payload_type_key_$type", key)
        }
        val config = Injector.get(ConfigurationManager::class.java)
        val filter = PayloadTypeFilter(config)

        // With no stored data-type list, the configuration reports only ALL.
        assertEquals(setOf(TransmittableDataType.ALL), config.transmittableDataTypes)
        assertEquals(setOf("location"), filter.getAllowedKeys(emptySet()))
        assertEquals(setOf("location", "sdk_reset"), filter.getAllowedKeys(setOf(TransmittableDataType.SDK_INFO)))
        // After this write the configuration returns the two listed types. Their keys plus
        // "location" form the expected set, and "sdk_reset" is missing because SDK_INFO is not
        // listed.
        store.putString("config_transmittable_data_types", "GENERAL_DETECTIONS,VEHICLE_CRASH_INFO")
        assertEquals(setOf("location", "transport", "crash"), filter.getAllowedKeys(config.transmittableDataTypes))
    }
}
