package com.cysato.sdk.internal.protobuf;

/**
 * One corner of a polygon geofence, or the centre of a circle: lat = 1, long = 2.
 */
public final class GeofencePoint extends
    com.google.protobuf.GeneratedMessageLite<
        GeofencePoint, GeofencePoint.Builder> implements
    GeofencePointOrBuilder {
  private GeofencePoint() {
  }
  public static final int LAT_FIELD_NUMBER = 1;
  private double lat_;
  @java.lang.Override
  public double getLat() {
    return lat_;
  }
  private void setLat(double value) {
    lat_ = value;
  }

  public static final int LONG_FIELD_NUMBER = 2;
  private double long_;
  @java.lang.Override
  public double getLong() {
    return long_;
  }
  private void setLong(double value) {
    long_ = value;
  }

  public static GeofencePoint parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        GeofencePoint, Builder> implements
      GeofencePointOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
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

    @java.lang.Override
    public double getLong() {
      return instance.getLong();
    }
    public Builder setLong(double value) {
      copyOnWrite();
      instance.setLong(value);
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
        return new GeofencePoint();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "lat_",
            "long_",
          };
          java.lang.String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0000\u0002\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<GeofencePoint> parser = PARSER;
        if (parser == null) {
          synchronized (GeofencePoint.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new DefaultInstanceBasedParser<GeofencePoint>(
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

  private static final GeofencePoint DEFAULT_INSTANCE;
  static {
    GeofencePoint defaultInstance = new GeofencePoint();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        GeofencePoint.class, defaultInstance);
  }

  public static GeofencePoint getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<GeofencePoint> PARSER;
}
