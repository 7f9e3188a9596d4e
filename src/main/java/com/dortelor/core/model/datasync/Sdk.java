package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.ByteString;
import com.dortelor.protobuf.GeneratedMessageLite;
import com.dortelor.protobuf.Parser;

/**
 * The SDK that sends a payload: its ids, operating system and version.
 */
public final class Sdk extends
        GeneratedMessageLite<Sdk, Sdk.Builder> implements
        ClientInfoOrBuilder {
    private Sdk() {}


    private String appId_ = "";

    @Override
    public String getAppId() {
        return appId_;
    }

    @Override
    public ByteString getAppIdBytes() {
        return ByteString.copyFromUtf8(appId_);
    }

    private void setAppId(String value) {
        value.getClass();
        appId_ = value;
    }

    private String installId_ = "";

    @Override
    public String getInstallId() {
        return installId_;
    }

    @Override
    public ByteString getInstallIdBytes() {
        return ByteString.copyFromUtf8(installId_);
    }

    private void setInstallId(String value) {
        value.getClass();
        installId_ = value;
    }

    private String personId_ = "";

    @Override
    public String getPersonId() {
        return personId_;
    }

    @Override
    public ByteString getPersonIdBytes() {
        return ByteString.copyFromUtf8(personId_);
    }

    private void setPersonId(String value) {
        value.getClass();
        personId_ = value;
    }

    private int os_;

    @Override
    public int getOsValue() {
        return os_;
    }

    @Override
    public OS getOs() {
        OS result = OS.forNumber(os_);
        return result == null ? OS.UNRECOGNIZED : result;
    }

    private void setOs(OS value) {
        os_ = value.getNumber();
    }

    private String sdkVersion_ = "";

    @Override
    public String getSdkVersion() {
        return sdkVersion_;
    }

    @Override
    public ByteString getSdkVersionBytes() {
        return ByteString.copyFromUtf8(sdkVersion_);
    }

    private void setSdkVersion(String value) {
        value.getClass();
        sdkVersion_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<Sdk, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setAppId(String value) {
            copyOnWrite();
            instance.setAppId(value);
            return this;
        }

        public Builder setInstallId(String value) {
            copyOnWrite();
            instance.setInstallId(value);
            return this;
        }

        public Builder setPersonId(String value) {
            copyOnWrite();
            instance.setPersonId(value);
            return this;
        }

        public Builder setOs(OS value) {
            copyOnWrite();
            instance.setOs(value);
            return this;
        }

        public Builder setSdkVersion(String value) {
            copyOnWrite();
            instance.setSdkVersion(value);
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
                return new Sdk();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "appId_",
                        "installId_",
                        "personId_",
                        "os_",
                        "sdkVersion_",
                };
                String info =
                        "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                        "\u0003\u0208\u0004\f\u0005\u0208";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Sdk.class) {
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

    private static final Sdk DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new Sdk();
        GeneratedMessageLite.registerDefaultInstance(
                Sdk.class, DEFAULT_INSTANCE);
    }

    public static Sdk getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Sdk> PARSER;

    public static Parser<Sdk> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
