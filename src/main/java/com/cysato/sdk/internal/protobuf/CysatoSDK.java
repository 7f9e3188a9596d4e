package com.cysato.sdk.internal.protobuf;

/**
 * Outer class of the wire enums shared by the SDK's messages.
 */
public final class CysatoSDK {
  private CysatoSDK() {
  }

  /**
   * Wire enum of SDK event and command kinds. Constants are not declared in numeric order:
   * StartTripCommand (20) and StopTripCommand (21) come before 15 to 19. So ordinal() and values()
   * order differ from getNumber(). For example, StartTripCommand has ordinal 15 but number 20, and
   * StartTripOnCommand has ordinal 17 but number 15. Persist or compare the number, never the
   * ordinal.
   */
  public enum SDKMessageType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>NullMsg = 0;</code>
     */
    NullMsg(0),
    /**
     * <code>Login = 1;</code>
     */
    Login(1),
    /**
     * <code>StartTrip = 2;</code>
     */
    StartTrip(2),
    /**
     * <code>StopTrip = 3;</code>
     */
    StopTrip(3),
    /**
     * <code>Logout = 4;</code>
     */
    Logout(4),
    /**
     * <code>LocAcc = 5;</code>
     */
    LocAcc(5),
    /**
     * <code>AppKilled = 6;</code>
     */
    AppKilled(6),
    /**
     * <code>AppKilledOS = 7;</code>
     */
    AppKilledOS(7),
    /**
     * <code>AppKilledUser = 8;</code>
     */
    AppKilledUser(8),
    /**
     * <code>LocationDisabled = 9;</code>
     */
    LocationDisabled(9),
    /**
     * <code>LocationEnabled = 10;</code>
     */
    LocationEnabled(10),
    /**
     * <code>NetworkDisconnected = 11;</code>
     */
    NetworkDisconnected(11),
    /**
     * <code>NetworkConnected = 12;</code>
     */
    NetworkConnected(12),
    /**
     * <code>AirplaneModeEnabled = 13;</code>
     */
    AirplaneModeEnabled(13),
    /**
     * <code>AirplaneModeDisabled = 14;</code>
     */
    AirplaneModeDisabled(14),
    /**
     * <code>StartTripCommand = 20;</code>
     */
    StartTripCommand(20),
    /**
     * <code>StopTripCommand = 21;</code>
     */
    StopTripCommand(21),
    /**
     * <code>StartTripOnCommand = 15;</code>
     */
    StartTripOnCommand(15),
    /**
     * <code>StopTripOnCommand = 16;</code>
     */
    StopTripOnCommand(16),
    /**
     * <code>StopTripOnStartAnother = 17;</code>
     */
    StopTripOnStartAnother(17),
    /**
     * <code>GeofenceUpdate = 18;</code>
     */
    GeofenceUpdate(18),
    /**
     * <code>ParamUpdate = 19;</code>
     */
    ParamUpdate(19),
    /**
     * <code>FUSELoginReceived = 31;</code>
     */
    FUSELoginReceived(31),
    /**
     * <code>FUSEDispatchReceived = 32;</code>
     */
    FUSEDispatchReceived(32),
    /**
     * <code>FUSEDispatchEnded = 33;</code>
     */
    FUSEDispatchEnded(33),
    /**
     * <code>FUSELogoutReceived = 34;</code>
     */
    FUSELogoutReceived(34),
    /**
     * <code>FUSERunCancelled = 35;</code>
     */
    FUSERunCancelled(35),
    /**
     * <code>Debug = 44;</code>
     */
    Debug(44),
    /**
     * <code>GeoModeOn = 45;</code>
     */
    GeoModeOn(45),
    /**
     * <code>GeoModeOff = 46;</code>
     */
    GeoModeOff(46),
    /**
     * <code>GeoModeOnOnCommand = 47;</code>
     */
    GeoModeOnOnCommand(47),
    /**
     * <code>GeoModeOffOnCommand = 48;</code>
     */
    GeoModeOffOnCommand(48),
    /**
     * Stands for a wire number with no constant. Its -1 is never produced by forNumber, which
     * returns null for -1.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>NullMsg = 0;</code>
     */
    public static final int NullMsg_VALUE = 0;
    /**
     * <code>Login = 1;</code>
     */
    public static final int Login_VALUE = 1;
    /**
     * <code>StartTrip = 2;</code>
     */
    public static final int StartTrip_VALUE = 2;
    /**
     * <code>StopTrip = 3;</code>
     */
    public static final int StopTrip_VALUE = 3;
    /**
     * <code>Logout = 4;</code>
     */
    public static final int Logout_VALUE = 4;
    /**
     * <code>LocAcc = 5;</code>
     */
    public static final int LocAcc_VALUE = 5;
    /**
     * <code>AppKilled = 6;</code>
     */
    public static final int AppKilled_VALUE = 6;
    /**
     * <code>AppKilledOS = 7;</code>
     */
    public static final int AppKilledOS_VALUE = 7;
    /**
     * <code>AppKilledUser = 8;</code>
     */
    public static final int AppKilledUser_VALUE = 8;
    /**
     * <code>LocationDisabled = 9;</code>
     */
    public static final int LocationDisabled_VALUE = 9;
    /**
     * <code>LocationEnabled = 10;</code>
     */
    public static final int LocationEnabled_VALUE = 10;
    /**
     * <code>NetworkDisconnected = 11;</code>
     */
    public static final int NetworkDisconnected_VALUE = 11;
    /**
     * <code>NetworkConnected = 12;</code>
     */
    public static final int NetworkConnected_VALUE = 12;
    /**
     * <code>AirplaneModeEnabled = 13;</code>
     */
    public static final int AirplaneModeEnabled_VALUE = 13;
    /**
     * <code>AirplaneModeDisabled = 14;</code>
     */
    public static final int AirplaneModeDisabled_VALUE = 14;
    /**
     * <code>StartTripOnCommand = 15;</code>
     */
    public static final int StartTripOnCommand_VALUE = 15;
    /**
     * <code>StopTripOnCommand = 16;</code>
     */
    public static final int StopTripOnCommand_VALUE = 16;
    /**
     * <code>StopTripOnStartAnother = 17;</code>
     */
    public static final int StopTripOnStartAnother_VALUE = 17;
    /**
     * <code>GeofenceUpdate = 18;</code>
     */
    public static final int GeofenceUpdate_VALUE = 18;
    /**
     * <code>ParamUpdate = 19;</code>
     */
    public static final int ParamUpdate_VALUE = 19;
    /**
     * <code>StartTripCommand = 20;</code>
     */
    public static final int StartTripCommand_VALUE = 20;
    /**
     * <code>StopTripCommand = 21;</code>
     */
    public static final int StopTripCommand_VALUE = 21;
    /**
     * <code>FUSELoginReceived = 31;</code>
     */
    public static final int FUSELoginReceived_VALUE = 31;
    /**
     * <code>FUSEDispatchReceived = 32;</code>
     */
    public static final int FUSEDispatchReceived_VALUE = 32;
    /**
     * <code>FUSEDispatchEnded = 33;</code>
     */
    public static final int FUSEDispatchEnded_VALUE = 33;
    /**
     * <code>FUSELogoutReceived = 34;</code>
     */
    public static final int FUSELogoutReceived_VALUE = 34;
    /**
     * <code>FUSERunCancelled = 35;</code>
     */
    public static final int FUSERunCancelled_VALUE = 35;
    /**
     * <code>Debug = 44;</code>
     */
    public static final int Debug_VALUE = 44;
    /**
     * <code>GeoModeOn = 45;</code>
     */
    public static final int GeoModeOn_VALUE = 45;
    /**
     * <code>GeoModeOff = 46;</code>
     */
    public static final int GeoModeOff_VALUE = 46;
    /**
     * <code>GeoModeOnOnCommand = 47;</code>
     */
    public static final int GeoModeOnOnCommand_VALUE = 47;
    /**
     * <code>GeoModeOffOnCommand = 48;</code>
     */
    public static final int GeoModeOffOnCommand_VALUE = 48;


    public final int getNumber() {
      // The sentinel has no wire number to write, so this throws instead of returning -1.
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
    public static SDKMessageType valueOf(int value) {
      return forNumber(value);
    }

    public static SDKMessageType forNumber(int value) {
      // The numbers are sparse. 22 to 30 and 36 to 43 have no constant and fall through to default,
      // as do all negatives and anything above 48.
      switch (value) {
        // NullMsg is what an unset field of this type reads as, since 0 is the proto3 default for
        // enum fields.
        case 0: return NullMsg;
        case 1: return Login;
        case 2: return StartTrip;
        case 3: return StopTrip;
        case 4: return Logout;
        case 5: return LocAcc;
        case 6: return AppKilled;
        case 7: return AppKilledOS;
        case 8: return AppKilledUser;
        case 9: return LocationDisabled;
        case 10: return LocationEnabled;
        case 11: return NetworkDisconnected;
        case 12: return NetworkConnected;
        case 13: return AirplaneModeEnabled;
        case 14: return AirplaneModeDisabled;
        case 15: return StartTripOnCommand;
        case 16: return StopTripOnCommand;
        case 17: return StopTripOnStartAnother;
        case 18: return GeofenceUpdate;
        case 19: return ParamUpdate;
        case 20: return StartTripCommand;
        case 21: return StopTripCommand;
        case 31: return FUSELoginReceived;
        case 32: return FUSEDispatchReceived;
        case 33: return FUSEDispatchEnded;
        case 34: return FUSELogoutReceived;
        case 35: return FUSERunCancelled;
        case 44: return Debug;
        case 45: return GeoModeOn;
        case 46: return GeoModeOff;
        case 47: return GeoModeOnOnCommand;
        case 48: return GeoModeOffOnCommand;
        // Null, not UNRECOGNIZED, so callers decide how to treat an unknown kind.
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<SDKMessageType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        SDKMessageType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<SDKMessageType>() {
            public SDKMessageType findValueByNumber(int number) {
              // Lookup used by the protobuf runtime. A null result marks the number as unknown to
              // this build.
              return SDKMessageType.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return MessageTypeVerifier.INSTANCE;
    }

    private static final class MessageTypeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new MessageTypeVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              // True exactly for the numbers listed in forNumber. A new constant needs a case there
              // too, or its number is treated as out of range.
              return SDKMessageType.forNumber(number) != null;
            }
          };

    /**
     * The wire number for this constant, or -1 only for UNRECOGNIZED.
     */
    private final int value;

    private SDKMessageType(int value) {
      this.value = value;
    }
  }

  /**
   * Wire enum for a geofence's shape. The numbers are the wire values, so existing constants must
   * keep their numbers.
   */
  public enum SDKGeofenceType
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
    public static SDKGeofenceType valueOf(int value) {
      return forNumber(value);
    }

    public static SDKGeofenceType forNumber(int value) {
      switch (value) {
        case 0: return Circle;
        case 1: return Polygon;
        // An unknown number such as 2 gives null. GeofenceMessage.getGeofenceType maps that null to
        // UNRECOGNIZED.
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<SDKGeofenceType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        SDKGeofenceType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<SDKGeofenceType>() {
            public SDKGeofenceType findValueByNumber(int number) {
              return SDKGeofenceType.forNumber(number);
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
              return SDKGeofenceType.forNumber(number) != null;
            }
          };

    private final int value;

    private SDKGeofenceType(int value) {
      this.value = value;
    }
  }
}
