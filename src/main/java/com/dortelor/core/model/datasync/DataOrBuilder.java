package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.MessageLite;
import com.dortelor.protobuf.MessageLiteOrBuilder;

/**
 * At most one of geofenceEvent, transportInfo and occupantRoleFeedback is set at a time.
 */
public interface DataOrBuilder extends MessageLiteOrBuilder {

    /**
     * @return Whether the geofenceEvent field is set.
     */
    boolean hasGeofenceEvent();

    /**
     * @return The geofenceEvent.
     */
    GeofenceEvent getGeofenceEvent();

    /**
     * @return Whether the transportInfo field is set.
     */
    boolean hasTransportInfo();

    /**
     * @return The transportInfo.
     */
    TransportInfo getTransportInfo();

    /**
     * @return Whether the occupantRoleFeedback field is set.
     */
    boolean hasOccupantRoleFeedback();

    /**
     * @return The occupantRoleFeedback.
     */
    OccupantRoleFeedback getOccupantRoleFeedback();

    /**
     * Tells which data field is set, so callers can branch once instead of probing each has method
     * in turn.
     */
    public Data.DataTypeCase getDataTypeCase();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
