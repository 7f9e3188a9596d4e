package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.GeneratedMessageLite;
import com.dortelor.protobuf.Parser;

/**
 * The speed limit at a waypoint; an unlimited road is sent with the largest float value.
 */
public final class SpeedLimit extends
        GeneratedMessageLite<SpeedLimit, SpeedLimit.Builder> implements
        SpeedLimitOrBuilder {
    private SpeedLimit() {}


    private float speedLimitMps_;

    @Override
    public float getSpeedLimitMps() {
        return speedLimitMps_;
    }

    private void setSpeedLimitMps(float value) {
        speedLimitMps_ = value;
    }

    private boolean isUnlimited_;

    @Override
    public boolean getIsUnlimited() {
        return isUnlimited_;
    }

    private void setIsUnlimited(boolean value) {
        isUnlimited_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<SpeedLimit, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setValue(float value) {
            copyOnWrite();
            instance.setSpeedLimitMps(value);
            return this;
        }

        public Builder setIsUnlimited(boolean value) {
            copyOnWrite();
            instance.setIsUnlimited(value);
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
                return new SpeedLimit();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "speedLimitMps_",
                        "isUnlimited_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0001\u0002\u0007" +
                        "";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (SpeedLimit.class) {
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

    private static final SpeedLimit DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new SpeedLimit();
        GeneratedMessageLite.registerDefaultInstance(
                SpeedLimit.class, DEFAULT_INSTANCE);
    }

    public static SpeedLimit getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SpeedLimit> PARSER;

    public static Parser<SpeedLimit> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
