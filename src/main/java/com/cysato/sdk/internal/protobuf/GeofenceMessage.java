package com.cysato.sdk.internal.protobuf;

public  final class GeofenceMessage extends
    com.google.protobuf.GeneratedMessageLite<
        GeofenceMessage, GeofenceMessage.GeofenceMessageBuilder> implements
    GeofenceMessageOrBuilder {
  private GeofenceMessage() {
    points_ = emptyProtobufList();
  }
  public static final int GEOFENCETYPE_FIELD_NUMBER = 1;
  private int geofenceType_;
  /**
   * @return The enum numeric value on the wire for geofenceType.
   */
  @java.lang.Override
  public int getGeofenceTypeValue() {
    return geofenceType_;
  }
  /**
   * @return The geofenceType.
   */
  @java.lang.Override
  public CysatoSDK.SDKGeofenceType getGeofenceType() {
    CysatoSDK.SDKGeofenceType result = CysatoSDK.SDKGeofenceType.forNumber(geofenceType_);
    return result == null ? CysatoSDK.SDKGeofenceType.UNRECOGNIZED : result;
  }
  /**
   * @param value The enum numeric value on the wire for geofenceType to set.
   */
  private void setGeofenceTypeValue(int value) {
      geofenceType_ = value;
  }
  /**
   * @param value The geofenceType to set.
   */
  private void setGeofenceType(CysatoSDK.SDKGeofenceType value) {
    geofenceType_ = value.getNumber();
  }
  private void clearGeofenceType() {
    geofenceType_ = 0;
  }

  public static final int RADIUS_FIELD_NUMBER = 2;
  private int radius_;
  /**
   * @return The radius.
   */
  @java.lang.Override
  public int getRadius() {
    return radius_;
  }
  /**
   * @param value The radius to set.
   */
  private void setRadius(int value) {
    
    radius_ = value;
  }
  private void clearRadius() {
    
    radius_ = 0;
  }

  public static final int POINTS_FIELD_NUMBER = 3;
  private com.google.protobuf.Internal.ProtobufList<GeofencePoint> points_;
  @java.lang.Override
  public java.util.List<GeofencePoint> getPointsList() {
    return points_;
  }
  public java.util.List<? extends GeofencePointOrBuilder> 
      getPointsOrBuilderList() {
    return points_;
  }
  @java.lang.Override
  public int getPointsCount() {
    return points_.size();
  }
  @java.lang.Override
  public GeofencePoint getPoints(int index) {
    return points_.get(index);
  }
  public GeofencePointOrBuilder getPointsOrBuilder(
      int index) {
    return points_.get(index);
  }
  private void ensurePointsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<GeofencePoint> tmp = points_;
    if (!tmp.isModifiable()) {
      points_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setPoints(
      int index, GeofencePoint value) {
    value.getClass();
  ensurePointsIsMutable();
    points_.set(index, value);
  }
  private void addPoints(GeofencePoint value) {
    value.getClass();
  ensurePointsIsMutable();
    points_.add(value);
  }
  private void addPoints(
      int index, GeofencePoint value) {
    value.getClass();
  ensurePointsIsMutable();
    points_.add(index, value);
  }
  private void addAllPoints(
      Iterable<? extends GeofencePoint> values) {
    ensurePointsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, points_);
  }
  private void clearPoints() {
    points_ = emptyProtobufList();
  }
  private void removePoints(int index) {
    ensurePointsIsMutable();
    points_.remove(index);
  }

  public static GeofenceMessage parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GeofenceMessage parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GeofenceMessage parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GeofenceMessage parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GeofenceMessage parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GeofenceMessage parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GeofenceMessage parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GeofenceMessage parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GeofenceMessage parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static GeofenceMessage parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GeofenceMessage parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GeofenceMessage parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static GeofenceMessageBuilder newBuilder() {
    return (GeofenceMessageBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static GeofenceMessageBuilder newBuilder(GeofenceMessage prototype) {
    return (GeofenceMessageBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class GeofenceMessageBuilder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        GeofenceMessage, GeofenceMessageBuilder> implements
      GeofenceMessageOrBuilder {
    // Construct using com.cysato.sdk.internal.protobuf.GeofenceMessage.newBuilder()
    private GeofenceMessageBuilder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * @return The enum numeric value on the wire for geofenceType.
     */
    @java.lang.Override
    public int getGeofenceTypeValue() {
      return instance.getGeofenceTypeValue();
    }
    /**
     * @param value The enum numeric value on the wire for geofenceType to set.
     * @return This builder for chaining.
     */
    public GeofenceMessageBuilder setGeofenceTypeValue(int value) {
      copyOnWrite();
      instance.setGeofenceTypeValue(value);
      return this;
    }
    /**
     * @return The geofenceType.
     */
    @java.lang.Override
    public CysatoSDK.SDKGeofenceType getGeofenceType() {
      return instance.getGeofenceType();
    }
    /**
     * @param value The geofenceType to set.
     * @return This builder for chaining.
     */
    public GeofenceMessageBuilder setGeofenceType(CysatoSDK.SDKGeofenceType value) {
      copyOnWrite();
      instance.setGeofenceType(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public GeofenceMessageBuilder clearGeofenceType() {
      copyOnWrite();
      instance.clearGeofenceType();
      return this;
    }

    /**
     * @return The radius.
     */
    @java.lang.Override
    public int getRadius() {
      return instance.getRadius();
    }
    /**
     * @param value The radius to set.
     * @return This builder for chaining.
     */
    public GeofenceMessageBuilder setRadius(int value) {
      copyOnWrite();
      instance.setRadius(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public GeofenceMessageBuilder clearRadius() {
      copyOnWrite();
      instance.clearRadius();
      return this;
    }

    @java.lang.Override
    public java.util.List<GeofencePoint> getPointsList() {
      return java.util.Collections.unmodifiableList(
          instance.getPointsList());
    }
    @java.lang.Override
    public int getPointsCount() {
      return instance.getPointsCount();
    }
    @java.lang.Override
    public GeofencePoint getPoints(int index) {
      return instance.getPoints(index);
    }
    public GeofenceMessageBuilder setPoints(
        int index, GeofencePoint value) {
      copyOnWrite();
      instance.setPoints(index, value);
      return this;
    }
    public GeofenceMessageBuilder setPoints(
        int index, GeofencePoint.Builder builderForValue) {
      copyOnWrite();
      instance.setPoints(index,
          builderForValue.build());
      return this;
    }
    public GeofenceMessageBuilder addPoints(GeofencePoint value) {
      copyOnWrite();
      instance.addPoints(value);
      return this;
    }
    public GeofenceMessageBuilder addPoints(
        int index, GeofencePoint value) {
      copyOnWrite();
      instance.addPoints(index, value);
      return this;
    }
    public GeofenceMessageBuilder addPoints(
        GeofencePoint.Builder builderForValue) {
      copyOnWrite();
      instance.addPoints(builderForValue.build());
      return this;
    }
    public GeofenceMessageBuilder addPoints(
        int index, GeofencePoint.Builder builderForValue) {
      copyOnWrite();
      instance.addPoints(index,
          builderForValue.build());
      return this;
    }
    public GeofenceMessageBuilder addAllPoints(
        Iterable<? extends GeofencePoint> values) {
      copyOnWrite();
      instance.addAllPoints(values);
      return this;
    }
    public GeofenceMessageBuilder clearPoints() {
      copyOnWrite();
      instance.clearPoints();
      return this;
    }
    public GeofenceMessageBuilder removePoints(int index) {
      copyOnWrite();
      instance.removePoints(index);
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new GeofenceMessage();
      }
      case NEW_BUILDER: {
        return new GeofenceMessageBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          // Field names and the encoded schema used by the lite runtime
          java.lang.Object[] objects = new java.lang.Object[] {
            "geofenceType_",
            "radius_",
            "points_",
            GeofencePoint.class,
          };
          java.lang.String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\f\u0002\u000b" +
              "\u0003\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<GeofenceMessage> parser = PARSER;
        if (parser == null) {
          synchronized (GeofenceMessage.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new DefaultInstanceBasedParser<GeofenceMessage>(
                          DEFAULT_INSTANCE);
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


  private static final GeofenceMessage DEFAULT_INSTANCE;
  static {
    GeofenceMessage defaultInstance = new GeofenceMessage();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        GeofenceMessage.class, defaultInstance);
  }

  public static GeofenceMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<GeofenceMessage> PARSER;

  public static com.google.protobuf.Parser<GeofenceMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
