package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.AbstractMessageLite;
import com.dortelor.protobuf.GeneratedMessageLite;
import com.dortelor.protobuf.Internal;
import com.dortelor.protobuf.Parser;

import java.util.List;

/**
 * A harsh acceleration, braking or turn, with its classification and the secondary one.
 */
public final class HarshDrivingEvent extends
        GeneratedMessageLite<HarshDrivingEvent, HarshDrivingEvent.Builder> implements
        HarshDrivingEventOrBuilder {
    private HarshDrivingEvent() {
        waypoints_ = emptyProtobufList();
    }

    private int bitField0_;

    private int type_;

    @Override
    public int getTypeValue() {
        return type_;
    }

    @Override
    public HarshDrivingEventType getType() {
        HarshDrivingEventType result = HarshDrivingEventType.forNumber(type_);
        return result == null ? HarshDrivingEventType.UNRECOGNIZED : result;
    }

    private void setType(HarshDrivingEventType value) {
        type_ = value.getNumber();
    }

    private void clearType() {
        type_ = 0;
    }

    private int confidencePercent_;

    @Override
    public int getConfidencePercent() {
        return confidencePercent_;
    }

    private void setConfidencePercent(int value) {
        confidencePercent_ = value;
    }

    private void clearConfidencePercent() {
        confidencePercent_ = 0;
    }

    private int confidenceMotorcyclePercent_;

    @Override
    public int getConfidenceMotorcyclePercent() {
        return confidenceMotorcyclePercent_;
    }

    private void setConfidenceMotorcyclePercent(int value) {
        confidenceMotorcyclePercent_ = value;
    }

    private void clearConfidenceMotorcyclePercent() {
        confidenceMotorcyclePercent_ = 0;
    }

    private float magnitudeMps2_;

    @Override
    public float getMagnitudeMps2() {
        return magnitudeMps2_;
    }

    private void setMagnitudeMps2(float value) {
        magnitudeMps2_ = value;
    }

    private void clearMagnitudeMps2() {
        magnitudeMps2_ = 0F;
    }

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

    private DateTime end_;

    @Override
    public boolean hasEnd() {
        return (bitField0_ & 0x00000002) != 0;
    }

    @Override
    public DateTime getEnd() {
        return end_ == null ? DateTime.getDefaultInstance() : end_;
    }

    private void setEnd(DateTime value) {
        value.getClass();
        end_ = value;
        bitField0_ |= 0x00000002;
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

    private int typeMotorcycle_;

    @Override
    public int getTypeMotorcycleValue() {
        return typeMotorcycle_;
    }

    @Override
    public HarshDrivingEventType getTypeMotorcycle() {
        HarshDrivingEventType result = HarshDrivingEventType.forNumber(typeMotorcycle_);
        return result == null ? HarshDrivingEventType.UNRECOGNIZED : result;
    }

    private void setTypeMotorcycle(HarshDrivingEventType value) {
        typeMotorcycle_ = value.getNumber();
    }

    private void clearTypeMotorcycle() {
        typeMotorcycle_ = 0;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<HarshDrivingEvent, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setStartTime(DateTime value) {
            copyOnWrite();
            instance.setStart(value);
            return this;
        }

        public Builder setEndTime(DateTime value) {
            copyOnWrite();
            instance.setEnd(value);
            return this;
        }

        public Builder setType(HarshDrivingEventType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public Builder setConfidence(int value) {
            copyOnWrite();
            instance.setConfidencePercent(value);
            return this;
        }

        public Builder setSecondaryType(HarshDrivingEventType value) {
            copyOnWrite();
            instance.setTypeMotorcycle(value);
            return this;
        }

        public Builder setSecondaryConfidence(int value) {
            copyOnWrite();
            instance.setConfidenceMotorcyclePercent(value);
            return this;
        }

        public Builder setMagnitude(float value) {
            copyOnWrite();
            instance.setMagnitudeMps2(value);
            return this;
        }

        public Builder addAllWaypoints(Iterable<? extends Waypoint> values) {
            copyOnWrite();
            instance.addAllWaypoints(values);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        public Builder clearConfidence() {
            copyOnWrite();
            instance.clearConfidencePercent();
            return this;
        }

        public Builder clearSecondaryType() {
            copyOnWrite();
            instance.clearTypeMotorcycle();
            return this;
        }

        public Builder clearSecondaryConfidence() {
            copyOnWrite();
            instance.clearConfidenceMotorcyclePercent();
            return this;
        }

        public Builder clearMagnitude() {
            copyOnWrite();
            instance.clearMagnitudeMps2();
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
                return new HarshDrivingEvent();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "type_",
                        "confidencePercent_",
                        "confidenceMotorcyclePercent_",
                        "magnitudeMps2_",
                        "start_",
                        "end_",
                        "waypoints_",
                        Waypoint.class,
                        "typeMotorcycle_",
                };
                String info =
                        "\u0000\b\u0000\u0001\u0001\b\b\u0000\u0001\u0000\u0001\f\u0002\u0004\u0003\u0004" +
                        "\u0004\u0001\u0005\u1009\u0000\u0006\u1009\u0001\u0007\u001b\b\f";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (HarshDrivingEvent.class) {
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

    private static final HarshDrivingEvent DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new HarshDrivingEvent();
        GeneratedMessageLite.registerDefaultInstance(
                HarshDrivingEvent.class, DEFAULT_INSTANCE);
    }

    public static HarshDrivingEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<HarshDrivingEvent> PARSER;

    public static Parser<HarshDrivingEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
