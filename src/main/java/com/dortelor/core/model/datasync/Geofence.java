package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.ByteString;
import com.dortelor.protobuf.GeneratedMessageLite;
import com.dortelor.protobuf.Parser;

/**
 * A geofence by its id and the id of its list.
 */
public final class Geofence extends
        GeneratedMessageLite<Geofence, Geofence.Builder> implements
        GeofenceListOrBuilder {
    private Geofence() {}


    private String dortelorId_ = "";

    @Override
    public String getDortelorId() {
        return dortelorId_;
    }

    @Override
    public ByteString getDortelorIdBytes() {
        return ByteString.copyFromUtf8(dortelorId_);
    }

    private void setDortelorId(String value) {
        value.getClass();
        dortelorId_ = value;
    }

    private String geofenceListId_ = "";

    @Override
    public String getGeofenceListId() {
        return geofenceListId_;
    }

    @Override
    public ByteString getGeofenceListIdBytes() {
        return ByteString.copyFromUtf8(geofenceListId_);
    }

    private void setGeofenceListId(String value) {
        value.getClass();
        geofenceListId_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<Geofence, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setDortelorId(String value) {
            copyOnWrite();
            instance.setDortelorId(value);
            return this;
        }

        public Builder setGeofenceListId(String value) {
            copyOnWrite();
            instance.setGeofenceListId(value);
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
                return new Geofence();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "dortelorId_",
                        "geofenceListId_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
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
                    synchronized (Geofence.class) {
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

    private static final Geofence DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new Geofence();
        GeneratedMessageLite.registerDefaultInstance(
                Geofence.class, DEFAULT_INSTANCE);
    }

    public static Geofence getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Geofence> PARSER;

    public static Parser<Geofence> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
