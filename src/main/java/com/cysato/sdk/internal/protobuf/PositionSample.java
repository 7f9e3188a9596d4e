package com.cysato.sdk.internal.protobuf;

public final class PositionSample extends
    com.google.protobuf.GeneratedMessageLite<
        PositionSample, PositionSample.Builder> implements
    PositionSampleOrBuilder {
  private PositionSample() {
    accels_ = emptyIntList();
    gyros_ = emptyIntList();
    averagedAccels_ = emptyIntList();
    averagedGyros_ = emptyIntList();
  }
  public static final int MESSAGETIME_FIELD_NUMBER = 1;
  private long messageTime_;
  @java.lang.Override
  public long getMessageTime() {
    return messageTime_;
  }
  private void setMessageTime(long value) {
    
    messageTime_ = value;
  }
  private void clearMessageTime() {
    
    messageTime_ = 0L;
  }

  public static final int LAT_FIELD_NUMBER = 5;
  private double lat_;
  @java.lang.Override
  public double getLat() {
    return lat_;
  }
  private void setLat(double value) {
    
    lat_ = value;
  }
  private void clearLat() {
    
    lat_ = 0D;
  }

  public static final int LONG_FIELD_NUMBER = 6;
  private double long_;
  @java.lang.Override
  public double getLong() {
    return long_;
  }
  private void setLong(double value) {
    
    long_ = value;
  }
  private void clearLong() {
    
    long_ = 0D;
  }

  public static final int SPEED_FIELD_NUMBER = 7;
  private float speed_;
  @java.lang.Override
  public float getSpeed() {
    return speed_;
  }
  private void setSpeed(float value) {
    
    speed_ = value;
  }
  private void clearSpeed() {
    
    speed_ = 0F;
  }

  public static final int HEADING_FIELD_NUMBER = 8;
  private float heading_;
  @java.lang.Override
  public float getHeading() {
    return heading_;
  }
  private void setHeading(float value) {
    
    heading_ = value;
  }
  private void clearHeading() {
    
    heading_ = 0F;
  }

  public static final int FLAGS_FIELD_NUMBER = 9;
  private int flags_;
  @java.lang.Override
  public int getFlags() {
    return flags_;
  }
  private void setFlags(int value) {
    
    flags_ = value;
  }
  private void clearFlags() {
    
    flags_ = 0;
  }

  public static final int ACCELS_FIELD_NUMBER = 10;
  private int accelsMemoizedSerializedSize = -1;
  private com.google.protobuf.Internal.IntList accels_;
  @java.lang.Override
  public java.util.List<java.lang.Integer>
      getAccelsList() {
    return accels_;
  }
  @java.lang.Override
  public int getAccelsCount() {
    return accels_.size();
  }
  @java.lang.Override
  public int getAccels(int index) {
    return accels_.getInt(index);
  }
  private void ensureAccelsIsMutable() {
    com.google.protobuf.Internal.IntList tmp = accels_;
    if (!tmp.isModifiable()) {
      accels_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void setAccels(
      int index, int value) {
    ensureAccelsIsMutable();
    accels_.setInt(index, value);
  }
  private void addAccels(int value) {
    ensureAccelsIsMutable();
    accels_.addInt(value);
  }
  private void addAllAccels(
      java.lang.Iterable<? extends java.lang.Integer> values) {
    ensureAccelsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, accels_);
  }
  private void clearAccels() {
    accels_ = emptyIntList();
  }

  public static final int HACCURACY_FIELD_NUMBER = 11;
  private float haccuracy_;
  @java.lang.Override
  public float getHaccuracy() {
    return haccuracy_;
  }
  private void setHaccuracy(float value) {
    
    haccuracy_ = value;
  }
  private void clearHaccuracy() {
    
    haccuracy_ = 0F;
  }

  public static final int GEOFENCEINDEX_FIELD_NUMBER = 12;
  private int geofenceIndex_;
  @java.lang.Override
  public int getGeofenceIndex() {
    return geofenceIndex_;
  }
  private void setGeofenceIndex(int value) {
    
    geofenceIndex_ = value;
  }
  private void clearGeofenceIndex() {
    
    geofenceIndex_ = 0;
  }

  public static final int GYROS_FIELD_NUMBER = 14;
  private int gyrosMemoizedSerializedSize = -1;
  private com.google.protobuf.Internal.IntList gyros_;
  @java.lang.Override
  public java.util.List<java.lang.Integer>
      getGyrosList() {
    return gyros_;
  }
  @java.lang.Override
  public int getGyrosCount() {
    return gyros_.size();
  }
  @java.lang.Override
  public int getGyros(int index) {
    return gyros_.getInt(index);
  }
  private void ensureGyrosIsMutable() {
    com.google.protobuf.Internal.IntList tmp = gyros_;
    if (!tmp.isModifiable()) {
      gyros_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void setGyros(
      int index, int value) {
    ensureGyrosIsMutable();
    gyros_.setInt(index, value);
  }
  private void addGyros(int value) {
    ensureGyrosIsMutable();
    gyros_.addInt(value);
  }
  private void addAllGyros(
      java.lang.Iterable<? extends java.lang.Integer> values) {
    ensureGyrosIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, gyros_);
  }
  private void clearGyros() {
    gyros_ = emptyIntList();
  }

  public static final int MAGNETOMETER_FIELD_NUMBER = 15;
  private int magnetometer_;
  @java.lang.Override
  public int getMagnetometer() {
    return magnetometer_;
  }
  private void setMagnetometer(int value) {
    
    magnetometer_ = value;
  }
  private void clearMagnetometer() {
    
    magnetometer_ = 0;
  }

  public static final int AVERAGEDACCELS_FIELD_NUMBER = 16;
  private int averagedAccelsMemoizedSerializedSize = -1;
  private com.google.protobuf.Internal.IntList averagedAccels_;
  @java.lang.Override
  public java.util.List<java.lang.Integer>
      getAveragedAccelsList() {
    return averagedAccels_;
  }
  @java.lang.Override
  public int getAveragedAccelsCount() {
    return averagedAccels_.size();
  }
  @java.lang.Override
  public int getAveragedAccels(int index) {
    return averagedAccels_.getInt(index);
  }
  private void ensureAveragedAccelsIsMutable() {
    com.google.protobuf.Internal.IntList tmp = averagedAccels_;
    if (!tmp.isModifiable()) {
      averagedAccels_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void setAveragedAccels(
      int index, int value) {
    ensureAveragedAccelsIsMutable();
    averagedAccels_.setInt(index, value);
  }
  private void addAveragedAccels(int value) {
    ensureAveragedAccelsIsMutable();
    averagedAccels_.addInt(value);
  }
  private void addAllAveragedAccels(
      java.lang.Iterable<? extends java.lang.Integer> values) {
    ensureAveragedAccelsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, averagedAccels_);
  }
  private void clearAveragedAccels() {
    averagedAccels_ = emptyIntList();
  }

  public static final int AVERAGEDGYROS_FIELD_NUMBER = 17;
  private int averagedGyrosMemoizedSerializedSize = -1;
  private com.google.protobuf.Internal.IntList averagedGyros_;
  @java.lang.Override
  public java.util.List<java.lang.Integer>
      getAveragedGyrosList() {
    return averagedGyros_;
  }
  @java.lang.Override
  public int getAveragedGyrosCount() {
    return averagedGyros_.size();
  }
  @java.lang.Override
  public int getAveragedGyros(int index) {
    return averagedGyros_.getInt(index);
  }
  private void ensureAveragedGyrosIsMutable() {
    com.google.protobuf.Internal.IntList tmp = averagedGyros_;
    if (!tmp.isModifiable()) {
      averagedGyros_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void setAveragedGyros(
      int index, int value) {
    ensureAveragedGyrosIsMutable();
    averagedGyros_.setInt(index, value);
  }
  private void addAveragedGyros(int value) {
    ensureAveragedGyrosIsMutable();
    averagedGyros_.addInt(value);
  }
  private void addAllAveragedGyros(
      java.lang.Iterable<? extends java.lang.Integer> values) {
    ensureAveragedGyrosIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, averagedGyros_);
  }
  private void clearAveragedGyros() {
    averagedGyros_ = emptyIntList();
  }

  public static final int AVERAGEWINDOW_FIELD_NUMBER = 18;
  private int averageWindow_;
  @java.lang.Override
  public int getAverageWindow() {
    return averageWindow_;
  }
  private void setAverageWindow(int value) {
    
    averageWindow_ = value;
  }
  private void clearAverageWindow() {
    
    averageWindow_ = 0;
  }


  public static PositionSample parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PositionSample parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PositionSample parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PositionSample parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PositionSample parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PositionSample parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PositionSample parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PositionSample parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PositionSample parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PositionSample parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PositionSample parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PositionSample parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(PositionSample prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        PositionSample, Builder> implements
      PositionSampleOrBuilder {
    // Construct using com.cysato.sdk.internal.protobuf.PositionSample.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public long getMessageTime() {
      return instance.getMessageTime();
    }
    public Builder setMessageTime(long value) {
      copyOnWrite();
      instance.setMessageTime(value);
      return this;
    }
    public Builder clearMessageTime() {
      copyOnWrite();
      instance.clearMessageTime();
      return this;
    }

    @java.lang.Override
    public double getLat() {
      return instance.getLat();
    }
    public Builder setLat(double value) {
      copyOnWrite();
      instance.setLat(value);
      return this;
    }
    public Builder clearLat() {
      copyOnWrite();
      instance.clearLat();
      return this;
    }

    @java.lang.Override
    public double getLong() {
      return instance.getLong();
    }
    public Builder setLong(double value) {
      copyOnWrite();
      instance.setLong(value);
      return this;
    }
    public Builder clearLong() {
      copyOnWrite();
      instance.clearLong();
      return this;
    }

    @java.lang.Override
    public float getSpeed() {
      return instance.getSpeed();
    }
    public Builder setSpeed(float value) {
      copyOnWrite();
      instance.setSpeed(value);
      return this;
    }
    public Builder clearSpeed() {
      copyOnWrite();
      instance.clearSpeed();
      return this;
    }

    @java.lang.Override
    public float getHeading() {
      return instance.getHeading();
    }
    public Builder setHeading(float value) {
      copyOnWrite();
      instance.setHeading(value);
      return this;
    }
    public Builder clearHeading() {
      copyOnWrite();
      instance.clearHeading();
      return this;
    }

    @java.lang.Override
    public int getFlags() {
      return instance.getFlags();
    }
    public Builder setFlags(int value) {
      copyOnWrite();
      instance.setFlags(value);
      return this;
    }
    public Builder clearFlags() {
      copyOnWrite();
      instance.clearFlags();
      return this;
    }

    @java.lang.Override
    public java.util.List<java.lang.Integer>
    getAccelsList() {
      return java.util.Collections.unmodifiableList(
          instance.getAccelsList());
    }
    @java.lang.Override
    public int getAccelsCount() {
      return instance.getAccelsCount();
    }
    @java.lang.Override
    public int getAccels(int index) {
      return instance.getAccels(index);
    }
    public Builder setAccels(
        int index, int value) {
      copyOnWrite();
      instance.setAccels(index, value);
      return this;
    }
    public Builder addAccels(int value) {
      copyOnWrite();
      instance.addAccels(value);
      return this;
    }
    public Builder addAllAccels(
        java.lang.Iterable<? extends java.lang.Integer> values) {
      copyOnWrite();
      instance.addAllAccels(values);
      return this;
    }
    public Builder clearAccels() {
      copyOnWrite();
      instance.clearAccels();
      return this;
    }

    @java.lang.Override
    public float getHaccuracy() {
      return instance.getHaccuracy();
    }
    public Builder setHaccuracy(float value) {
      copyOnWrite();
      instance.setHaccuracy(value);
      return this;
    }
    public Builder clearHaccuracy() {
      copyOnWrite();
      instance.clearHaccuracy();
      return this;
    }

    @java.lang.Override
    public int getGeofenceIndex() {
      return instance.getGeofenceIndex();
    }
    public Builder setGeofenceIndex(int value) {
      copyOnWrite();
      instance.setGeofenceIndex(value);
      return this;
    }
    public Builder clearGeofenceIndex() {
      copyOnWrite();
      instance.clearGeofenceIndex();
      return this;
    }

    @java.lang.Override
    public java.util.List<java.lang.Integer>
    getGyrosList() {
      return java.util.Collections.unmodifiableList(
          instance.getGyrosList());
    }
    @java.lang.Override
    public int getGyrosCount() {
      return instance.getGyrosCount();
    }
    @java.lang.Override
    public int getGyros(int index) {
      return instance.getGyros(index);
    }
    public Builder setGyros(
        int index, int value) {
      copyOnWrite();
      instance.setGyros(index, value);
      return this;
    }
    public Builder addGyros(int value) {
      copyOnWrite();
      instance.addGyros(value);
      return this;
    }
    public Builder addAllGyros(
        java.lang.Iterable<? extends java.lang.Integer> values) {
      copyOnWrite();
      instance.addAllGyros(values);
      return this;
    }
    public Builder clearGyros() {
      copyOnWrite();
      instance.clearGyros();
      return this;
    }

    @java.lang.Override
    public int getMagnetometer() {
      return instance.getMagnetometer();
    }
    public Builder setMagnetometer(int value) {
      copyOnWrite();
      instance.setMagnetometer(value);
      return this;
    }
    public Builder clearMagnetometer() {
      copyOnWrite();
      instance.clearMagnetometer();
      return this;
    }

    @java.lang.Override
    public java.util.List<java.lang.Integer>
    getAveragedAccelsList() {
      return java.util.Collections.unmodifiableList(
          instance.getAveragedAccelsList());
    }
    @java.lang.Override
    public int getAveragedAccelsCount() {
      return instance.getAveragedAccelsCount();
    }
    @java.lang.Override
    public int getAveragedAccels(int index) {
      return instance.getAveragedAccels(index);
    }
    public Builder setAveragedAccels(
        int index, int value) {
      copyOnWrite();
      instance.setAveragedAccels(index, value);
      return this;
    }
    public Builder addAveragedAccels(int value) {
      copyOnWrite();
      instance.addAveragedAccels(value);
      return this;
    }
    public Builder addAllAveragedAccels(
        java.lang.Iterable<? extends java.lang.Integer> values) {
      copyOnWrite();
      instance.addAllAveragedAccels(values);
      return this;
    }
    public Builder clearAveragedAccels() {
      copyOnWrite();
      instance.clearAveragedAccels();
      return this;
    }

    @java.lang.Override
    public java.util.List<java.lang.Integer>
    getAveragedGyrosList() {
      return java.util.Collections.unmodifiableList(
          instance.getAveragedGyrosList());
    }
    @java.lang.Override
    public int getAveragedGyrosCount() {
      return instance.getAveragedGyrosCount();
    }
    @java.lang.Override
    public int getAveragedGyros(int index) {
      return instance.getAveragedGyros(index);
    }
    public Builder setAveragedGyros(
        int index, int value) {
      copyOnWrite();
      instance.setAveragedGyros(index, value);
      return this;
    }
    public Builder addAveragedGyros(int value) {
      copyOnWrite();
      instance.addAveragedGyros(value);
      return this;
    }
    public Builder addAllAveragedGyros(
        java.lang.Iterable<? extends java.lang.Integer> values) {
      copyOnWrite();
      instance.addAllAveragedGyros(values);
      return this;
    }
    public Builder clearAveragedGyros() {
      copyOnWrite();
      instance.clearAveragedGyros();
      return this;
    }

    @java.lang.Override
    public int getAverageWindow() {
      return instance.getAverageWindow();
    }
    public Builder setAverageWindow(int value) {
      copyOnWrite();
      instance.setAverageWindow(value);
      return this;
    }
    public Builder clearAverageWindow() {
      copyOnWrite();
      instance.clearAverageWindow();
      return this;
    }
  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PositionSample();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "messageTime_",
            "lat_",
            "long_",
            "speed_",
            "heading_",
            "flags_",
            "accels_",
            "haccuracy_",
            "geofenceIndex_",
            "gyros_",
            "magnetometer_",
            "averagedAccels_",
            "averagedGyros_",
            "averageWindow_",
          };
          String info =
              "\u0000\u000e\u0000\u0000\u0001\u0012\u000e\u0000\u0004\u0000\u0001\u0003\u0005\u0000" +
              "\u0006\u0000\u0007\u0001\b\u0001\t\u000b\n+\u000b\u0001\f\u0004\u000e+\u000f\u000b" +
              "\u0010+\u0011+\u0012\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<PositionSample> parser = PARSER;
        if (parser == null) {
          synchronized (PositionSample.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<PositionSample>(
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


  private static final PositionSample DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new PositionSample();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      PositionSample.class, DEFAULT_INSTANCE);
  }

  public static PositionSample getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<PositionSample> PARSER;

  public static com.google.protobuf.Parser<PositionSample> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
