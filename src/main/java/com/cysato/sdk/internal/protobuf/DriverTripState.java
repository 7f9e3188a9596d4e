package com.cysato.sdk.internal.protobuf;

public final class DriverTripState extends
    com.google.protobuf.GeneratedMessageLite<
        DriverTripState, DriverTripState.DriverTripStateBuilder> implements
    SdkConfigOrBuilder {
  private DriverTripState() {
    tripId_ = "";
    deliveryGeofences_ = emptyProtobufList();
    storeId_ = "";
    driverId_ = "";
  }
  // Presence bits for the fields that track whether they were set.
  private int bitField0_;
  public static final int MESSAGETYPE_FIELD_NUMBER = 1;
  private int messageType_;
  @Override public int getMessageTypeValue() {
    return messageType_;
  }
  @Override public com.cysato.sdk.internal.protobuf.CysatoSDK.SDKMessageType getMessageType() {
    com.cysato.sdk.internal.protobuf.CysatoSDK.SDKMessageType result = com.cysato.sdk.internal.protobuf.CysatoSDK.SDKMessageType.forNumber(messageType_);
    return result == null ? com.cysato.sdk.internal.protobuf.CysatoSDK.SDKMessageType.UNRECOGNIZED : result;
  }
  private void setMessageTypeValue(int value) {
      messageType_ = value;
  }
  private void setMessageType(com.cysato.sdk.internal.protobuf.CysatoSDK.SDKMessageType value) {
    messageType_ = value.getNumber();
    
  }
  private void clearMessageType() {
    
    messageType_ = 0;
  }

  public static final int TRIPID_FIELD_NUMBER = 3;
  private java.lang.String tripId_;
  @Override
  public boolean hasTripId() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @Override
  public java.lang.String getTripId() {
    return tripId_;
  }
  @Override
  public com.google.protobuf.ByteString
      getTripIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(tripId_);
  }
  private void setTripId(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000001;
    tripId_ = value;
  }
  private void clearTripId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    tripId_ = getDefaultInstance().getTripId();
  }
  private void setTripIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    tripId_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int STOREGEOFENCE_FIELD_NUMBER = 4;
  private com.cysato.sdk.internal.protobuf.GeofenceMessage storeGeofence_;
  @Override
  public boolean hasStoreGeofence() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  @Override
  public com.cysato.sdk.internal.protobuf.GeofenceMessage getStoreGeofence() {
    return storeGeofence_ == null ? com.cysato.sdk.internal.protobuf.GeofenceMessage.getDefaultInstance() : storeGeofence_;
  }
  @SuppressWarnings("dereference")
  private void setStoreGeofence(com.cysato.sdk.internal.protobuf.GeofenceMessage value) {
    value.getClass();
  storeGeofence_ = value;
  bitField0_ |= 0x00000002;
    }
  @SuppressWarnings("dereference")
  private void mergeStoreGeofence(com.cysato.sdk.internal.protobuf.GeofenceMessage value) {
    value.getClass();
  if (storeGeofence_ != null &&
        storeGeofence_ != com.cysato.sdk.internal.protobuf.GeofenceMessage.getDefaultInstance()) {
      storeGeofence_ =
        com.cysato.sdk.internal.protobuf.GeofenceMessage.newBuilder(storeGeofence_).mergeFrom(value).buildPartial();
    } else {
      storeGeofence_ = value;
    }
    bitField0_ |= 0x00000002;
  }
  private void clearStoreGeofence() {  storeGeofence_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static final int DELIVERYGEOFENCES_FIELD_NUMBER = 5;
  private com.google.protobuf.Internal.ProtobufList<com.cysato.sdk.internal.protobuf.GeofenceMessage> deliveryGeofences_;
  @Override
  public java.util.List<com.cysato.sdk.internal.protobuf.GeofenceMessage> getDeliveryGeofencesList() {
    return deliveryGeofences_;
  }
  public java.util.List<? extends com.cysato.sdk.internal.protobuf.GeofenceMessageOrBuilder>
      getDeliveryGeofencesOrBuilderList() {
    return deliveryGeofences_;
  }
  @Override
  public int getDeliveryGeofencesCount() {
    return deliveryGeofences_.size();
  }
  @Override
  public com.cysato.sdk.internal.protobuf.GeofenceMessage getDeliveryGeofences(int index) {
    return deliveryGeofences_.get(index);
  }
  public com.cysato.sdk.internal.protobuf.GeofenceMessageOrBuilder getDeliveryGeofencesOrBuilder(
      int index) {
    return deliveryGeofences_.get(index);
  }
  private void ensureDeliveryGeofencesIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.cysato.sdk.internal.protobuf.GeofenceMessage> tmp =
        deliveryGeofences_;
    if (!tmp.isModifiable()) {
      deliveryGeofences_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  @SuppressWarnings("dereference")
  private void setDeliveryGeofences(
      int index, com.cysato.sdk.internal.protobuf.GeofenceMessage value) {
    value.getClass();
  ensureDeliveryGeofencesIsMutable();
    deliveryGeofences_.set(index, value);
  }
  @SuppressWarnings("dereference")
  private void addDeliveryGeofences(com.cysato.sdk.internal.protobuf.GeofenceMessage value) {
    value.getClass();
  ensureDeliveryGeofencesIsMutable();
    deliveryGeofences_.add(value);
  }
  @SuppressWarnings("dereference")
  private void addDeliveryGeofences(
      int index, com.cysato.sdk.internal.protobuf.GeofenceMessage value) {
    value.getClass();
  ensureDeliveryGeofencesIsMutable();
    deliveryGeofences_.add(index, value);
  }
  private void addAllDeliveryGeofences(
      java.lang.Iterable<? extends com.cysato.sdk.internal.protobuf.GeofenceMessage> values) {
    ensureDeliveryGeofencesIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, deliveryGeofences_);
  }
  private void clearDeliveryGeofences() {
    deliveryGeofences_ = emptyProtobufList();
  }
  private void removeDeliveryGeofences(int index) {
    ensureDeliveryGeofencesIsMutable();
    deliveryGeofences_.remove(index);
  }

  public static final int MESSAGESIZE_FIELD_NUMBER = 6;
  private int messageSize_;
  @Override
  public boolean hasMessageSize() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  @Override
  public int getMessageSize() {
    return messageSize_;
  }
  private void setMessageSize(int value) {
    bitField0_ |= 0x00000004;
    messageSize_ = value;
  }
  private void clearMessageSize() {
    bitField0_ = (bitField0_ & ~0x00000004);
    messageSize_ = 0;
  }

  public static final int ACCELEVENTSSTATE_FIELD_NUMBER = 7;
  private boolean accelEventsState_;
  @Override
  public boolean hasAccelEventsState() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  @Override
  public boolean getAccelEventsState() {
    return accelEventsState_;
  }
  private void setAccelEventsState(boolean value) {
    bitField0_ |= 0x00000008;
    accelEventsState_ = value;
  }
  private void clearAccelEventsState() {
    bitField0_ = (bitField0_ & ~0x00000008);
    accelEventsState_ = false;
  }

  public static final int DEBUGSTATE_FIELD_NUMBER = 8;
  private boolean debugState_;
  @Override
  public boolean hasDebugState() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  @Override
  public boolean getDebugState() {
    return debugState_;
  }
  private void setDebugState(boolean value) {
    bitField0_ |= 0x00000010;
    debugState_ = value;
  }
  private void clearDebugState() {
    bitField0_ = (bitField0_ & ~0x00000010);
    debugState_ = false;
  }

  public static final int HEARBEATTIMESEC_FIELD_NUMBER = 9;
  private int hearbeatTimeSec_;
  @Override
  public boolean hasHearbeatTimeSec() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  @Override
  public int getHearbeatTimeSec() {
    return hearbeatTimeSec_;
  }
  private void setHearbeatTimeSec(int value) {
    bitField0_ |= 0x00000020;
    hearbeatTimeSec_ = value;
  }
  private void clearHearbeatTimeSec() {
    bitField0_ = (bitField0_ & ~0x00000020);
    hearbeatTimeSec_ = 0;
  }

  public static final int STOREID_FIELD_NUMBER = 11;
  private java.lang.String storeId_;
  @Override
  public boolean hasStoreId() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  @Override
  public java.lang.String getStoreId() {
    return storeId_;
  }
  @Override
  public com.google.protobuf.ByteString
      getStoreIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(storeId_);
  }
  private void setStoreId(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000040;
    storeId_ = value;
  }
  private void clearStoreId() {
    bitField0_ = (bitField0_ & ~0x00000040);
    storeId_ = getDefaultInstance().getStoreId();
  }
  private void setStoreIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    storeId_ = value.toStringUtf8();
    bitField0_ |= 0x00000040;
  }

  public static final int DRIVERID_FIELD_NUMBER = 12;
  private java.lang.String driverId_;
  @Override
  public boolean hasDriverId() {
    return ((bitField0_ & 0x00000080) != 0);
  }
  @Override
  public java.lang.String getDriverId() {
    return driverId_;
  }
  @Override
  public com.google.protobuf.ByteString
      getDriverIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(driverId_);
  }
  private void setDriverId(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000080;
    driverId_ = value;
  }
  private void clearDriverId() {
    bitField0_ = (bitField0_ & ~0x00000080);
    driverId_ = getDefaultInstance().getDriverId();
  }
  private void setDriverIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    driverId_ = value.toStringUtf8();
    bitField0_ |= 0x00000080;
  }

  public static final int FUNCMODE_FIELD_NUMBER = 13;
  private int funcMode_;
  @Override
  public boolean hasFuncMode() {
    return ((bitField0_ & 0x00000100) != 0);
  }
  @Override
  public int getFuncModeValue() {
    return funcMode_;
  }
  @Override
  public com.cysato.sdk.internal.protobuf.CysatoSDK2Mobile.FunctionalMode getFuncMode() {
    com.cysato.sdk.internal.protobuf.CysatoSDK2Mobile.FunctionalMode result = com.cysato.sdk.internal.protobuf.CysatoSDK2Mobile.FunctionalMode.forNumber(funcMode_);
    return result == null ? com.cysato.sdk.internal.protobuf.CysatoSDK2Mobile.FunctionalMode.UNRECOGNIZED : result;
  }
  private void setFuncModeValue(int value) {
    bitField0_ |= 0x00000100;
    funcMode_ = value;
  }
  private void setFuncMode(com.cysato.sdk.internal.protobuf.CysatoSDK2Mobile.FunctionalMode value) {
    funcMode_ = value.getNumber();
    bitField0_ |= 0x00000100;
  }
  private void clearFuncMode() {
    bitField0_ = (bitField0_ & ~0x00000100);
    funcMode_ = 0;
  }

  public static final int RETURNDELAYSECONDS_FIELD_NUMBER = 14;
  private int returnDelaySeconds_;
  @Override
  public boolean hasReturnDelaySeconds() {
    return ((bitField0_ & 0x00000200) != 0);
  }
  @Override
  public int getReturnDelaySeconds() {
    return returnDelaySeconds_;
  }
  private void setReturnDelaySeconds(int value) {
    bitField0_ |= 0x00000200;
    returnDelaySeconds_ = value;
  }
  private void clearReturnDelaySeconds() {
    bitField0_ = (bitField0_ & ~0x00000200);
    returnDelaySeconds_ = 0;
  }

  public static final int AVERAGEWINDOW_FIELD_NUMBER = 15;
  private int averageWindow_;
  @Override
  public boolean hasAverageWindow() {
    return ((bitField0_ & 0x00000400) != 0);
  }
  @Override
  public int getAverageWindow() {
    return averageWindow_;
  }
  private void setAverageWindow(int value) {
    bitField0_ |= 0x00000400;
    averageWindow_ = value;
  }
  private void clearAverageWindow() {
    bitField0_ = (bitField0_ & ~0x00000400);
    averageWindow_ = 0;
  }

  public static com.cysato.sdk.internal.protobuf.DriverTripState parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.cysato.sdk.internal.protobuf.DriverTripState parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.cysato.sdk.internal.protobuf.DriverTripState parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.cysato.sdk.internal.protobuf.DriverTripState parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.cysato.sdk.internal.protobuf.DriverTripState parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.cysato.sdk.internal.protobuf.DriverTripState parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.cysato.sdk.internal.protobuf.DriverTripState parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.cysato.sdk.internal.protobuf.DriverTripState parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.cysato.sdk.internal.protobuf.DriverTripState parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.cysato.sdk.internal.protobuf.DriverTripState parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.cysato.sdk.internal.protobuf.DriverTripState parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.cysato.sdk.internal.protobuf.DriverTripState parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static DriverTripStateBuilder newBuilder() {
    return (DriverTripStateBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static DriverTripStateBuilder newBuilder(com.cysato.sdk.internal.protobuf.DriverTripState prototype) {
    return (DriverTripStateBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class DriverTripStateBuilder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.cysato.sdk.internal.protobuf.DriverTripState, DriverTripStateBuilder> implements
      com.cysato.sdk.internal.protobuf.SdkConfigOrBuilder {
    // Construct using com.cysato.sdk.internal.protobuf.DriverTripState.newBuilder()
    private DriverTripStateBuilder() {
      super(DEFAULT_INSTANCE);
    }

    @Override
    public int getMessageTypeValue() {
      return instance.getMessageTypeValue();
    }
    public DriverTripStateBuilder setMessageTypeValue(int value) {
      copyOnWrite();
      instance.setMessageTypeValue(value);
      return this;
    }
    @Override
    public com.cysato.sdk.internal.protobuf.CysatoSDK.SDKMessageType getMessageType() {
      return instance.getMessageType();
    }
    public DriverTripStateBuilder setMessageType(com.cysato.sdk.internal.protobuf.CysatoSDK.SDKMessageType value) {
      copyOnWrite();
      instance.setMessageType(value);
      return this;
    }
    public DriverTripStateBuilder clearMessageType() {
      copyOnWrite();
      instance.clearMessageType();
      return this;
    }

    @Override
    public boolean hasTripId() {
      return instance.hasTripId();
    }
    @Override
    public java.lang.String getTripId() {
      return instance.getTripId();
    }
    @Override
    public com.google.protobuf.ByteString
        getTripIdBytes() {
      return instance.getTripIdBytes();
    }
    public DriverTripStateBuilder setTripId(
        java.lang.String value) {
      copyOnWrite();
      instance.setTripId(value);
      return this;
    }
    public DriverTripStateBuilder clearTripId() {
      copyOnWrite();
      instance.clearTripId();
      return this;
    }
    public DriverTripStateBuilder setTripIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTripIdBytes(value);
      return this;
    }

    @Override
    public boolean hasStoreGeofence() {
      return instance.hasStoreGeofence();
    }
    @Override
    public com.cysato.sdk.internal.protobuf.GeofenceMessage getStoreGeofence() {
      return instance.getStoreGeofence();
    }
    public DriverTripStateBuilder setStoreGeofence(com.cysato.sdk.internal.protobuf.GeofenceMessage value) {
      copyOnWrite();
      instance.setStoreGeofence(value);
      return this;
      }
    public DriverTripStateBuilder setStoreGeofence(
        com.cysato.sdk.internal.protobuf.GeofenceMessage.GeofenceMessageBuilder builderForValue) {
      copyOnWrite();
      instance.setStoreGeofence(builderForValue.build());
      return this;
    }
    public DriverTripStateBuilder mergeStoreGeofence(com.cysato.sdk.internal.protobuf.GeofenceMessage value) {
      copyOnWrite();
      instance.mergeStoreGeofence(value);
      return this;
    }
    public DriverTripStateBuilder clearStoreGeofence() {  copyOnWrite();
      instance.clearStoreGeofence();
      return this;
    }

    @Override
    public java.util.List<com.cysato.sdk.internal.protobuf.GeofenceMessage> getDeliveryGeofencesList() {
      return java.util.Collections.unmodifiableList(
          instance.getDeliveryGeofencesList());
    }
    @Override
    public int getDeliveryGeofencesCount() {
      return instance.getDeliveryGeofencesCount();
    }
    @Override
    public com.cysato.sdk.internal.protobuf.GeofenceMessage getDeliveryGeofences(int index) {
      return instance.getDeliveryGeofences(index);
    }
    public DriverTripStateBuilder setDeliveryGeofences(
        int index, com.cysato.sdk.internal.protobuf.GeofenceMessage value) {
      copyOnWrite();
      instance.setDeliveryGeofences(index, value);
      return this;
    }
    public DriverTripStateBuilder setDeliveryGeofences(
        int index, com.cysato.sdk.internal.protobuf.GeofenceMessage.GeofenceMessageBuilder builderForValue) {
      copyOnWrite();
      instance.setDeliveryGeofences(index, builderForValue.build());
      return this;
    }
    public DriverTripStateBuilder addDeliveryGeofences(com.cysato.sdk.internal.protobuf.GeofenceMessage value) {
      copyOnWrite();
      instance.addDeliveryGeofences(value);
      return this;
    }
    public DriverTripStateBuilder addDeliveryGeofences(
        int index, com.cysato.sdk.internal.protobuf.GeofenceMessage value) {
      copyOnWrite();
      instance.addDeliveryGeofences(index, value);
      return this;
    }
    public DriverTripStateBuilder addDeliveryGeofences(
        com.cysato.sdk.internal.protobuf.GeofenceMessage.GeofenceMessageBuilder builderForValue) {
      copyOnWrite();
      instance.addDeliveryGeofences(builderForValue.build());
      return this;
    }
    public DriverTripStateBuilder addDeliveryGeofences(
        int index, com.cysato.sdk.internal.protobuf.GeofenceMessage.GeofenceMessageBuilder builderForValue) {
      copyOnWrite();
      instance.addDeliveryGeofences(index, builderForValue.build());
      return this;
    }
    public DriverTripStateBuilder addAllDeliveryGeofences(
        java.lang.Iterable<? extends com.cysato.sdk.internal.protobuf.GeofenceMessage> values) {
      copyOnWrite();
      instance.addAllDeliveryGeofences(values);
      return this;
    }
    public DriverTripStateBuilder clearDeliveryGeofences() {
      copyOnWrite();
      instance.clearDeliveryGeofences();
      return this;
    }
    public DriverTripStateBuilder removeDeliveryGeofences(int index) {
      copyOnWrite();
      instance.removeDeliveryGeofences(index);
      return this;
    }

    @Override
    public boolean hasMessageSize() {
      return instance.hasMessageSize();
    }
    @Override
    public int getMessageSize() {
      return instance.getMessageSize();
    }
    public DriverTripStateBuilder setMessageSize(int value) {
      copyOnWrite();
      instance.setMessageSize(value);
      return this;
    }
    public DriverTripStateBuilder clearMessageSize() {
      copyOnWrite();
      instance.clearMessageSize();
      return this;
    }

    @Override
    public boolean hasAccelEventsState() {
      return instance.hasAccelEventsState();
    }
    @Override
    public boolean getAccelEventsState() {
      return instance.getAccelEventsState();
    }
    public DriverTripStateBuilder setAccelEventsState(boolean value) {
      copyOnWrite();
      instance.setAccelEventsState(value);
      return this;
    }
    public DriverTripStateBuilder clearAccelEventsState() {
      copyOnWrite();
      instance.clearAccelEventsState();
      return this;
    }

    @Override
    public boolean hasDebugState() {
      return instance.hasDebugState();
    }
    @Override
    public boolean getDebugState() {
      return instance.getDebugState();
    }
    public DriverTripStateBuilder setDebugState(boolean value) {
      copyOnWrite();
      instance.setDebugState(value);
      return this;
    }
    public DriverTripStateBuilder clearDebugState() {
      copyOnWrite();
      instance.clearDebugState();
      return this;
    }

    @Override
    public boolean hasHearbeatTimeSec() {
      return instance.hasHearbeatTimeSec();
    }
    @Override
    public int getHearbeatTimeSec() {
      return instance.getHearbeatTimeSec();
    }
    public DriverTripStateBuilder setHearbeatTimeSec(int value) {
      copyOnWrite();
      instance.setHearbeatTimeSec(value);
      return this;
    }
    public DriverTripStateBuilder clearHearbeatTimeSec() {
      copyOnWrite();
      instance.clearHearbeatTimeSec();
      return this;
    }

    @Override
    public boolean hasStoreId() {
      return instance.hasStoreId();
    }
    @Override
    public java.lang.String getStoreId() {
      return instance.getStoreId();
    }
    @Override
    public com.google.protobuf.ByteString
        getStoreIdBytes() {
      return instance.getStoreIdBytes();
    }
    public DriverTripStateBuilder setStoreId(
        java.lang.String value) {
      copyOnWrite();
      instance.setStoreId(value);
      return this;
    }
    public DriverTripStateBuilder clearStoreId() {
      copyOnWrite();
      instance.clearStoreId();
      return this;
    }
    public DriverTripStateBuilder setStoreIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setStoreIdBytes(value);
      return this;
    }

    @Override
    public boolean hasDriverId() {
      return instance.hasDriverId();
    }
    @Override
    public java.lang.String getDriverId() {
      return instance.getDriverId();
    }
    @Override
    public com.google.protobuf.ByteString
        getDriverIdBytes() {
      return instance.getDriverIdBytes();
    }
    public DriverTripStateBuilder setDriverId(
        java.lang.String value) {
      copyOnWrite();
      instance.setDriverId(value);
      return this;
    }
    public DriverTripStateBuilder clearDriverId() {
      copyOnWrite();
      instance.clearDriverId();
      return this;
    }
    public DriverTripStateBuilder setDriverIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDriverIdBytes(value);
      return this;
    }

    @Override
    public boolean hasFuncMode() {
      return instance.hasFuncMode();
    }
    @Override
    public int getFuncModeValue() {
      return instance.getFuncModeValue();
    }
    public DriverTripStateBuilder setFuncModeValue(int value) {
      copyOnWrite();
      instance.setFuncModeValue(value);
      return this;
    }
    @Override
    public com.cysato.sdk.internal.protobuf.CysatoSDK2Mobile.FunctionalMode getFuncMode() {
      return instance.getFuncMode();
    }
    public DriverTripStateBuilder setFuncMode(com.cysato.sdk.internal.protobuf.CysatoSDK2Mobile.FunctionalMode value) {
      copyOnWrite();
      instance.setFuncMode(value);
      return this;
    }
    public DriverTripStateBuilder clearFuncMode() {
      copyOnWrite();
      instance.clearFuncMode();
      return this;
    }

    @Override
    public boolean hasReturnDelaySeconds() {
      return instance.hasReturnDelaySeconds();
    }
    @Override
    public int getReturnDelaySeconds() {
      return instance.getReturnDelaySeconds();
    }
    public DriverTripStateBuilder setReturnDelaySeconds(int value) {
      copyOnWrite();
      instance.setReturnDelaySeconds(value);
      return this;
    }
    public DriverTripStateBuilder clearReturnDelaySeconds() {
      copyOnWrite();
      instance.clearReturnDelaySeconds();
      return this;
    }

    @Override
    public boolean hasAverageWindow() {
      return instance.hasAverageWindow();
    }
    @Override
    public int getAverageWindow() {
      return instance.getAverageWindow();
    }
    public DriverTripStateBuilder setAverageWindow(int value) {
      copyOnWrite();
      instance.setAverageWindow(value);
      return this;
    }
    public DriverTripStateBuilder clearAverageWindow() {
      copyOnWrite();
      instance.clearAverageWindow();
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.cysato.sdk.internal.protobuf.DriverTripState();
      }
      case NEW_BUILDER: {
        return new DriverTripStateBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "messageType_",
            "tripId_",
            "storeGeofence_",
            "deliveryGeofences_",
            com.cysato.sdk.internal.protobuf.GeofenceMessage.class,
            "messageSize_",
            "accelEventsState_",
            "debugState_",
            "hearbeatTimeSec_",
            "storeId_",
            "driverId_",
            "funcMode_",
            "returnDelaySeconds_",
            "averageWindow_",
          };
          // Encoded field layout read by the protobuf runtime, paired with the field names above.
          String info =
              "\u0000\r\u0000\u0001\u0001\u000f\r\u0000\u0001\u0000\u0001\f\u0003\u1208\u0000\u0004\u1009"
              + "\u0001\u0005\u001b\u0006\u100b\u0002\u0007\u1007\u0003\b\u1007\u0004\t\u100b\u0005"
              + "\u000b\u1208\u0006\f\u1208\u0007\r\u100c\b\u000e\u100b\t\u000f\u1004\n";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.cysato.sdk.internal.protobuf.DriverTripState> parser = PARSER;
        if (parser == null) {
          synchronized (com.cysato.sdk.internal.protobuf.DriverTripState.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.cysato.sdk.internal.protobuf.DriverTripState>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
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


  private static final com.cysato.sdk.internal.protobuf.DriverTripState DEFAULT_INSTANCE;
  static {
    DriverTripState defaultInstance = new DriverTripState();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      DriverTripState.class, defaultInstance);
  }

  public static com.cysato.sdk.internal.protobuf.DriverTripState getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<DriverTripState> PARSER;

  public static com.google.protobuf.Parser<DriverTripState> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
