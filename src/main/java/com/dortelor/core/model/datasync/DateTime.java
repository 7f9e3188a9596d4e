package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.GeneratedMessageLite;
import com.dortelor.protobuf.Parser;

/**
 * A point in time: UTC milliseconds and the local offset in minutes.
 */
public final class DateTime extends
        GeneratedMessageLite<DateTime, DateTime.Builder> implements
        TimestampOrBuilder {
    private DateTime() {}


    private long timestampUtcMilliseconds_;

    @Override
    public long getTimestampUtcMilliseconds() {
        return timestampUtcMilliseconds_;
    }

    private void setTimestampUtcMilliseconds(long value) {
        timestampUtcMilliseconds_ = value;
    }

    private int timezoneOffsetMinutes_;

    @Override
    public int getTimezoneOffsetMinutes() {
        return timezoneOffsetMinutes_;
    }

    private void setTimezoneOffsetMinutes(int value) {
        timezoneOffsetMinutes_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DateTime prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<DateTime, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setTimestampUtcMilliseconds(long value) {
            copyOnWrite();
            instance.setTimestampUtcMilliseconds(value);
            return this;
        }

        public Builder setTimezoneOffsetInMinutes(int value) {
            copyOnWrite();
            instance.setTimezoneOffsetMinutes(value);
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
                return new DateTime();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "timestampUtcMilliseconds_",
                        "timezoneOffsetMinutes_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0004" +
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
                    synchronized (DateTime.class) {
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

    private static final DateTime DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new DateTime();
        GeneratedMessageLite.registerDefaultInstance(
                DateTime.class, DEFAULT_INSTANCE);
    }

    public static DateTime getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<DateTime> PARSER;

    public static Parser<DateTime> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
