package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.AbstractMessageLite;
import com.dortelor.protobuf.GeneratedMessageLite;
import com.dortelor.protobuf.Internal;
import com.dortelor.protobuf.Parser;

import java.util.List;

/**
 * A detected vehicle crash: where and when, its readings, severity and the models that found it.
 */
public final class VehicleCrashEvent extends
        GeneratedMessageLite<VehicleCrashEvent, VehicleCrashEvent.Builder> implements
        VehicleCrashEventOrBuilder {
    private VehicleCrashEvent() {
        mlModels_ = emptyProtobufList();
    }

    private int bitField0_;

    private DateTime timestamp_;

    @Override
    public boolean hasTimestamp() {
        return (bitField0_ & 0x00000001) != 0;
    }

    @Override
    public DateTime getTimestamp() {
        return timestamp_ == null ? DateTime.getDefaultInstance() : timestamp_;
    }

    private void setTimestamp(DateTime value) {
        value.getClass();
        timestamp_ = value;
        bitField0_ |= 0x00000001;
    }

    private Waypoint waypoint_;

    @Override
    public boolean hasWaypoint() {
        return (bitField0_ & 0x00000002) != 0;
    }

    @Override
    public Waypoint getWaypoint() {
        return waypoint_ == null ? Waypoint.getDefaultInstance() : waypoint_;
    }

    private void setWaypoint(Waypoint value) {
        value.getClass();
        waypoint_ = value;
        bitField0_ |= 0x00000002;
    }

    private int severity_;

    @Override
    public boolean hasSeverity() {
        return (bitField0_ & 0x00000004) != 0;
    }

    @Override
    public int getSeverityValue() {
        return severity_;
    }

    @Override
    public VehicleCrashEventSeverity getSeverity() {
        VehicleCrashEventSeverity result = VehicleCrashEventSeverity.forNumber(severity_);
        return result == null ? VehicleCrashEventSeverity.UNRECOGNIZED : result;
    }

    private void setSeverity(VehicleCrashEventSeverity value) {
        severity_ = value.getNumber();
        bitField0_ |= 0x00000004;
    }

    private int confidencePercentage_;

    @Override
    public int getConfidencePercentage() {
        return confidencePercentage_;
    }

    private void setConfidencePercentage(int value) {
        confidencePercentage_ = value;
    }

    private void clearConfidencePercentage() {
        confidencePercentage_ = 0;
    }

    private float maxMagnitudeMps2_;

    @Override
    public float getMaxMagnitudeMps2() {
        return maxMagnitudeMps2_;
    }

    private void setMaxMagnitudeMps2(float value) {
        maxMagnitudeMps2_ = value;
    }

    private void clearMaxMagnitudeMps2() {
        maxMagnitudeMps2_ = 0F;
    }

    private float deltaVMps_;

    @Override
    public float getDeltaVMps() {
        return deltaVMps_;
    }

    private void setDeltaVMps(float value) {
        deltaVMps_ = value;
    }

    private void clearDeltaVMps() {
        deltaVMps_ = 0F;
    }

    private float speedAtImpactMps_;

    @Override
    public float getSpeedAtImpactMps() {
        return speedAtImpactMps_;
    }

    private void setSpeedAtImpactMps(float value) {
        speedAtImpactMps_ = value;
    }

    private void clearSpeedAtImpactMps() {
        speedAtImpactMps_ = 0F;
    }

    private Internal.ProtobufList<MLModel> mlModels_;

    @Override
    public List<MLModel> getMlModelsList() {
        return mlModels_;
    }

    @Override
    public int getMlModelsCount() {
        return mlModels_.size();
    }

    @Override
    public MLModel getMlModels(int index) {
        return mlModels_.get(index);
    }

    private void addAllMlModels(Iterable<? extends MLModel> values) {
        Internal.ProtobufList<MLModel> tmp = mlModels_;
        if (!tmp.isModifiable()) {
            mlModels_ = GeneratedMessageLite.mutableCopy(tmp);
        }
        AbstractMessageLite.addAll(values, mlModels_);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<VehicleCrashEvent, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setTimestamp(DateTime value) {
            copyOnWrite();
            instance.setTimestamp(value);
            return this;
        }

        public Builder setLocation(Waypoint value) {
            copyOnWrite();
            instance.setWaypoint(value);
            return this;
        }

        public Builder setMagnitude(float value) {
            copyOnWrite();
            instance.setMaxMagnitudeMps2(value);
            return this;
        }

        public Builder setConfidence(int value) {
            copyOnWrite();
            instance.setConfidencePercentage(value);
            return this;
        }

        public Builder setSpeed(float value) {
            copyOnWrite();
            instance.setSpeedAtImpactMps(value);
            return this;
        }

        public Builder setDeltaV(float value) {
            copyOnWrite();
            instance.setDeltaVMps(value);
            return this;
        }

        public Builder setSeverity(VehicleCrashEventSeverity value) {
            copyOnWrite();
            instance.setSeverity(value);
            return this;
        }

        public Builder addAllModels(Iterable<? extends MLModel> values) {
            copyOnWrite();
            instance.addAllMlModels(values);
            return this;
        }

        public Builder clearMagnitude() {
            copyOnWrite();
            instance.clearMaxMagnitudeMps2();
            return this;
        }

        public Builder clearConfidence() {
            copyOnWrite();
            instance.clearConfidencePercentage();
            return this;
        }

        public Builder clearSpeed() {
            copyOnWrite();
            instance.clearSpeedAtImpactMps();
            return this;
        }

        public Builder clearDeltaV() {
            copyOnWrite();
            instance.clearDeltaVMps();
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
                return new VehicleCrashEvent();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "timestamp_",
                        "waypoint_",
                        "severity_",
                        "confidencePercentage_",
                        "maxMagnitudeMps2_",
                        "deltaVMps_",
                        "speedAtImpactMps_",
                        "mlModels_",
                        MLModel.class,
                };
                String info =
                        "\u0000\b\u0000\u0001\u0001\b\b\u0000\u0001\u0000\u0001\u1009\u0000\u0002\u1009\u0001" +
                        "\u0003\u100c\u0002\u0004\u0004\u0005\u0001\u0006\u0001\u0007\u0001\b\u001b";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (VehicleCrashEvent.class) {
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

    private static final VehicleCrashEvent DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new VehicleCrashEvent();
        GeneratedMessageLite.registerDefaultInstance(
                VehicleCrashEvent.class, DEFAULT_INSTANCE);
    }

    public static VehicleCrashEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<VehicleCrashEvent> PARSER;

    public static Parser<VehicleCrashEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
