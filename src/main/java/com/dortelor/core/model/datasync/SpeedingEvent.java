package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.AbstractMessageLite;
import com.dortelor.protobuf.GeneratedMessageLite;
import com.dortelor.protobuf.Internal;
import com.dortelor.protobuf.Parser;

import java.util.List;

/**
 * A stretch of a transport driven above the speed limit.
 */
public final class SpeedingEvent extends
        GeneratedMessageLite<SpeedingEvent, SpeedingEvent.Builder> implements
        DwellOrBuilder {
    private SpeedingEvent() {
        waypoints_ = emptyProtobufList();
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

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<SpeedingEvent, Builder> {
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

        public Builder addAllWaypoints(Iterable<? extends Waypoint> values) {
            copyOnWrite();
            instance.addAllWaypoints(values);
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
                return new SpeedingEvent();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "start_",
                        "end_",
                        "waypoints_",
                        Waypoint.class,
                };
                String info =
                        "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u1009\u0000\u0002" +
                        "\u1009\u0001\u0003\u001b";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (SpeedingEvent.class) {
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

    private static final SpeedingEvent DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new SpeedingEvent();
        GeneratedMessageLite.registerDefaultInstance(
                SpeedingEvent.class, DEFAULT_INSTANCE);
    }

    public static SpeedingEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SpeedingEvent> PARSER;

    public static Parser<SpeedingEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
