package com.cysato.sdk.internal.protobuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class SdkMessage extends GeneratedMessageLite<SdkMessage, SdkMessage.SdkMessageBuilder> implements TripMessageOrBuilder {
    public static final int BATTERYLEVEL_FIELD_NUMBER = 12;
    private static final SdkMessage DEFAULT_INSTANCE;
    public static final int DEBUG_FIELD_NUMBER = 5;
    public static final int DEVICEID_FIELD_NUMBER = 15;
    public static final int DEVICEVERSION_FIELD_NUMBER = 14;
    public static final int DRIVERID_FIELD_NUMBER = 10;
    public static final int HOSTAPPNAME_FIELD_NUMBER = 16;
    public static final int HOSTAPPVERSION_FIELD_NUMBER = 17;
    public static final int MESSAGEFLAGS_FIELD_NUMBER = 8;
    public static final int MESSAGETIME_FIELD_NUMBER = 2;
    public static final int MESSAGETYPE_FIELD_NUMBER = 1;
    public static final int OSVERSION_FIELD_NUMBER = 6;
    private static volatile Parser<SdkMessage> PARSER = null;
    public static final int POSITIONS_FIELD_NUMBER = 4;
    public static final int SDKCLIENTVERSION_FIELD_NUMBER = 13;
    public static final int SDKVERSION_FIELD_NUMBER = 7;
    public static final int SEQUENCENUMBER_FIELD_NUMBER = 3;
    public static final int STOREID_FIELD_NUMBER = 9;
    public static final int TRIPID_FIELD_NUMBER = 11;
    private float batteryLevel_;
    private int bitField0_;
    private Internal.ProtobufList<String> debug_ = emptyProtobufList();
    private String deviceId_ = "";
    private String deviceVersion_ = "";
    private String driverId_ = "";
    private String hostAppName_ = "";
    private String hostAppVersion_ = "";
    private int messageFlags_;
    private long messageTime_;
    private int messageType_;
    private String oSVersion_ = "";
    private Internal.ProtobufList<PositionSample> positions_ = emptyProtobufList();
    private String sDKClientVersion_ = "";
    private String sDKVersion_ = "";
    private int sequenceNumber_;
    private String storeId_ = "";
    private String tripId_ = "";

    private SdkMessage() {
    }

    public static final class SdkMessageBuilder extends GeneratedMessageLite.Builder<SdkMessage, SdkMessageBuilder> implements TripMessageOrBuilder {
        private SdkMessageBuilder() {
            super(SdkMessage.DEFAULT_INSTANCE);
        }

        public int getMessageTypeValue() {
            return ((SdkMessage) this.instance).getMessageTypeValue();
        }

        public SdkMessageBuilder setMessageTypeValue(int value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setMessageTypeValue(value);
            return this;
        }

        public CysatoSDK.SDKMessageType getMessageType() {
            return ((SdkMessage) this.instance).getMessageType();
        }

        public SdkMessageBuilder setMessageType(CysatoSDK.SDKMessageType value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setMessageType(value);
            return this;
        }

        public SdkMessageBuilder clearMessageType() {
            copyOnWrite();
            ((SdkMessage) this.instance).clearMessageType();
            return this;
        }

        public long getMessageTime() {
            return ((SdkMessage) this.instance).getMessageTime();
        }

        public SdkMessageBuilder setMessageTime(long value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setMessageTime(value);
            return this;
        }

        public SdkMessageBuilder clearMessageTime() {
            copyOnWrite();
            ((SdkMessage) this.instance).clearMessageTime();
            return this;
        }

        public int getSequenceNumber() {
            return ((SdkMessage) this.instance).getSequenceNumber();
        }

        public SdkMessageBuilder setSequenceNumber(int value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setSequenceNumber(value);
            return this;
        }

        public SdkMessageBuilder clearSequenceNumber() {
            copyOnWrite();
            ((SdkMessage) this.instance).clearSequenceNumber();
            return this;
        }

        public List<PositionSample> getPositionsList() {
            return Collections.unmodifiableList(((SdkMessage) this.instance).getPositionsList());
        }

        public int getPositionsCount() {
            return ((SdkMessage) this.instance).getPositionsCount();
        }

        public PositionSample getPositions(int index) {
            return ((SdkMessage) this.instance).getPositions(index);
        }

        public SdkMessageBuilder setPositions(int index, PositionSample value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setPositions(index, value);
            return this;
        }

        public SdkMessageBuilder setPositions(int index, PositionSample.Builder builderForValue) {
            copyOnWrite();
            ((SdkMessage) this.instance).setPositions(index, builderForValue.build());
            return this;
        }

        public SdkMessageBuilder addPositions(PositionSample value) {
            copyOnWrite();
            ((SdkMessage) this.instance).addPositions(value);
            return this;
        }

        public SdkMessageBuilder addPositions(int index, PositionSample value) {
            copyOnWrite();
            ((SdkMessage) this.instance).addPositions(index, value);
            return this;
        }

        public SdkMessageBuilder addPositions(PositionSample.Builder builderForValue) {
            copyOnWrite();
            ((SdkMessage) this.instance).addPositions(builderForValue.build());
            return this;
        }

        public SdkMessageBuilder addPositions(int index, PositionSample.Builder builderForValue) {
            copyOnWrite();
            ((SdkMessage) this.instance).addPositions(index, builderForValue.build());
            return this;
        }

        public SdkMessageBuilder addAllPositions(Iterable<? extends PositionSample> values) {
            copyOnWrite();
            ((SdkMessage) this.instance).addAllPositions(values);
            return this;
        }

        public SdkMessageBuilder removePositions(int index) {
            copyOnWrite();
            ((SdkMessage) this.instance).removePositions(index);
            return this;
        }

        public SdkMessageBuilder clearPositions() {
            copyOnWrite();
            ((SdkMessage) this.instance).clearPositions();
            return this;
        }

        public List<String> getDebugList() {
            return Collections.unmodifiableList(((SdkMessage) this.instance).getDebugList());
        }

        public int getDebugCount() {
            return ((SdkMessage) this.instance).getDebugCount();
        }

        public String getDebug(int index) {
            return ((SdkMessage) this.instance).getDebug(index);
        }

        public ByteString getDebugBytes(int index) {
            return ((SdkMessage) this.instance).getDebugBytes(index);
        }

        public SdkMessageBuilder setDebug(int index, String value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setDebug(index, value);
            return this;
        }

        public SdkMessageBuilder addDebug(String value) {
            copyOnWrite();
            ((SdkMessage) this.instance).addDebug(value);
            return this;
        }

        public SdkMessageBuilder addAllDebug(Iterable<String> values) {
            copyOnWrite();
            ((SdkMessage) this.instance).addAllDebug(values);
            return this;
        }

        public SdkMessageBuilder clearDebug() {
            copyOnWrite();
            ((SdkMessage) this.instance).clearDebug();
            return this;
        }

        public SdkMessageBuilder addDebugBytes(ByteString value) {
            copyOnWrite();
            ((SdkMessage) this.instance).addDebugBytes(value);
            return this;
        }

        public boolean hasOSVersion() {
            return ((SdkMessage) this.instance).hasOSVersion();
        }

        public String getOSVersion() {
            return ((SdkMessage) this.instance).getOSVersion();
        }

        public ByteString getOSVersionBytes() {
            return ((SdkMessage) this.instance).getOSVersionBytes();
        }

        public SdkMessageBuilder setOSVersion(String value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setOSVersion(value);
            return this;
        }

        public SdkMessageBuilder clearOSVersion() {
            copyOnWrite();
            ((SdkMessage) this.instance).clearOSVersion();
            return this;
        }

        public SdkMessageBuilder setOSVersionBytes(ByteString value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setOSVersionBytes(value);
            return this;
        }

        public boolean hasSDKVersion() {
            return ((SdkMessage) this.instance).hasSDKVersion();
        }

        public String getSDKVersion() {
            return ((SdkMessage) this.instance).getSDKVersion();
        }

        public ByteString getSDKVersionBytes() {
            return ((SdkMessage) this.instance).getSDKVersionBytes();
        }

        public SdkMessageBuilder setSDKVersion(String value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setSDKVersion(value);
            return this;
        }

        public SdkMessageBuilder clearSDKVersion() {
            copyOnWrite();
            ((SdkMessage) this.instance).clearSDKVersion();
            return this;
        }

        public SdkMessageBuilder setSDKVersionBytes(ByteString value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setSDKVersionBytes(value);
            return this;
        }

        public int getMessageFlags() {
            return ((SdkMessage) this.instance).getMessageFlags();
        }

        public SdkMessageBuilder setMessageFlags(int value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setMessageFlags(value);
            return this;
        }

        public SdkMessageBuilder clearMessageFlags() {
            copyOnWrite();
            ((SdkMessage) this.instance).clearMessageFlags();
            return this;
        }

        public String getStoreId() {
            return ((SdkMessage) this.instance).getStoreId();
        }

        public ByteString getStoreIdBytes() {
            return ((SdkMessage) this.instance).getStoreIdBytes();
        }

        public SdkMessageBuilder setStoreId(String value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setStoreId(value);
            return this;
        }

        public SdkMessageBuilder clearStoreId() {
            copyOnWrite();
            ((SdkMessage) this.instance).clearStoreId();
            return this;
        }

        public SdkMessageBuilder setStoreIdBytes(ByteString value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setStoreIdBytes(value);
            return this;
        }

        public String getDriverId() {
            return ((SdkMessage) this.instance).getDriverId();
        }

        public ByteString getDriverIdBytes() {
            return ((SdkMessage) this.instance).getDriverIdBytes();
        }

        public SdkMessageBuilder setDriverId(String value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setDriverId(value);
            return this;
        }

        public SdkMessageBuilder clearDriverId() {
            copyOnWrite();
            ((SdkMessage) this.instance).clearDriverId();
            return this;
        }

        public SdkMessageBuilder setDriverIdBytes(ByteString value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setDriverIdBytes(value);
            return this;
        }

        public boolean hasTripId() {
            return ((SdkMessage) this.instance).hasTripId();
        }

        public String getTripId() {
            return ((SdkMessage) this.instance).getTripId();
        }

        public ByteString getTripIdBytes() {
            return ((SdkMessage) this.instance).getTripIdBytes();
        }

        public SdkMessageBuilder setTripId(String value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setTripId(value);
            return this;
        }

        public SdkMessageBuilder clearTripId() {
            copyOnWrite();
            ((SdkMessage) this.instance).clearTripId();
            return this;
        }

        public SdkMessageBuilder setTripIdBytes(ByteString value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setTripIdBytes(value);
            return this;
        }

        public float getBatteryLevel() {
            return ((SdkMessage) this.instance).getBatteryLevel();
        }

        public SdkMessageBuilder setBatteryLevel(float value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setBatteryLevel(value);
            return this;
        }

        public SdkMessageBuilder clearBatteryLevel() {
            copyOnWrite();
            ((SdkMessage) this.instance).clearBatteryLevel();
            return this;
        }

        public String getSDKClientVersion() {
            return ((SdkMessage) this.instance).getSDKClientVersion();
        }

        public ByteString getSDKClientVersionBytes() {
            return ((SdkMessage) this.instance).getSDKClientVersionBytes();
        }

        public SdkMessageBuilder setSDKClientVersion(String value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setSDKClientVersion(value);
            return this;
        }

        public SdkMessageBuilder clearSDKClientVersion() {
            copyOnWrite();
            ((SdkMessage) this.instance).clearSDKClientVersion();
            return this;
        }

        public SdkMessageBuilder setSDKClientVersionBytes(ByteString value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setSDKClientVersionBytes(value);
            return this;
        }

        public String getDeviceVersion() {
            return ((SdkMessage) this.instance).getDeviceVersion();
        }

        public ByteString getDeviceVersionBytes() {
            return ((SdkMessage) this.instance).getDeviceVersionBytes();
        }

        public SdkMessageBuilder setDeviceVersion(String value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setDeviceVersion(value);
            return this;
        }

        public SdkMessageBuilder clearDeviceVersion() {
            copyOnWrite();
            ((SdkMessage) this.instance).clearDeviceVersion();
            return this;
        }

        public SdkMessageBuilder setDeviceVersionBytes(ByteString value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setDeviceVersionBytes(value);
            return this;
        }

        public String getDeviceId() {
            return ((SdkMessage) this.instance).getDeviceId();
        }

        public ByteString getDeviceIdBytes() {
            return ((SdkMessage) this.instance).getDeviceIdBytes();
        }

        public SdkMessageBuilder setDeviceId(String value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setDeviceId(value);
            return this;
        }

        public SdkMessageBuilder clearDeviceId() {
            copyOnWrite();
            ((SdkMessage) this.instance).clearDeviceId();
            return this;
        }

        public SdkMessageBuilder setDeviceIdBytes(ByteString value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setDeviceIdBytes(value);
            return this;
        }

        public String getHostAppName() {
            return ((SdkMessage) this.instance).getHostAppName();
        }

        public ByteString getHostAppNameBytes() {
            return ((SdkMessage) this.instance).getHostAppNameBytes();
        }

        public SdkMessageBuilder setHostAppName(String value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setHostAppName(value);
            return this;
        }

        public SdkMessageBuilder clearHostAppName() {
            copyOnWrite();
            ((SdkMessage) this.instance).clearHostAppName();
            return this;
        }

        public SdkMessageBuilder setHostAppNameBytes(ByteString value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setHostAppNameBytes(value);
            return this;
        }

        public String getHostAppVersion() {
            return ((SdkMessage) this.instance).getHostAppVersion();
        }

        public ByteString getHostAppVersionBytes() {
            return ((SdkMessage) this.instance).getHostAppVersionBytes();
        }

        public SdkMessageBuilder setHostAppVersion(String value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setHostAppVersion(value);
            return this;
        }

        public SdkMessageBuilder clearHostAppVersion() {
            copyOnWrite();
            ((SdkMessage) this.instance).clearHostAppVersion();
            return this;
        }

        public SdkMessageBuilder setHostAppVersionBytes(ByteString value) {
            copyOnWrite();
            ((SdkMessage) this.instance).setHostAppVersionBytes(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SdkMessage();
            case NEW_BUILDER:
                return new SdkMessageBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0011\0\u0001\u0001\u0011\u0011\0\u0002\0\u0001\f\u0002\u0003\u0003\u000b\u0004\u001b\u0005\u021a\u0006\u1208\0\u0007\u1208\u0001\b\u000b\t\u0208\n\u0208\u000b\u1208\u0002\f\u0001\r\u0208\u000e\u0208\u000f\u0208\u0010\u0208\u0011\u0208", new Object[]{"bitField0_", "messageType_", "messageTime_", "sequenceNumber_", "positions_", PositionSample.class, "debug_", "oSVersion_", "sDKVersion_", "messageFlags_", "storeId_", "driverId_", "tripId_", "batteryLevel_", "sDKClientVersion_", "deviceVersion_", "deviceId_", "hostAppName_", "hostAppVersion_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SdkMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (SdkMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public int getMessageTypeValue() {
        return this.messageType_;
    }

    private void setMessageTypeValue(int value) {
        this.messageType_ = value;
    }

    public CysatoSDK.SDKMessageType getMessageType() {
        CysatoSDK.SDKMessageType result = CysatoSDK.SDKMessageType.forNumber(this.messageType_);
        return result == null ? CysatoSDK.SDKMessageType.UNRECOGNIZED : result;
    }

    private void setMessageType(CysatoSDK.SDKMessageType value) {
        this.messageType_ = value.getNumber();
    }

    private void clearMessageType() {
        this.messageType_ = 0;
    }

    public long getMessageTime() {
        return this.messageTime_;
    }

    private void setMessageTime(long value) {
        this.messageTime_ = value;
    }

    private void clearMessageTime() {
        this.messageTime_ = 0;
    }

    public int getSequenceNumber() {
        return this.sequenceNumber_;
    }

    private void setSequenceNumber(int value) {
        this.sequenceNumber_ = value;
    }

    private void clearSequenceNumber() {
        this.sequenceNumber_ = 0;
    }

    public List<PositionSample> getPositionsList() {
        return this.positions_;
    }

    public List<? extends PositionSampleOrBuilder> getPositionsOrBuilderList() {
        return this.positions_;
    }

    public int getPositionsCount() {
        return this.positions_.size();
    }

    public PositionSample getPositions(int index) {
        return this.positions_.get(index);
    }

    public PositionSampleOrBuilder getPositionsOrBuilder(int index) {
        return this.positions_.get(index);
    }

    private void ensurePositionsIsMutable() {
        if (!this.positions_.isModifiable()) {
            this.positions_ = GeneratedMessageLite.mutableCopy(this.positions_);
        }
    }

    private void setPositions(int index, PositionSample value) {
        value.getClass();
        ensurePositionsIsMutable();
        this.positions_.set(index, value);
    }

    private void addPositions(PositionSample value) {
        value.getClass();
        ensurePositionsIsMutable();
        this.positions_.add(value);
    }

    private void addPositions(int index, PositionSample value) {
        value.getClass();
        ensurePositionsIsMutable();
        this.positions_.add(index, value);
    }

    private void addAllPositions(Iterable<? extends PositionSample> values) {
        ensurePositionsIsMutable();
        AbstractMessageLite.addAll(values, this.positions_);
    }

    private void removePositions(int index) {
        ensurePositionsIsMutable();
        this.positions_.remove(index);
    }

    private void clearPositions() {
        this.positions_ = emptyProtobufList();
    }

    public List<String> getDebugList() {
        return this.debug_;
    }

    public int getDebugCount() {
        return this.debug_.size();
    }

    public String getDebug(int index) {
        return this.debug_.get(index);
    }

    public ByteString getDebugBytes(int index) {
        return ByteString.copyFromUtf8((String) this.debug_.get(index));
    }

    private void setDebug(int index, String value) {
        value.getClass();
        ensureDebugIsMutable();
        this.debug_.set(index, value);
    }

    private void addDebug(String value) {
        value.getClass();
        ensureDebugIsMutable();
        this.debug_.add(value);
    }

    private void addAllDebug(Iterable<String> values) {
        ensureDebugIsMutable();
        AbstractMessageLite.addAll(values, this.debug_);
    }

    private void clearDebug() {
        this.debug_ = emptyProtobufList();
    }

    private void ensureDebugIsMutable() {
        if (!this.debug_.isModifiable()) {
            this.debug_ = GeneratedMessageLite.mutableCopy(this.debug_);
        }
    }

    private void addDebugBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureDebugIsMutable();
        this.debug_.add(value.toStringUtf8());
    }

    public boolean hasOSVersion() {
        return (this.bitField0_ & 1) != 0;
    }

    public String getOSVersion() {
        return this.oSVersion_;
    }

    public ByteString getOSVersionBytes() {
        return ByteString.copyFromUtf8(this.oSVersion_);
    }

    private void setOSVersion(String value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.oSVersion_ = value;
    }

    private void clearOSVersion() {
        this.bitField0_ &= -2;
        this.oSVersion_ = getDefaultInstance().getOSVersion();
    }

    private void setOSVersionBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.oSVersion_ = value.toStringUtf8();
        this.bitField0_ |= 1;
    }

    public boolean hasSDKVersion() {
        return (this.bitField0_ & 2) != 0;
    }

    public String getSDKVersion() {
        return this.sDKVersion_;
    }

    public ByteString getSDKVersionBytes() {
        return ByteString.copyFromUtf8(this.sDKVersion_);
    }

    private void setSDKVersion(String value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.sDKVersion_ = value;
    }

    private void clearSDKVersion() {
        this.bitField0_ &= -3;
        this.sDKVersion_ = getDefaultInstance().getSDKVersion();
    }

    private void setSDKVersionBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.sDKVersion_ = value.toStringUtf8();
        this.bitField0_ |= 2;
    }

    public int getMessageFlags() {
        return this.messageFlags_;
    }

    private void setMessageFlags(int value) {
        this.messageFlags_ = value;
    }

    private void clearMessageFlags() {
        this.messageFlags_ = 0;
    }

    public String getStoreId() {
        return this.storeId_;
    }

    public ByteString getStoreIdBytes() {
        return ByteString.copyFromUtf8(this.storeId_);
    }

    private void setStoreId(String value) {
        value.getClass();
        this.storeId_ = value;
    }

    private void clearStoreId() {
        this.storeId_ = getDefaultInstance().getStoreId();
    }

    private void setStoreIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.storeId_ = value.toStringUtf8();
    }

    public String getDriverId() {
        return this.driverId_;
    }

    public ByteString getDriverIdBytes() {
        return ByteString.copyFromUtf8(this.driverId_);
    }

    private void setDriverId(String value) {
        value.getClass();
        this.driverId_ = value;
    }

    private void clearDriverId() {
        this.driverId_ = getDefaultInstance().getDriverId();
    }

    private void setDriverIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.driverId_ = value.toStringUtf8();
    }

    public boolean hasTripId() {
        return (this.bitField0_ & 4) != 0;
    }

    public String getTripId() {
        return this.tripId_;
    }

    public ByteString getTripIdBytes() {
        return ByteString.copyFromUtf8(this.tripId_);
    }

    private void setTripId(String value) {
        value.getClass();
        this.bitField0_ |= 4;
        this.tripId_ = value;
    }

    private void clearTripId() {
        this.bitField0_ &= -5;
        this.tripId_ = getDefaultInstance().getTripId();
    }

    private void setTripIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.tripId_ = value.toStringUtf8();
        this.bitField0_ |= 4;
    }

    public float getBatteryLevel() {
        return this.batteryLevel_;
    }

    private void setBatteryLevel(float value) {
        this.batteryLevel_ = value;
    }

    private void clearBatteryLevel() {
        this.batteryLevel_ = 0.0F;
    }

    public String getSDKClientVersion() {
        return this.sDKClientVersion_;
    }

    public ByteString getSDKClientVersionBytes() {
        return ByteString.copyFromUtf8(this.sDKClientVersion_);
    }

    private void setSDKClientVersion(String value) {
        value.getClass();
        this.sDKClientVersion_ = value;
    }

    private void clearSDKClientVersion() {
        this.sDKClientVersion_ = getDefaultInstance().getSDKClientVersion();
    }

    private void setSDKClientVersionBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.sDKClientVersion_ = value.toStringUtf8();
    }

    public String getDeviceVersion() {
        return this.deviceVersion_;
    }

    public ByteString getDeviceVersionBytes() {
        return ByteString.copyFromUtf8(this.deviceVersion_);
    }

    private void setDeviceVersion(String value) {
        value.getClass();
        this.deviceVersion_ = value;
    }

    private void clearDeviceVersion() {
        this.deviceVersion_ = getDefaultInstance().getDeviceVersion();
    }

    private void setDeviceVersionBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.deviceVersion_ = value.toStringUtf8();
    }

    public String getDeviceId() {
        return this.deviceId_;
    }

    public ByteString getDeviceIdBytes() {
        return ByteString.copyFromUtf8(this.deviceId_);
    }

    private void setDeviceId(String value) {
        value.getClass();
        this.deviceId_ = value;
    }

    private void clearDeviceId() {
        this.deviceId_ = getDefaultInstance().getDeviceId();
    }

    private void setDeviceIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.deviceId_ = value.toStringUtf8();
    }

    public String getHostAppName() {
        return this.hostAppName_;
    }

    public ByteString getHostAppNameBytes() {
        return ByteString.copyFromUtf8(this.hostAppName_);
    }

    private void setHostAppName(String value) {
        value.getClass();
        this.hostAppName_ = value;
    }

    private void clearHostAppName() {
        this.hostAppName_ = getDefaultInstance().getHostAppName();
    }

    private void setHostAppNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.hostAppName_ = value.toStringUtf8();
    }

    public String getHostAppVersion() {
        return this.hostAppVersion_;
    }

    public ByteString getHostAppVersionBytes() {
        return ByteString.copyFromUtf8(this.hostAppVersion_);
    }

    private void setHostAppVersion(String value) {
        value.getClass();
        this.hostAppVersion_ = value;
    }

    private void clearHostAppVersion() {
        this.hostAppVersion_ = getDefaultInstance().getHostAppVersion();
    }

    private void setHostAppVersionBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.hostAppVersion_ = value.toStringUtf8();
    }

    public static SdkMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (SdkMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SdkMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SdkMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SdkMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (SdkMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SdkMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SdkMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SdkMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (SdkMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SdkMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SdkMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SdkMessage parseFrom(InputStream input) throws IOException {
        return (SdkMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SdkMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SdkMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SdkMessage parseDelimitedFrom(InputStream input) throws IOException {
        return (SdkMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SdkMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SdkMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SdkMessage parseFrom(CodedInputStream input) throws IOException {
        return (SdkMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SdkMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SdkMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SdkMessageBuilder newBuilder() {
        return (SdkMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SdkMessageBuilder newBuilder(SdkMessage prototype) {
        return (SdkMessageBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    static {
        SdkMessage defaultInstance = new SdkMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SdkMessage.class, defaultInstance);
    }

    public static SdkMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SdkMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
