package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.AbstractMessageLite;
import com.dortelor.protobuf.GeneratedMessageLite;
import com.dortelor.protobuf.Internal;
import com.dortelor.protobuf.Parser;

import java.util.List;

/**
 * An entry into or exit from geofences, with the waypoint that triggered it.
 */
public final class GeofenceEvent extends
        GeneratedMessageLite<GeofenceEvent, GeofenceEvent.Builder> implements
        GeofenceEventOrBuilder {
    private GeofenceEvent() {
        geofences_ = emptyProtobufList();
    }

    private int bitField0_;

    private int type_;

    @Override
    public int getTypeValue() {
        return type_;
    }

    @Override
    public GeofenceEventType getType() {
        GeofenceEventType result = GeofenceEventType.forNumber(type_);
        return result == null ? GeofenceEventType.UNRECOGNIZED : result;
    }

    private void setType(GeofenceEventType value) {
        type_ = value.getNumber();
    }

    private DateTime time_;

    @Override
    public boolean hasTime() {
        return (bitField0_ & 0x00000001) != 0;
    }

    @Override
    public DateTime getTime() {
        return time_ == null ? DateTime.getDefaultInstance() : time_;
    }

    private void setTime(DateTime value) {
        value.getClass();
        time_ = value;
        bitField0_ |= 0x00000001;
    }

    private Waypoint triggeringWaypoint_;

    @Override
    public boolean hasTriggeringWaypoint() {
        return (bitField0_ & 0x00000002) != 0;
    }

    @Override
    public Waypoint getTriggeringWaypoint() {
        return triggeringWaypoint_ == null ? Waypoint.getDefaultInstance() : triggeringWaypoint_;
    }

    private void setTriggeringWaypoint(Waypoint value) {
        value.getClass();
        triggeringWaypoint_ = value;
        bitField0_ |= 0x00000002;
    }

    private Internal.ProtobufList<Geofence> geofences_;

    @Override
    public List<Geofence> getGeofencesList() {
        return geofences_;
    }

    @Override
    public int getGeofencesCount() {
        return geofences_.size();
    }

    @Override
    public Geofence getGeofences(int index) {
        return geofences_.get(index);
    }

    private void addAllGeofences(Iterable<? extends Geofence> values) {
        Internal.ProtobufList<Geofence> tmp = geofences_;
        if (!tmp.isModifiable()) {
            geofences_ = GeneratedMessageLite.mutableCopy(tmp);
        }
        AbstractMessageLite.addAll(values, geofences_);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<GeofenceEvent, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setType(GeofenceEventType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public Builder setTime(DateTime value) {
            copyOnWrite();
            instance.setTime(value);
            return this;
        }

        public Builder setTriggeringWaypoint(Waypoint value) {
            copyOnWrite();
            instance.setTriggeringWaypoint(value);
            return this;
        }

        public Builder addAllGeofences(Iterable<? extends Geofence> values) {
            copyOnWrite();
            instance.addAllGeofences(values);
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
                return new GeofenceEvent();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "type_",
                        "time_",
                        "triggeringWaypoint_",
                        "geofences_",
                        Geofence.class,
                };
                String info =
                        "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0001\u0000\u0001\f\u0002\u1009" +
                        "\u0000\u0003\u1009\u0001\u0004\u001b";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (GeofenceEvent.class) {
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

    private static final GeofenceEvent DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new GeofenceEvent();
        GeneratedMessageLite.registerDefaultInstance(
                GeofenceEvent.class, DEFAULT_INSTANCE);
    }

    public static GeofenceEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GeofenceEvent> PARSER;

    public static Parser<GeofenceEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
