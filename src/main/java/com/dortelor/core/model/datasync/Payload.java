package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.ByteString;
import com.dortelor.protobuf.GeneratedMessageLite;
import com.dortelor.protobuf.Parser;

/**
 * One data-sync record: id, creation time, the data and the SDK that sent it.
 */
public final class Payload extends
        GeneratedMessageLite<Payload, Payload.Builder> implements
        SyncRecordOrBuilder {
    private Payload() {}

    private int bitField0_;

    private String uuid_ = "";

    @Override
    public String getUuid() {
        return uuid_;
    }

    @Override
    public ByteString getUuidBytes() {
        return ByteString.copyFromUtf8(uuid_);
    }

    private void setUuid(String value) {
        value.getClass();
        uuid_ = value;
    }

    private DateTime creationTime_;

    @Override
    public boolean hasCreationTime() {
        return (bitField0_ & 0x00000001) != 0;
    }

    @Override
    public DateTime getCreationTime() {
        return creationTime_ == null ? DateTime.getDefaultInstance() : creationTime_;
    }

    private void setCreationTime(DateTime value) {
        value.getClass();
        creationTime_ = value;
        bitField0_ |= 0x00000001;
    }

    private Data data_;

    @Override
    public boolean hasData() {
        return (bitField0_ & 0x00000002) != 0;
    }

    @Override
    public Data getData() {
        return data_ == null ? Data.getDefaultInstance() : data_;
    }

    private void setData(Data value) {
        value.getClass();
        data_ = value;
        bitField0_ |= 0x00000002;
    }

    private Sdk sdk_;

    @Override
    public boolean hasSdk() {
        return (bitField0_ & 0x00000004) != 0;
    }

    @Override
    public Sdk getSdk() {
        return sdk_ == null ? Sdk.getDefaultInstance() : sdk_;
    }

    private void setSdk(Sdk value) {
        value.getClass();
        sdk_ = value;
        bitField0_ |= 0x00000004;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<Payload, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setUuid(String value) {
            copyOnWrite();
            instance.setUuid(value);
            return this;
        }

        public Builder setCreationTime(DateTime value) {
            copyOnWrite();
            instance.setCreationTime(value);
            return this;
        }

        public Builder setData(Data value) {
            copyOnWrite();
            instance.setData(value);
            return this;
        }

        public Builder setSdk(Sdk value) {
            copyOnWrite();
            instance.setSdk(value);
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
                return new Payload();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "uuid_",
                        "creationTime_",
                        "data_",
                        "sdk_",
                };
                String info =
                        "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u1009" +
                        "\u0000\u0003\u1009\u0001\u0004\u1009\u0002";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Payload.class) {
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

    private static final Payload DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new Payload();
        GeneratedMessageLite.registerDefaultInstance(
                Payload.class, DEFAULT_INSTANCE);
    }

    public static Payload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Payload> PARSER;

    public static Parser<Payload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
