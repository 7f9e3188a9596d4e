package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.ByteString;
import com.dortelor.protobuf.GeneratedMessageLite;
import com.dortelor.protobuf.Parser;

/**
 * The occupant role of a transport as predicted and as the user gave it.
 */
public final class OccupantRoleFeedback extends
        GeneratedMessageLite<OccupantRoleFeedback, OccupantRoleFeedback.Builder> implements
        TransportInfoOrBuilder {
    private OccupantRoleFeedback() {}

    private int bitField0_;

    private String transportId_ = "";

    @Override
    public String getTransportId() {
        return transportId_;
    }

    @Override
    public ByteString getTransportIdBytes() {
        return ByteString.copyFromUtf8(transportId_);
    }

    private void setTransportId(String value) {
        value.getClass();
        transportId_ = value;
    }

    private int predictedOccupantRole_;

    @Override
    public int getPredictedOccupantRoleValue() {
        return predictedOccupantRole_;
    }

    @Override
    public TransportOccupantRole getPredictedOccupantRole() {
        TransportOccupantRole result = TransportOccupantRole.forNumber(predictedOccupantRole_);
        return result == null ? TransportOccupantRole.UNRECOGNIZED : result;
    }

    private void setPredictedOccupantRole(TransportOccupantRole value) {
        predictedOccupantRole_ = value.getNumber();
    }

    private float probability_;

    @Override
    public boolean hasProbability() {
        return (bitField0_ & 0x00000001) != 0;
    }

    @Override
    public float getProbability() {
        return probability_;
    }

    private void setProbability(float value) {
        bitField0_ |= 0x00000001;
        probability_ = value;
    }

    private float threshold_;

    @Override
    public boolean hasThreshold() {
        return (bitField0_ & 0x00000002) != 0;
    }

    @Override
    public float getThreshold() {
        return threshold_;
    }

    private void setThreshold(float value) {
        bitField0_ |= 0x00000002;
        threshold_ = value;
    }

    private int feedbackOccupantRole_;

    @Override
    public int getFeedbackOccupantRoleValue() {
        return feedbackOccupantRole_;
    }

    @Override
    public TransportOccupantRole getFeedbackOccupantRole() {
        TransportOccupantRole result = TransportOccupantRole.forNumber(feedbackOccupantRole_);
        return result == null ? TransportOccupantRole.UNRECOGNIZED : result;
    }

    private void setFeedbackOccupantRole(TransportOccupantRole value) {
        feedbackOccupantRole_ = value.getNumber();
    }

    private DateTime feedbackTime_;

    @Override
    public boolean hasFeedbackTime() {
        return (bitField0_ & 0x00000004) != 0;
    }

    @Override
    public DateTime getFeedbackTime() {
        return feedbackTime_ == null ? DateTime.getDefaultInstance() : feedbackTime_;
    }

    private void setFeedbackTime(DateTime value) {
        value.getClass();
        feedbackTime_ = value;
        bitField0_ |= 0x00000004;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<OccupantRoleFeedback, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setTransportId(String value) {
            copyOnWrite();
            instance.setTransportId(value);
            return this;
        }

        public Builder setPredictedOccupantRole(TransportOccupantRole value) {
            copyOnWrite();
            instance.setPredictedOccupantRole(value);
            return this;
        }

        public Builder setProbability(float value) {
            copyOnWrite();
            instance.setProbability(value);
            return this;
        }

        public Builder setThreshold(float value) {
            copyOnWrite();
            instance.setThreshold(value);
            return this;
        }

        public Builder setFeedbackOccupantRole(TransportOccupantRole value) {
            copyOnWrite();
            instance.setFeedbackOccupantRole(value);
            return this;
        }

        public Builder setFeedbackTime(DateTime value) {
            copyOnWrite();
            instance.setFeedbackTime(value);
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
                return new OccupantRoleFeedback();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "transportId_",
                        "predictedOccupantRole_",
                        "probability_",
                        "threshold_",
                        "feedbackOccupantRole_",
                        "feedbackTime_",
                };
                String info =
                        "\u0000\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002\f" +
                        "\u0003\u1001\u0000\u0004\u1001\u0001\u0005\f\u0006\u1009\u0002";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (OccupantRoleFeedback.class) {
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

    private static final OccupantRoleFeedback DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new OccupantRoleFeedback();
        GeneratedMessageLite.registerDefaultInstance(
                OccupantRoleFeedback.class, DEFAULT_INSTANCE);
    }

    public static OccupantRoleFeedback getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<OccupantRoleFeedback> PARSER;

    public static Parser<OccupantRoleFeedback> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
