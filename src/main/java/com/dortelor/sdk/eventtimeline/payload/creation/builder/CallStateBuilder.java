/*
 * Maps call-state entries to calling annotations for the shared marker builder. Each entry's call
 * type becomes a byte code and, for mobile and VoIP calls, a properties block. A type without a
 * code is logged and its entry left out of the payload.
 */
package com.dortelor.sdk.eventtimeline.payload.creation.builder;

import androidx.annotation.Nullable;

import com.dortelor.core.model.thrift.timelinemarkers.Annotation;
import com.dortelor.core.model.thrift.timelinemarkers.state.calling.Calling;
import com.dortelor.core.model.thrift.timelinemarkers.state.calling.CallingProperties;
import com.dortelor.core.model.thrift.timelinemarkers.state.calling.MobileProperties;
import com.dortelor.core.model.thrift.timelinemarkers.state.calling.VoipProperties;
import com.dortelor.sdk.eventtimeline.timelines.creators.CallType;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.CallEntry;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.payload.creation.AbstractPayloadCreator;

import java.util.List;

public class CallStateBuilder extends BaseMarkerBuilder<CallEntry> {

    /**
     * Used only to report entries that are dropped for an unmapped call type.
     */
    private final TaggedLogger logger;

    public CallStateBuilder(AbstractPayloadCreator timelineFactory, TaggedLogger logger, List<CallEntry> entries) {
        super(timelineFactory, entries);
        this.logger = logger;
    }

    @Override
    byte typeCode() {
        return 0;
    }

    @Override
    short markerType() {
        return 106;
    }

    @Nullable
    @Override
    Annotation toMarker(CallEntry entry) {
        Calling calling = buildCallState(entry);
        if (calling == null) {
            return null;
        }
        return new Annotation.AnnotationBuilder().calling(calling).build();
    }

    @Nullable
    private Calling buildCallState(CallEntry entry) {
        CallType type = entry.getCallType();
        Byte callCode = toCallCode(type);
        // Properties are built before the code check but only used when a code exists; UNKNOWN and
        // NO_CALL get null properties.
        CallingProperties properties = buildCallInfo(type);

        // A null or unmapped call type ends here, so toMarker returns null and the base builder
        // skips this entry.
        if (callCode == null) {
            logger.warn("Unknown call state for type: %s", type);
            return null;
        }

        return new Calling.Builder()
                .setValue(callCode)
                .setProperties(properties)
                .build();
    }

    @Nullable
    private CallingProperties buildCallInfo(@Nullable CallType callType) {
        CallingProperties.Builder builder = new CallingProperties.Builder();
        if (callType == CallType.MOBILE_CALL) {
            return builder.setMobileProperties(mobileCallInfo()).build();
        } else if (callType == CallType.VOIP_CALL) {
            return builder.setVoipProperties(voipCallInfo()).build();
        }
        return null;
    }

    private MobileProperties mobileCallInfo() {
        return new MobileProperties.Builder().build();
    }

    private VoipProperties voipCallInfo() {
        return new VoipProperties.Builder().build();
    }

    @Nullable
    private Byte toCallCode(@Nullable CallType callType) {
        if (callType == CallType.UNKNOWN) {
            return (byte) 0;
        } else if (callType == CallType.NO_CALL) {
            return (byte) 1;
        } else if (callType == CallType.MOBILE_CALL) {
            return (byte) 2;
        } else if (callType == CallType.VOIP_CALL) {
            return (byte) 3;
        }
        return null;
    }
}
