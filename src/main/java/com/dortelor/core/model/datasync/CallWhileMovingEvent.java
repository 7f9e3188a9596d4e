package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.AbstractMessageLite;
import com.dortelor.protobuf.GeneratedMessageLite;
import com.dortelor.protobuf.Internal;
import com.dortelor.protobuf.Parser;

import java.util.List;

/**
 * A phone call held while moving, with the speeds reached during it.
 */
public final class CallWhileMovingEvent extends
        GeneratedMessageLite<CallWhileMovingEvent, CallWhileMovingEvent.Builder> implements
        MotionSegmentOrBuilder {
    private CallWhileMovingEvent() {
        waypoints_ = emptyProtobufList();
    }

    private int bitField0_;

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

    private float minSpeedMps2_;

    @Override
    public boolean hasMinSpeedMps2() {
        return (bitField0_ & 0x00000001) != 0;
    }

    @Override
    public float getMinSpeedMps2() {
        return minSpeedMps2_;
    }

    private void setMinSpeedMps2(float value) {
        bitField0_ |= 0x00000001;
        minSpeedMps2_ = value;
    }

    private void clearMinSpeedMps2() {
        bitField0_ = (bitField0_ & ~0x00000001);
        minSpeedMps2_ = 0F;
    }

    private float maxSpeedMps2_;

    @Override
    public boolean hasMaxSpeedMps2() {
        return (bitField0_ & 0x00000002) != 0;
    }

    @Override
    public float getMaxSpeedMps2() {
        return maxSpeedMps2_;
    }

    private void setMaxSpeedMps2(float value) {
        bitField0_ |= 0x00000002;
        maxSpeedMps2_ = value;
    }

    private void clearMaxSpeedMps2() {
        bitField0_ = (bitField0_ & ~0x00000002);
        maxSpeedMps2_ = 0F;
    }

    private DateTime start_;

    @Override
    public boolean hasStart() {
        return (bitField0_ & 0x00000004) != 0;
    }

    @Override
    public DateTime getStart() {
        return start_ == null ? DateTime.getDefaultInstance() : start_;
    }

    private void setStart(DateTime value) {
        value.getClass();
        start_ = value;
        bitField0_ |= 0x00000004;
    }

    private DateTime end_;

    @Override
    public boolean hasEnd() {
        return (bitField0_ & 0x00000008) != 0;
    }

    @Override
    public DateTime getEnd() {
        return end_ == null ? DateTime.getDefaultInstance() : end_;
    }

    private void setEnd(DateTime value) {
        value.getClass();
        end_ = value;
        bitField0_ |= 0x00000008;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<CallWhileMovingEvent, Builder> {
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

        public Builder setMaxSpeed(float value) {
            copyOnWrite();
            instance.setMaxSpeedMps2(value);
            return this;
        }

        public Builder setMinSpeed(float value) {
            copyOnWrite();
            instance.setMinSpeedMps2(value);
            return this;
        }

        public Builder addAllWaypoints(Iterable<? extends Waypoint> values) {
            copyOnWrite();
            instance.addAllWaypoints(values);
            return this;
        }

        public Builder clearMaxSpeed() {
            copyOnWrite();
            instance.clearMaxSpeedMps2();
            return this;
        }

        public Builder clearMinSpeed() {
            copyOnWrite();
            instance.clearMinSpeedMps2();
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
                return new CallWhileMovingEvent();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "waypoints_",
                        Waypoint.class,
                        "minSpeedMps2_",
                        "maxSpeedMps2_",
                        "start_",
                        "end_",
                };
                String info =
                        "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u001b\u0002\u1001" +
                        "\u0000\u0003\u1001\u0001\u0004\u1009\u0002\u0005\u1009\u0003";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (CallWhileMovingEvent.class) {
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

    private static final CallWhileMovingEvent DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new CallWhileMovingEvent();
        GeneratedMessageLite.registerDefaultInstance(
                CallWhileMovingEvent.class, DEFAULT_INSTANCE);
    }

    public static CallWhileMovingEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<CallWhileMovingEvent> PARSER;

    public static Parser<CallWhileMovingEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
