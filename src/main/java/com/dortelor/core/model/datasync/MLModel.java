package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.ByteString;
import com.dortelor.protobuf.GeneratedMessageLite;
import com.dortelor.protobuf.Parser;

/**
 * The on-device model that produced a detection: name, flavor (type) and version.
 */
public final class MLModel extends
        GeneratedMessageLite<MLModel, MLModel.Builder> implements
        SdkOrBuilder {
    private MLModel() {}


    private String flavor_ = "";

    @Override
    public String getFlavor() {
        return flavor_;
    }

    @Override
    public ByteString getFlavorBytes() {
        return ByteString.copyFromUtf8(flavor_);
    }

    private void setFlavor(String value) {
        value.getClass();
        flavor_ = value;
    }

    private String version_ = "";

    @Override
    public String getVersion() {
        return version_;
    }

    @Override
    public ByteString getVersionBytes() {
        return ByteString.copyFromUtf8(version_);
    }

    private void setVersion(String value) {
        value.getClass();
        version_ = value;
    }

    private String name_ = "";

    @Override
    public String getName() {
        return name_;
    }

    @Override
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(name_);
    }

    private void setName(String value) {
        value.getClass();
        name_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<MLModel, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setName(String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        public Builder setType(String value) {
            copyOnWrite();
            instance.setFlavor(value);
            return this;
        }

        public Builder setVersion(String value) {
            copyOnWrite();
            instance.setVersion(value);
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
                return new MLModel();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "flavor_",
                        "version_",
                        "name_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                        "\u0003\u0208";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MLModel.class) {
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

    private static final MLModel DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new MLModel();
        GeneratedMessageLite.registerDefaultInstance(
                MLModel.class, DEFAULT_INSTANCE);
    }

    public static MLModel getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<MLModel> PARSER;

    public static Parser<MLModel> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
