/*
 * Builds the set of configuration keys for the payload types that may be submitted externally.
 * getAllowedKeys first gathers byte payload-type ids from ThriftConstants.PAYLOAD_TYPES_BY_BUCKET:
 * the ALWAYS_SUBMIT bucket, then one bucket for each allowed data type. resolveKeys then maps each
 * id to a key through the ConfigurationManager.
 */
package com.dortelor.sdk.payload.submission;

import com.dortelor.core.model.thrift.PayloadTypeBucketForExternalSubmissionControl;
import com.dortelor.core.model.thrift.ThriftConstants;
import com.dortelor.sdk.TransmittableDataType;
import com.dortelor.sdk.configuration.ConfigurationManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Maps transmittable data types to the configuration keys of the payload
 * types that may be submitted externally.
 */
public class PayloadTypeFilter {

    private final ConfigurationManager configManager;

    public PayloadTypeFilter(ConfigurationManager configManager) {
        this.configManager = configManager;
    }

    /**
     * Returns the configuration keys associated with the payload type ids that
     * the given transmittable data types allow to be submitted externally.
     * Payload types of the ALWAYS_SUBMIT bucket are always included.
     */
    public Set<String> getAllowedKeys(Set<TransmittableDataType> allowed) {
        // This list can hold the same id more than once when buckets overlap. The HashSet in
        // resolveKeys collapses those duplicates.
        ArrayList<Byte> types = new ArrayList<>();

        List<Byte> core =
            ThriftConstants.PAYLOAD_TYPES_BY_BUCKET.get(
                PayloadTypeBucketForExternalSubmissionControl.ALWAYS_SUBMIT
            );
        // A bucket with no entry in the map yields null and adds nothing, so an empty allowed set
        // returns only the always-submit keys.
        if (core != null) {
            types.addAll(core);
        }

        for (TransmittableDataType dataType : allowed) {
            List<Byte> bucket;
            switch (dataType) {
                case GENERAL_DETECTIONS:
                    bucket =
                        ThriftConstants.PAYLOAD_TYPES_BY_BUCKET.get(
                            PayloadTypeBucketForExternalSubmissionControl.GENERAL_DETECTIONS
                        );
                    if (bucket != null) {
                        types.addAll(bucket);
                    }
                    break;
                case VEHICLE_CRASH_INFO:
                    bucket =
                        ThriftConstants.PAYLOAD_TYPES_BY_BUCKET.get(
                            PayloadTypeBucketForExternalSubmissionControl.VEHICLE_CRASH_INFO
                        );
                    if (bucket != null) {
                        types.addAll(bucket);
                    }
                    break;
                case SDK_INFO:
                    bucket =
                        ThriftConstants.PAYLOAD_TYPES_BY_BUCKET.get(
                            PayloadTypeBucketForExternalSubmissionControl.SDK_INFO
                        );
                    if (bucket != null) {
                        types.addAll(bucket);
                    }
                    break;
                // Any other data type maps to no bucket and contributes no ids.
                default:
                    break;
            }
        }

        return resolveKeys(types);
    }

    /**
     * Iterates the gathered ids in order and asks the configuration manager for each one's key.
     */
    private Set<String> resolveKeys(List<Byte> types) {
        HashSet<String> keys = new HashSet<>();
        for (Byte type : types) {
            String key = configManager.getPayloadTypeKey(type);
            // Ids without a configured key are dropped rather than stored as null, so the result
            // holds only real keys.
            if (key != null) {
                keys.add(key);
            }
        }
        return keys;
    }
}
