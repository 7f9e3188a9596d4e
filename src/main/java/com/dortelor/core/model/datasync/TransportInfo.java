package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.AbstractMessageLite;
import com.dortelor.protobuf.ByteString;
import com.dortelor.protobuf.GeneratedMessageLite;
import com.dortelor.protobuf.Internal;
import com.dortelor.protobuf.Parser;

import java.util.List;

/**
 * One transport (trip): its times, mode, route and the events, tags and scores found on it.
 */
public final class TransportInfo extends
        GeneratedMessageLite<TransportInfo, TransportInfo.Builder> implements
        TransportTripOrBuilder {
    private TransportInfo() {
        phoneUsageEvents_ = emptyProtobufList();
        waypoints_ = emptyProtobufList();
        transportTags_ = emptyProtobufList();
        vehicleCrashEvents_ = emptyProtobufList();
        harshDrivingEvents_ = emptyProtobufList();
        callWhileMovingEvents_ = emptyProtobufList();
    }

    private int bitField0_;

    private DateTime start_;

    @Override
    public boolean hasStart() {
        return (bitField0_ & 0x00000001) != 0;
    }

    @Override
    public DateTime getStart() {
        return start_ == null ? DateTime.getDefaultInstance() : start_;
    }

    private void setStart(DateTime value) {
        value.getClass();
        start_ = value;
        bitField0_ |= 0x00000001;
    }

    private DateTime stop_;

    @Override
    public boolean hasStop() {
        return (bitField0_ & 0x00000002) != 0;
    }

    @Override
    public DateTime getStop() {
        return stop_ == null ? DateTime.getDefaultInstance() : stop_;
    }

    private void setStop(DateTime value) {
        value.getClass();
        stop_ = value;
        bitField0_ |= 0x00000002;
    }

    private int mode_;

    @Override
    public int getModeValue() {
        return mode_;
    }

    @Override
    public TransportMode getMode() {
        TransportMode result = TransportMode.forNumber(mode_);
        return result == null ? TransportMode.UNRECOGNIZED : result;
    }

    private void setMode(TransportMode value) {
        mode_ = value.getNumber();
    }

    private String eventId_ = "";

    @Override
    public String getEventId() {
        return eventId_;
    }

    @Override
    public ByteString getEventIdBytes() {
        return ByteString.copyFromUtf8(eventId_);
    }

    private void setEventId(String value) {
        value.getClass();
        eventId_ = value;
    }

    private Internal.ProtobufList<PhoneUsageEvent> phoneUsageEvents_;

    @Override
    public List<PhoneUsageEvent> getPhoneUsageEventsList() {
        return phoneUsageEvents_;
    }

    @Override
    public int getPhoneUsageEventsCount() {
        return phoneUsageEvents_.size();
    }

    @Override
    public PhoneUsageEvent getPhoneUsageEvents(int index) {
        return phoneUsageEvents_.get(index);
    }

    private void addAllPhoneUsageEvents(Iterable<? extends PhoneUsageEvent> values) {
        Internal.ProtobufList<PhoneUsageEvent> tmp = phoneUsageEvents_;
        if (!tmp.isModifiable()) {
            phoneUsageEvents_ = GeneratedMessageLite.mutableCopy(tmp);
        }
        AbstractMessageLite.addAll(values, phoneUsageEvents_);
    }

    private Internal.ProtobufList<Waypoint> waypoints_;

    @Override
    public List<Waypoint> getWaypointsList() {
        return waypoints_;
    }

    @Override
    public int getWaypointsCount() {
        return waypoints_.size();
    }

    @Override
    public Waypoint getWaypoints(int index) {
        return waypoints_.get(index);
    }

    private void addAllWaypoints(Iterable<? extends Waypoint> values) {
        Internal.ProtobufList<Waypoint> tmp = waypoints_;
        if (!tmp.isModifiable()) {
            waypoints_ = GeneratedMessageLite.mutableCopy(tmp);
        }
        AbstractMessageLite.addAll(values, waypoints_);
    }

    private Internal.ProtobufList<TransportTag> transportTags_;

    @Override
    public List<TransportTag> getTransportTagsList() {
        return transportTags_;
    }

    @Override
    public int getTransportTagsCount() {
        return transportTags_.size();
    }

    @Override
    public TransportTag getTransportTags(int index) {
        return transportTags_.get(index);
    }

    private void addAllTransportTags(Iterable<? extends TransportTag> values) {
        Internal.ProtobufList<TransportTag> tmp = transportTags_;
        if (!tmp.isModifiable()) {
            transportTags_ = GeneratedMessageLite.mutableCopy(tmp);
        }
        AbstractMessageLite.addAll(values, transportTags_);
    }

    private Internal.ProtobufList<VehicleCrashEvent> vehicleCrashEvents_;

    @Override
    public List<VehicleCrashEvent> getVehicleCrashEventsList() {
        return vehicleCrashEvents_;
    }

    @Override
    public int getVehicleCrashEventsCount() {
        return vehicleCrashEvents_.size();
    }

    @Override
    public VehicleCrashEvent getVehicleCrashEvents(int index) {
        return vehicleCrashEvents_.get(index);
    }

    private void addAllVehicleCrashEvents(Iterable<? extends VehicleCrashEvent> values) {
        Internal.ProtobufList<VehicleCrashEvent> tmp = vehicleCrashEvents_;
        if (!tmp.isModifiable()) {
            vehicleCrashEvents_ = GeneratedMessageLite.mutableCopy(tmp);
        }
        AbstractMessageLite.addAll(values, vehicleCrashEvents_);
    }

    private int travelledDistanceMeters_;

    @Override
    public boolean hasTravelledDistanceMeters() {
        return (bitField0_ & 0x00000004) != 0;
    }

    @Override
    public int getTravelledDistanceMeters() {
        return travelledDistanceMeters_;
    }

    private void setTravelledDistanceMeters(int value) {
        bitField0_ |= 0x00000004;
        travelledDistanceMeters_ = value;
    }

    private Internal.ProtobufList<HarshDrivingEvent> harshDrivingEvents_;

    @Override
    public List<HarshDrivingEvent> getHarshDrivingEventsList() {
        return harshDrivingEvents_;
    }

    @Override
    public int getHarshDrivingEventsCount() {
        return harshDrivingEvents_.size();
    }

    @Override
    public HarshDrivingEvent getHarshDrivingEvents(int index) {
        return harshDrivingEvents_.get(index);
    }

    private void addAllHarshDrivingEvents(Iterable<? extends HarshDrivingEvent> values) {
        Internal.ProtobufList<HarshDrivingEvent> tmp = harshDrivingEvents_;
        if (!tmp.isModifiable()) {
            harshDrivingEvents_ = GeneratedMessageLite.mutableCopy(tmp);
        }
        AbstractMessageLite.addAll(values, harshDrivingEvents_);
    }

    private Internal.ProtobufList<CallWhileMovingEvent> callWhileMovingEvents_;

    @Override
    public List<CallWhileMovingEvent> getCallWhileMovingEventsList() {
        return callWhileMovingEvents_;
    }

    @Override
    public int getCallWhileMovingEventsCount() {
        return callWhileMovingEvents_.size();
    }

    @Override
    public CallWhileMovingEvent getCallWhileMovingEvents(int index) {
        return callWhileMovingEvents_.get(index);
    }

    private void addAllCallWhileMovingEvents(Iterable<? extends CallWhileMovingEvent> values) {
        Internal.ProtobufList<CallWhileMovingEvent> tmp = callWhileMovingEvents_;
        if (!tmp.isModifiable()) {
            callWhileMovingEvents_ = GeneratedMessageLite.mutableCopy(tmp);
        }
        AbstractMessageLite.addAll(values, callWhileMovingEvents_);
    }

    private SpeedingEvents speedingEvents_;

    @Override
    public boolean hasSpeedingEvents() {
        return (bitField0_ & 0x00000008) != 0;
    }

    @Override
    public SpeedingEvents getSpeedingEvents() {
        return speedingEvents_ == null ? SpeedingEvents.getDefaultInstance() : speedingEvents_;
    }

    private void setSpeedingEvents(SpeedingEvents value) {
        value.getClass();
        speedingEvents_ = value;
        bitField0_ |= 0x00000008;
    }

    private int transportOccupantRole_;

    @Override
    public boolean hasTransportOccupantRole() {
        return (bitField0_ & 0x00000010) != 0;
    }

    @Override
    public int getTransportOccupantRoleValue() {
        return transportOccupantRole_;
    }

    @Override
    public TransportOccupantRole getTransportOccupantRole() {
        TransportOccupantRole result = TransportOccupantRole.forNumber(transportOccupantRole_);
        return result == null ? TransportOccupantRole.UNRECOGNIZED : result;
    }

    private void setTransportOccupantRole(TransportOccupantRole value) {
        transportOccupantRole_ = value.getNumber();
        bitField0_ |= 0x00000010;
    }

    private SafetyScores safetyScores_;

    @Override
    public boolean hasSafetyScores() {
        return (bitField0_ & 0x00000020) != 0;
    }

    @Override
    public SafetyScores getSafetyScores() {
        return safetyScores_ == null ? SafetyScores.getDefaultInstance() : safetyScores_;
    }

    private void setSafetyScores(SafetyScores value) {
        value.getClass();
        safetyScores_ = value;
        bitField0_ |= 0x00000020;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<TransportInfo, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setStart(DateTime value) {
            copyOnWrite();
            instance.setStart(value);
            return this;
        }

        public Builder setStop(DateTime value) {
            copyOnWrite();
            instance.setStop(value);
            return this;
        }

        public Builder setMode(TransportMode value) {
            copyOnWrite();
            instance.setMode(value);
            return this;
        }

        public Builder setEventId(String value) {
            copyOnWrite();
            instance.setEventId(value);
            return this;
        }

        public Builder setTravelledDistanceMeters(int value) {
            copyOnWrite();
            instance.setTravelledDistanceMeters(value);
            return this;
        }

        public Builder setSpeedingEvents(SpeedingEvents value) {
            copyOnWrite();
            instance.setSpeedingEvents(value);
            return this;
        }

        public Builder setTransportOccupantRole(TransportOccupantRole value) {
            copyOnWrite();
            instance.setTransportOccupantRole(value);
            return this;
        }

        public Builder setSafetyScores(SafetyScores value) {
            copyOnWrite();
            instance.setSafetyScores(value);
            return this;
        }

        public Builder addAllPhoneUsageEvents(Iterable<? extends PhoneUsageEvent> values) {
            copyOnWrite();
            instance.addAllPhoneUsageEvents(values);
            return this;
        }

        public Builder addAllWaypoints(Iterable<? extends Waypoint> values) {
            copyOnWrite();
            instance.addAllWaypoints(values);
            return this;
        }

        public Builder addAllTransportTags(Iterable<? extends TransportTag> values) {
            copyOnWrite();
            instance.addAllTransportTags(values);
            return this;
        }

        public Builder addAllVehicleCrashEvents(Iterable<? extends VehicleCrashEvent> values) {
            copyOnWrite();
            instance.addAllVehicleCrashEvents(values);
            return this;
        }

        public Builder addAllHarshDrivingEvents(Iterable<? extends HarshDrivingEvent> values) {
            copyOnWrite();
            instance.addAllHarshDrivingEvents(values);
            return this;
        }

        public Builder addAllCallWhileMovingEvents(Iterable<? extends CallWhileMovingEvent> values) {
            copyOnWrite();
            instance.addAllCallWhileMovingEvents(values);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new TransportInfo();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "start_",
                        "stop_",
                        "mode_",
                        "eventId_",
                        "phoneUsageEvents_",
                        PhoneUsageEvent.class,
                        "waypoints_",
                        Waypoint.class,
                        "transportTags_",
                        TransportTag.class,
                        "vehicleCrashEvents_",
                        VehicleCrashEvent.class,
                        "travelledDistanceMeters_",
                        "harshDrivingEvents_",
                        HarshDrivingEvent.class,
                        "callWhileMovingEvents_",
                        CallWhileMovingEvent.class,
                        "speedingEvents_",
                        "transportOccupantRole_",
                        "safetyScores_",
                };
                String info =
                        "\u0000\u000e\u0000\u0001\u0001\u000e\u000e\u0000\u0006\u0000\u0001\u1009\u0000\u0002" +
                        "\u1009\u0001\u0003\f\u0004\u0208\u0005\u001b\u0006\u001b\u0007\u001b\b\u001b\t\u1004" +
                        "\u0002\n\u001b\u000b\u001b\f\u1009\u0003\r\u100c\u0004\u000e\u1009\u0005";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TransportInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser =
                                    new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final TransportInfo DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new TransportInfo();
        GeneratedMessageLite.registerDefaultInstance(
                TransportInfo.class, DEFAULT_INSTANCE);
    }

    public static TransportInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<TransportInfo> PARSER;

    public static Parser<TransportInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
