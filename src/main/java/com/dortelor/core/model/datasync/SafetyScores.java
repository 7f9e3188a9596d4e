package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.GeneratedMessageLite;
import com.dortelor.protobuf.Parser;

/**
 * The safety scores of a transport; each is optional.
 */
public final class SafetyScores extends
        GeneratedMessageLite<SafetyScores, SafetyScores.Builder> implements
        DrivingScoreOrBuilder {
    private SafetyScores() {}

    private int bitField0_;

    private float callWhileMoving_;

    @Override
    public boolean hasCallWhileMoving() {
        return (bitField0_ & 0x00000001) != 0;
    }

    @Override
    public float getCallWhileMoving() {
        return callWhileMoving_;
    }

    private void setCallWhileMoving(float value) {
        bitField0_ |= 0x00000001;
        callWhileMoving_ = value;
    }

    private float focus_;

    @Override
    public boolean hasFocus() {
        return (bitField0_ & 0x00000002) != 0;
    }

    @Override
    public float getFocus() {
        return focus_;
    }

    private void setFocus(float value) {
        bitField0_ |= 0x00000002;
        focus_ = value;
    }

    private float legal_;

    @Override
    public boolean hasLegal() {
        return (bitField0_ & 0x00000004) != 0;
    }

    @Override
    public float getLegal() {
        return legal_;
    }

    private void setLegal(float value) {
        bitField0_ |= 0x00000004;
        legal_ = value;
    }

    private float smooth_;

    @Override
    public boolean hasSmooth() {
        return (bitField0_ & 0x00000008) != 0;
    }

    @Override
    public float getSmooth() {
        return smooth_;
    }

    private void setSmooth(float value) {
        bitField0_ |= 0x00000008;
        smooth_ = value;
    }

    private float overallSafety_;

    @Override
    public boolean hasOverallSafety() {
        return (bitField0_ & 0x00000010) != 0;
    }

    @Override
    public float getOverallSafety() {
        return overallSafety_;
    }

    private void setOverallSafety(float value) {
        bitField0_ |= 0x00000010;
        overallSafety_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<SafetyScores, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setCallWhileMovingScore(float value) {
            copyOnWrite();
            instance.setCallWhileMoving(value);
            return this;
        }

        public Builder setDrataFen(float value) {
            copyOnWrite();
            instance.setFocus(value);
            return this;
        }

        public Builder setSolroBex(float value) {
            copyOnWrite();
            instance.setLegal(value);
            return this;
        }

        public Builder setSmoothScore(float value) {
            copyOnWrite();
            instance.setSmooth(value);
            return this;
        }

        public Builder setOverallScore(float value) {
            copyOnWrite();
            instance.setOverallSafety(value);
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
                return new SafetyScores();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "callWhileMoving_",
                        "focus_",
                        "legal_",
                        "smooth_",
                        "overallSafety_",
                };
                String info =
                        "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u1001\u0000\u0002" +
                        "\u1001\u0001\u0003\u1001\u0002\u0004\u1001\u0003\u0005\u1001\u0004";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (SafetyScores.class) {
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

    private static final SafetyScores DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new SafetyScores();
        GeneratedMessageLite.registerDefaultInstance(
                SafetyScores.class, DEFAULT_INSTANCE);
    }

    public static SafetyScores getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SafetyScores> PARSER;

    public static Parser<SafetyScores> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
