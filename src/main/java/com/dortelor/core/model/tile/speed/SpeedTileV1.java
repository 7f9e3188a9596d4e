package com.dortelor.core.model.tile.speed;

import com.dortelor.protobuf.ByteString;
import com.dortelor.protobuf.GeneratedMessageLite;
import com.dortelor.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * A speed tile: the speed limits of one quad key, kept zipped by the speed tile store. Its one
 * field is numbered 1.
 */
public final class SpeedTileV1 extends GeneratedMessageLite<SpeedTileV1, SpeedTileV1.Builder> {
    private SpeedTileV1() {}

    private ByteString speedLimits_ = ByteString.EMPTY;

    public ByteString getSpeedLimits() {
        return speedLimits_;
    }

    public static SpeedTileV1 parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SpeedTileV1, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SpeedTileV1();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "speedLimits_",
                };
                String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\n";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (SpeedTileV1.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    private static final SpeedTileV1 DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new SpeedTileV1();
        GeneratedMessageLite.registerDefaultInstance(SpeedTileV1.class, DEFAULT_INSTANCE);
    }

    private static volatile Parser<SpeedTileV1> PARSER;
}
