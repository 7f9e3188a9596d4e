package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.GeneratedMessageLite;
import com.dortelor.protobuf.Parser;

/**
 * Coordinates in degrees, with an optional horizontal accuracy in meters.
 */
public final class GeoLocation extends
        GeneratedMessageLite<GeoLocation, GeoLocation.Builder> implements
        GeoLocationOrBuilder {
    private GeoLocation() {}

    private int bitField0_;

    private double latitude_;

    @Override
    public double getLatitude() {
        return latitude_;
    }

    private void setLatitude(double value) {
        latitude_ = value;
    }

    private double longitude_;

    @Override
    public double getLongitude() {
        return longitude_;
    }

    private void setLongitude(double value) {
        longitude_ = value;
    }

    private int horizontalAccuracyMeters_;

    @Override
    public boolean hasHorizontalAccuracyMeters() {
        return (bitField0_ & 0x00000001) != 0;
    }

    @Override
    public int getHorizontalAccuracyMeters() {
        return horizontalAccuracyMeters_;
    }

    private void setHorizontalAccuracyMeters(int value) {
        bitField0_ |= 0x00000001;
        horizontalAccuracyMeters_ = value;
    }

    private void clearHorizontalAccuracyMeters() {
        bitField0_ = (bitField0_ & ~0x00000001);
        horizontalAccuracyMeters_ = 0;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<GeoLocation, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setLatitude(double value) {
            copyOnWrite();
            instance.setLatitude(value);
            return this;
        }

        public Builder setLongitude(double value) {
            copyOnWrite();
            instance.setLongitude(value);
            return this;
        }

        public Builder setHorizontalAccuracy(int value) {
            copyOnWrite();
            instance.setHorizontalAccuracyMeters(value);
            return this;
        }

        public Builder clearHorizontalAccuracy() {
            copyOnWrite();
            instance.clearHorizontalAccuracyMeters();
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
                return new GeoLocation();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "latitude_",
                        "longitude_",
                        "horizontalAccuracyMeters_",
                };
                String info =
                        "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0000\u0002\u0000" +
                        "\u0003\u1004\u0000";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (GeoLocation.class) {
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

    private static final GeoLocation DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new GeoLocation();
        GeneratedMessageLite.registerDefaultInstance(
                GeoLocation.class, DEFAULT_INSTANCE);
    }

    public static GeoLocation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GeoLocation> PARSER;

    public static Parser<GeoLocation> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
