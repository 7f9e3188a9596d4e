package com.cysato.sdk.internal.protobuf;

/**
 * Outer class of the wire enums that the server sends to the mobile SDK.
 */
public final class CysatoSDK2Mobile {
  private CysatoSDK2Mobile() {
  }

  /**
   * Wire enum for the SDK's working mode. None (0) is what an unset field of this type reads as,
   * since 0 is the proto3 enum default.
   */
  public enum FunctionalMode
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>None = 0;</code>
     */
    None(0),
    /**
     * <code>TraditionalMode = 1;</code>
     */
    TraditionalMode(1),
    /**
     * <code>GeoMode = 2;</code>
     */
    GeoMode(2),
    /**
     * <code>ControlledMode = 3;</code>
     */
    ControlledMode(3),
    /**
     * Stands for a wire number outside 0 to 3. It is never returned by forNumber.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>None = 0;</code>
     */
    public static final int None_VALUE = 0;
    /**
     * <code>TraditionalMode = 1;</code>
     */
    public static final int TraditionalMode_VALUE = 1;
    /**
     * <code>GeoMode = 2;</code>
     */
    public static final int GeoMode_VALUE = 2;
    /**
     * <code>ControlledMode = 3;</code>
     */
    public static final int ControlledMode_VALUE = 3;


    public final int getNumber() {
      // The sentinel has no wire number, so this throws rather than leaking -1 onto the wire.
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
    public static FunctionalMode valueOf(int value) {
      return forNumber(value);
    }

    public static FunctionalMode forNumber(int value) {
      switch (value) {
        case 0: return None;
        case 1: return TraditionalMode;
        case 2: return GeoMode;
        case 3: return ControlledMode;
        // Anything outside 0 to 3, such as 4 or -1, gives null. Callers must map it themselves.
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<FunctionalMode>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        FunctionalMode> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<FunctionalMode>() {
            public FunctionalMode findValueByNumber(int number) {
              return FunctionalMode.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return FunctionalModeVerifier.INSTANCE;
    }

    private static final class FunctionalModeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new FunctionalModeVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              // True only for 0 to 3, matching the cases in forNumber.
              return FunctionalMode.forNumber(number) != null;
            }
          };

    private final int value;

    private FunctionalMode(int value) {
      this.value = value;
    }
  }
}
