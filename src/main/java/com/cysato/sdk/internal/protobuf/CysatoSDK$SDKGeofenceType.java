package com.cysato.sdk.internal.protobuf;

/**
 * Wire enum for a geofence's shape. The numbers are the wire values, so existing constants must
 * keep their numbers.
 */
public enum CysatoSDK$SDKGeofenceType
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>Circle = 0;</code>
   */
  Circle(0),
  /**
   * <code>Polygon = 1;</code>
   */
  Polygon(1),
  /**
   * Stands for a wire number with no constant. forNumber(-1) still returns null, because -1 has no
   * case.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>Circle = 0;</code>
   */
  public static final int Circle_VALUE = 0;
  /**
   * <code>Polygon = 1;</code>
   */
  public static final int Polygon_VALUE = 1;


  public final int getNumber() {
    // The sentinel has no wire number, so asking for one throws rather than returning -1.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static CysatoSDK$SDKGeofenceType valueOf(int value) {
    return forNumber(value);
  }

  public static CysatoSDK$SDKGeofenceType forNumber(int value) {
    switch (value) {
      case 0: return Circle;
      case 1: return Polygon;
      // An unknown number such as 2 gives null. GeofenceMessage.getGeofenceType maps that null to
      // UNRECOGNIZED.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<CysatoSDK$SDKGeofenceType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      CysatoSDK$SDKGeofenceType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<CysatoSDK$SDKGeofenceType>() {
          public CysatoSDK$SDKGeofenceType findValueByNumber(int number) {
            return CysatoSDK$SDKGeofenceType.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return GeofenceTypeVerifier.INSTANCE;
  }

  private static final class GeofenceTypeVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new GeofenceTypeVerifier();
          @java.lang.Override
          public boolean isInRange(int number) {
            // True only for 0 and 1.
            return CysatoSDK$SDKGeofenceType.forNumber(number) != null;
          }
        };

  private final int value;

  private CysatoSDK$SDKGeofenceType(int value) {
    this.value = value;
  }
}
