package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.GeneratedMessageLite;
import com.dortelor.protobuf.Parser;

/**
 * One sample of a trip: time, place, speed and the speed limit there.
 */
public final class Waypoint extends
        GeneratedMessageLite<Waypoint, Waypoint.Builder> implements
        SpeedSampleOrBuilder {
    private Waypoint() {}

    private int bitField0_;

    private DateTime timestamp_;

    @Override
    public boolean hasTimestamp() {
        return (bitField0_ & 0x00000001) != 0;
    }

    @Override
    public DateTime getTimestamp() {
        return timestamp_ == null ? DateTime.getDefaultInstance() : timestamp_;
    }

    private void setTimestamp(DateTime value) {
        value.getClass();
        timestamp_ = value;
        bitField0_ |= 0x00000001;
    }

    private float speedMps_;

    @Override
    public boolean hasSpeedMps() {
        return (bitField0_ & 0x00000002) != 0;
    }

    @Override
    public float getSpeedMps() {
        return speedMps_;
    }

    private void setSpeedMps(float value) {
        bitField0_ |= 0x00000002;
        speedMps_ = value;
    }

    private void clearSpeedMps() {
        bitField0_ = (bitField0_ & ~0x00000002);
        speedMps_ = 0F;
    }

    private GeoLocation location_;

    @Override
    public boolean hasLocation() {
        return (bitField0_ & 0x00000004) != 0;
    }

    @Override
    public GeoLocation getLocation() {
        return location_ == null ? GeoLocation.getDefaultInstance() : location_;
    }

    private void setLocation(GeoLocation value) {
        value.getClass();
        location_ = value;
        bitField0_ |= 0x00000004;
    }

    private SpeedLimit speedLimit_;

    @Override
    public boolean hasSpeedLimit() {
        return (bitField0_ & 0x00000008) != 0;
    }

    @Override
    public SpeedLimit getSpeedLimit() {
        return speedLimit_ == null ? SpeedLimit.getDefaultInstance() : speedLimit_;
    }

    private void setSpeedLimit(SpeedLimit value) {
        value.getClass();
        speedLimit_ = value;
        bitField0_ |= 0x00000008;
    }

    private void clearSpeedLimit() {
        speedLimit_ = null;
        bitField0_ = (bitField0_ & ~0x00000008);
    }

    private boolean isSynthetic_;

    @Override
    public boolean getIsSynthetic() {
        return isSynthetic_;
    }

    private void setIsSynthetic(boolean value) {
        isSynthetic_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<Waypoint, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setLocation(GeoLocation value) {
            copyOnWrite();
            instance.setLocation(value);
            return this;
        }

        public Builder setTimestamp(DateTime value) {
            copyOnWrite();
            instance.setTimestamp(value);
            return this;
        }

        public Builder setIsSynthetic(boolean value) {
            copyOnWrite();
            instance.setIsSynthetic(value);
            return this;
        }

        public Builder setSpeed(float value) {
            copyOnWrite();
            instance.setSpeedMps(value);
            return this;
        }

        public Builder setSpeedLimit(SpeedLimit value) {
            copyOnWrite();
            instance.setSpeedLimit(value);
            return this;
        }

        public Builder clearSpeed() {
            copyOnWrite();
            instance.clearSpeedMps();
            return this;
        }

        public Builder clearSpeedLimit() {
            copyOnWrite();
            instance.clearSpeedLimit();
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
                return new Waypoint();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "timestamp_",
                        "speedMps_",
                        "location_",
                        "speedLimit_",
                        "isSynthetic_",
                };
                String info =
                        "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u1009\u0000\u0002" +
                        "\u1001\u0001\u0003\u1009\u0002\u0004\u1009\u0003\u0005\u0007";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Waypoint.class) {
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

    private static final Waypoint DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new Waypoint();
        GeneratedMessageLite.registerDefaultInstance(
                Waypoint.class, DEFAULT_INSTANCE);
    }

    public static Waypoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Waypoint> PARSER;

    public static Parser<Waypoint> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
