/*
 * Models one transport state as a Thrift-style union of sixteen nullable nested structs, and a
 * valid instance holds exactly one of them. Instances come only from Builder. Its build() counts
 * the non-null members and rejects any count other than one, so hand-built values and decoded
 * values pass the same check. The private adapter behind ADAPTER handles the wire form: write()
 * emits only the non-null member under its field id, then a stop marker. read() loops over
 * incoming fields, feeds recognised ones into a Builder, skips the rest and ends with build().
 * equals, hashCode and toString all walk the same sixteen members in declaration order.
 */
package com.dortelor.core.model.events;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;


/**
 * The transport state at a time, with an optional details object for each possible transport state. Exactly one is
 * set. It is represented as a Thrift union with a field for each possible state.
 */
public final class TransportState implements com.dortelor.com.microsoft.thrifty.Struct {
  /**
   * Like the fifteen fields after it, this is null unless it is the member the union holds. The
   * private constructor copies builder values that build() has already checked, so exactly one of
   * the sixteen is non-null.
   */
  @Nullable
  public final StationaryState stationaryState;

  @Nullable
  public final OffTheGridState offTheGridState;

  @Nullable
  public final WalkingState walkingState;

  @Nullable
  public final TransportStateBiking bikingState;

  @Nullable
  public final TransportStateTrain trainState;

  @Nullable
  public final TransportStateTram tramState;

  @Nullable
  public final CarState carState;

  @Nullable
  public final TransportStateRunning runningState;

  @Nullable
  public final BusState busState;

  @Nullable
  public final OnFootState onFootState;

  @Nullable
  public final VehicleState vehicleState;

  @Nullable
  public final MetroState metroState;

  @Nullable
  public final TransportStateBoat boatState;

  @Nullable
  public final RailState railState;

  @Nullable
  public final UnknownState unknownState;

  @Nullable
  public final MotorcycleState motorcycleState;

  /**
   * Shared codec for this type. It holds no fields of its own and its one-argument read() creates
   * a fresh Builder per call, so a single instance serves every caller.
   */
  public static final com.dortelor.com.microsoft.thrifty.Adapter<TransportState, Builder> ADAPTER = new TransportStateAdapter();

  /**
   * Serialization is handed entirely to ADAPTER, so the wire layout lives in one place,
   * TransportStateAdapter.write.
   */
  @Override
  public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol
  ) throws IOException {
    ADAPTER.write(protocol, this);
  }

  /**
   * Two unions are equal when every one of the sixteen slots matches, either both null or equal by
   * the member's own equals. Since a built instance has one slot set, this means the same member
   * kind with equal content.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;

    if (o == null) return false;

    // The class is final, so this test admits only TransportState instances, and the cast below
    // cannot fail.
    if (!(o instanceof TransportState)) return false;

    TransportState that = (TransportState) o;
    // Each clause first compares references, which also covers the both-null case before equals is
    // called on a non-null member.
    return (this.stationaryState == that.stationaryState || (this.stationaryState != null && this.stationaryState.equals(that.stationaryState)))
     && (this.offTheGridState == that.offTheGridState || (this.offTheGridState != null && this.offTheGridState.equals(that.offTheGridState)))
     && (this.walkingState == that.walkingState || (this.walkingState != null && this.walkingState.equals(that.walkingState)))
     && (this.bikingState == that.bikingState || (this.bikingState != null && this.bikingState.equals(that.bikingState)))
     && (this.trainState == that.trainState || (this.trainState != null && this.trainState.equals(that.trainState)))
     && (this.tramState == that.tramState || (this.tramState != null && this.tramState.equals(that.tramState)))
     && (this.carState == that.carState || (this.carState != null && this.carState.equals(that.carState)))
     && (this.runningState == that.runningState || (this.runningState != null && this.runningState.equals(that.runningState)))
     && (this.busState == that.busState || (this.busState != null && this.busState.equals(that.busState)))
     && (this.onFootState == that.onFootState || (this.onFootState != null && this.onFootState.equals(that.onFootState)))
     && (this.vehicleState == that.vehicleState || (this.vehicleState != null && this.vehicleState.equals(that.vehicleState)))
     && (this.metroState == that.metroState || (this.metroState != null && this.metroState.equals(that.metroState)))
     && (this.boatState == that.boatState || (this.boatState != null && this.boatState.equals(that.boatState)))
     && (this.railState == that.railState || (this.railState != null && this.railState.equals(that.railState)))
     && (this.unknownState == that.unknownState || (this.unknownState != null && this.unknownState.equals(that.unknownState)))
     && (this.motorcycleState == that.motorcycleState || (this.motorcycleState != null && this.motorcycleState.equals(that.motorcycleState)));
  }

  /**
   * Mixes the members in declaration order. Each step XORs the running value with the member's
   * hash, or 0 when it is null, then multiplies by the constant, and int overflow simply wraps. A
   * null member's step is only a multiplication, since XOR with 0 leaves the value unchanged. The
   * result agrees with equals because equal unions have equal members in every slot.
   */
  @Override
  public int hashCode() {
    int _hash = 16777619;
    _hash = (_hash ^ (this.stationaryState == null ? 0 : this.stationaryState.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.offTheGridState == null ? 0 : this.offTheGridState.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.walkingState == null ? 0 : this.walkingState.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.bikingState == null ? 0 : this.bikingState.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.trainState == null ? 0 : this.trainState.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.tramState == null ? 0 : this.tramState.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.carState == null ? 0 : this.carState.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.runningState == null ? 0 : this.runningState.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.busState == null ? 0 : this.busState.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.onFootState == null ? 0 : this.onFootState.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.vehicleState == null ? 0 : this.vehicleState.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.metroState == null ? 0 : this.metroState.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.boatState == null ? 0 : this.boatState.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.railState == null ? 0 : this.railState.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.unknownState == null ? 0 : this.unknownState.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.motorcycleState == null ? 0 : this.motorcycleState.hashCode())) * -2128831035;
    return _hash;
  }

  /**
   * Prints all sixteen slots under the same snake_case names that write() passes to
   * writeFieldBegin. Unset slots print as null, so the output always shows every slot.
   */
  @Override
  public String toString() {
    return "TransportState{"
     + "stationary_state=" + stationaryState
     + ", off_the_grid_state=" + offTheGridState
     + ", walking_state=" + walkingState
     + ", biking_state=" + bikingState
     + ", train_state=" + trainState
     + ", tram_state=" + tramState
     + ", car_state=" + carState
     + ", running_state=" + runningState
     + ", bus_state=" + busState
     + ", on_foot_state=" + onFootState
     + ", vehicle_state=" + vehicleState
     + ", metro_state=" + metroState
     + ", boat_state=" + boatState
     + ", rail_state=" + railState
     + ", unknown_state=" + unknownState
     + ", motorcycle_state=" + motorcycleState
     + "}";
  }

  /**
   * Private so that build() is the only way to create an instance, which keeps the one-member
   * rule. Nested objects are stored by reference, not copied.
   */
  private TransportState(Builder builder) {
    this.stationaryState = builder.stationaryState;
    this.offTheGridState = builder.offTheGridState;
    this.walkingState = builder.walkingState;
    this.bikingState = builder.bikingState;
    this.trainState = builder.trainState;
    this.tramState = builder.tramState;
    this.carState = builder.carState;
    this.runningState = builder.runningState;
    this.busState = builder.busState;
    this.onFootState = builder.onFootState;
    this.vehicleState = builder.vehicleState;
    this.metroState = builder.metroState;
    this.boatState = builder.boatState;
    this.railState = builder.railState;
    this.unknownState = builder.unknownState;
    this.motorcycleState = builder.motorcycleState;
  }

  /**
   * Mutable accumulator for the union. Setters may fill any number of slots, and only build()
   * enforces that exactly one ends up non-null. The adapter's read() fills it from the wire.
   */
  public static final class Builder implements com.dortelor.com.microsoft.thrifty.StructBuilder<TransportState> {
    /**
     * These slots mirror the sixteen public fields and default to null, so a new Builder starts
     * with no member chosen.
     */
    @Nullable
    private StationaryState stationaryState;

    @Nullable
    private OffTheGridState offTheGridState;

    @Nullable
    private WalkingState walkingState;

    @Nullable
    private TransportStateBiking bikingState;

    @Nullable
    private TransportStateTrain trainState;

    @Nullable
    private TransportStateTram tramState;

    @Nullable
    private CarState carState;

    @Nullable
    private TransportStateRunning runningState;

    @Nullable
    private BusState busState;

    @Nullable
    private OnFootState onFootState;

    @Nullable
    private VehicleState vehicleState;

    @Nullable
    private MetroState metroState;

    @Nullable
    private TransportStateBoat boatState;

    @Nullable
    private RailState railState;

    @Nullable
    private UnknownState unknownState;

    @Nullable
    private MotorcycleState motorcycleState;

    /**
     * Starts empty; calling build() on an untouched builder throws, since zero members are set.
     */
    public Builder() {
    }

    /**
     * Returns every slot to null, so one Builder can be reused across builds or reads without a
     * leftover member tripping the count in build().
     */
    @Override
    public void reset() {
      this.stationaryState = null;
      this.offTheGridState = null;
      this.walkingState = null;
      this.bikingState = null;
      this.trainState = null;
      this.tramState = null;
      this.carState = null;
      this.runningState = null;
      this.busState = null;
      this.onFootState = null;
      this.vehicleState = null;
      this.metroState = null;
      this.boatState = null;
      this.railState = null;
      this.unknownState = null;
      this.motorcycleState = null;
    }

    /**
     * Copies the member references of an existing union, so exactly one slot starts non-null. To
     * switch to another member, null the old one through its setter first, or build() will count
     * two.
     */
    public Builder(@NonNull TransportState source) {
      this.stationaryState = source.stationaryState;
      this.offTheGridState = source.offTheGridState;
      this.walkingState = source.walkingState;
      this.bikingState = source.bikingState;
      this.trainState = source.trainState;
      this.tramState = source.tramState;
      this.carState = source.carState;
      this.runningState = source.runningState;
      this.busState = source.busState;
      this.onFootState = source.onFootState;
      this.vehicleState = source.vehicleState;
      this.metroState = source.metroState;
      this.boatState = source.boatState;
      this.railState = source.railState;
      this.unknownState = source.unknownState;
      this.motorcycleState = source.motorcycleState;
    }

    /**
     * Each setter stores only its own slot and returns this for chaining. It never clears other
     * members, and passing null unsets this one.
     */
    public Builder setStationaryState(@Nullable StationaryState stationaryState) {
      this.stationaryState = stationaryState;
      return this;
    }

    public Builder setOffTheGridState(@Nullable OffTheGridState offTheGridState) {
      this.offTheGridState = offTheGridState;
      return this;
    }

    public Builder setWalkingState(@Nullable WalkingState walkingState) {
      this.walkingState = walkingState;
      return this;
    }

    public Builder setBikingState(@Nullable TransportStateBiking bikingState) {
      this.bikingState = bikingState;
      return this;
    }

    public Builder setTrainState(@Nullable TransportStateTrain trainState) {
      this.trainState = trainState;
      return this;
    }

    public Builder setTramState(@Nullable TransportStateTram tramState) {
      this.tramState = tramState;
      return this;
    }

    public Builder setCarState(@Nullable CarState carState) {
      this.carState = carState;
      return this;
    }

    public Builder setRunningState(@Nullable TransportStateRunning runningState) {
      this.runningState = runningState;
      return this;
    }

    public Builder setBusState(@Nullable BusState busState) {
      this.busState = busState;
      return this;
    }

    public Builder setOnFootState(@Nullable OnFootState onFootState) {
      this.onFootState = onFootState;
      return this;
    }

    /**
     * As with every setter here, calling it twice keeps only the last value.
     */
    public Builder setVehicleState(@Nullable VehicleState vehicleState) {
      this.vehicleState = vehicleState;
      return this;
    }

    public Builder setMetroState(@Nullable MetroState metroState) {
      this.metroState = metroState;
      return this;
    }

    public Builder setBoatState(@Nullable TransportStateBoat boatState) {
      this.boatState = boatState;
      return this;
    }

    public Builder setRailState(@Nullable RailState railState) {
      this.railState = railState;
      return this;
    }

    public Builder setUnknownState(@Nullable UnknownState unknownState) {
      this.unknownState = unknownState;
      return this;
    }

    /**
     * This member travels as field id 17 on the wire; see write() and read() in the adapter.
     */
    public Builder setMotorcycleState(@Nullable MotorcycleState motorcycleState) {
      this.motorcycleState = motorcycleState;
      return this;
    }

    /**
     * Validates the union before constructing it, accepting only a count of exactly one non-null
     * slot.
     */
    @Override
    public TransportState build() {
      // The count rises once per non-null slot. The sixteen checks mirror the sixteen fields, so a
      // member added to the class must be added here too, or build() would not count it.
      int _setFieldCount = 0;
      if (this.stationaryState != null) _setFieldCount++;
      if (this.offTheGridState != null) _setFieldCount++;
      if (this.walkingState != null) _setFieldCount++;
      if (this.bikingState != null) _setFieldCount++;
      if (this.trainState != null) _setFieldCount++;
      if (this.tramState != null) _setFieldCount++;
      if (this.carState != null) _setFieldCount++;
      if (this.runningState != null) _setFieldCount++;
      if (this.busState != null) _setFieldCount++;
      if (this.onFootState != null) _setFieldCount++;
      if (this.vehicleState != null) _setFieldCount++;
      if (this.metroState != null) _setFieldCount++;
      if (this.boatState != null) _setFieldCount++;
      if (this.railState != null) _setFieldCount++;
      if (this.unknownState != null) _setFieldCount++;
      if (this.motorcycleState != null) _setFieldCount++;
      // Example: setCarState(c).setBusState(b).build() counts 2 and throws "Invalid union; 2
      // field(s) were set", while an empty builder throws with 0. The builder keeps its slots
      // after the throw, so the caller can null one and retry.
      if (_setFieldCount != 1) {
        throw new IllegalStateException("Invalid union; " + _setFieldCount + " field(s) were set");
      }
      // The constructor copies the slot values at this moment, so later setter calls on this
      // builder do not change the returned instance.
      return new TransportState(this);
    }
  }

  /**
   * Converts between TransportState and its struct encoding through the Protocol abstraction,
   * keeping no state between calls.
   */
  private static final class TransportStateAdapter implements com.dortelor.com.microsoft.thrifty.Adapter<TransportState, Builder> {
    @Override
    public TransportState read(
        com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol
        ) throws IOException {
      // Decodes into a brand-new Builder, so no earlier values can leak into the result.
      return read(protocol, new Builder());
    }

    @Override
    public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, TransportState struct
        ) throws IOException {
      // Writes a struct frame containing only the non-null slots, which for a built instance is
      // exactly one field. Each field is tagged with its id and type code 12, the code read()
      // requires before decoding that id.
      protocol.writeStructBegin("TransportState");
      // The nested value is written by the member type's own ADAPTER between the field begin and
      // end markers, so its inner layout is defined there.
      if (struct.stationaryState != null) {
        protocol.writeFieldBegin("stationary_state", 1, (byte) 12);
        StationaryState.ADAPTER.write(protocol, struct.stationaryState);
        protocol.writeFieldEnd();
      }
      if (struct.offTheGridState != null) {
        protocol.writeFieldBegin("off_the_grid_state", 2, (byte) 12);
        OffTheGridState.ADAPTER.write(protocol, struct.offTheGridState);
        protocol.writeFieldEnd();
      }
      if (struct.walkingState != null) {
        protocol.writeFieldBegin("walking_state", 3, (byte) 12);
        WalkingState.ADAPTER.write(protocol, struct.walkingState);
        protocol.writeFieldEnd();
      }
      if (struct.bikingState != null) {
        protocol.writeFieldBegin("biking_state", 4, (byte) 12);
        TransportStateBiking.ADAPTER.write(protocol, struct.bikingState);
        protocol.writeFieldEnd();
      }
      if (struct.trainState != null) {
        protocol.writeFieldBegin("train_state", 5, (byte) 12);
        TransportStateTrain.ADAPTER.write(protocol, struct.trainState);
        protocol.writeFieldEnd();
      }
      if (struct.tramState != null) {
        protocol.writeFieldBegin("tram_state", 6, (byte) 12);
        TransportStateTram.ADAPTER.write(protocol, struct.tramState);
        protocol.writeFieldEnd();
      }
      if (struct.carState != null) {
        protocol.writeFieldBegin("car_state", 7, (byte) 12);
        CarState.ADAPTER.write(protocol, struct.carState);
        protocol.writeFieldEnd();
      }
      if (struct.runningState != null) {
        protocol.writeFieldBegin("running_state", 8, (byte) 12);
        TransportStateRunning.ADAPTER.write(protocol, struct.runningState);
        protocol.writeFieldEnd();
      }
      if (struct.busState != null) {
        protocol.writeFieldBegin("bus_state", 9, (byte) 12);
        BusState.ADAPTER.write(protocol, struct.busState);
        protocol.writeFieldEnd();
      }
      if (struct.onFootState != null) {
        protocol.writeFieldBegin("on_foot_state", 10, (byte) 12);
        OnFootState.ADAPTER.write(protocol, struct.onFootState);
        protocol.writeFieldEnd();
      }
      if (struct.vehicleState != null) {
        protocol.writeFieldBegin("vehicle_state", 11, (byte) 12);
        VehicleState.ADAPTER.write(protocol, struct.vehicleState);
        protocol.writeFieldEnd();
      }
      if (struct.metroState != null) {
        protocol.writeFieldBegin("metro_state", 12, (byte) 12);
        MetroState.ADAPTER.write(protocol, struct.metroState);
        protocol.writeFieldEnd();
      }
      if (struct.boatState != null) {
        protocol.writeFieldBegin("boat_state", 13, (byte) 12);
        TransportStateBoat.ADAPTER.write(protocol, struct.boatState);
        protocol.writeFieldEnd();
      }
      if (struct.railState != null) {
        protocol.writeFieldBegin("rail_state", 14, (byte) 12);
        RailState.ADAPTER.write(protocol, struct.railState);
        protocol.writeFieldEnd();
      }
      if (struct.unknownState != null) {
        protocol.writeFieldBegin("unknown_state", 15, (byte) 12);
        UnknownState.ADAPTER.write(protocol, struct.unknownState);
        protocol.writeFieldEnd();
      }
      // Field id 17 follows 15 and no field in this struct uses 16. read() matches on the same
      // ids, so changing an id on one side breaks decoding on the other.
      if (struct.motorcycleState != null) {
        protocol.writeFieldBegin("motorcycle_state", 17, (byte) 12);
        MotorcycleState.ADAPTER.write(protocol, struct.motorcycleState);
        protocol.writeFieldEnd();
      }
      // The stop field ends the reader's loop; read() breaks when it sees type 0.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    /**
     * Decodes into the supplied builder without resetting it, so any slot already set there counts
     * in the final build() check. Pass a new or reset Builder.
     */
    @Override
    public TransportState read(
        com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol,
        Builder builder
        ) throws IOException {
      protocol.readStructBegin();
      // Reads field headers until the stop marker; fields are handled in whatever order they
      // arrive.
      while (true) {
        com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata schemeField = protocol.readFieldBegin();
        // type 0 marks the end of the struct
        if (schemeField.typeId == 0) {
            break;
        }
        // Dispatches on field id. A repeated id overwrites the earlier value in the same slot, so
        // the count stays at one. Two different known ids leave two slots set, and build() throws.
        switch (schemeField.fieldId) {
          case 1:
            // A known id arriving with a type other than 12 is skipped rather than decoded, which
            // leaves that slot unset.
            if (schemeField.typeId == 12) {
              StationaryState stationaryState = StationaryState.ADAPTER.read(protocol);
              builder.setStationaryState(stationaryState);
            } else {
              // skip consumes the value's encoding for the given type, so the stream stays aligned
              // for the next field header.
              ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;

          case 2:
            if (schemeField.typeId == 12) {
              OffTheGridState offTheGridState = OffTheGridState.ADAPTER.read(protocol);
              builder.setOffTheGridState(offTheGridState);
            } else {
              ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;

          case 3:
            if (schemeField.typeId == 12) {
              WalkingState walkingState = WalkingState.ADAPTER.read(protocol);
              builder.setWalkingState(walkingState);
            } else {
              ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;

          case 4:
            if (schemeField.typeId == 12) {
              TransportStateBiking bikingState = TransportStateBiking.ADAPTER.read(protocol);
              builder.setBikingState(bikingState);
            } else {
              ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;

          case 5:
            if (schemeField.typeId == 12) {
              TransportStateTrain trainState = TransportStateTrain.ADAPTER.read(protocol);
              builder.setTrainState(trainState);
            } else {
              ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;

          case 6:
            if (schemeField.typeId == 12) {
              TransportStateTram tramState = TransportStateTram.ADAPTER.read(protocol);
              builder.setTramState(tramState);
            } else {
              ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;

          case 7:
            if (schemeField.typeId == 12) {
              CarState carState = CarState.ADAPTER.read(protocol);
              builder.setCarState(carState);
            } else {
              ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;

          case 8:
            if (schemeField.typeId == 12) {
              TransportStateRunning runningState = TransportStateRunning.ADAPTER.read(protocol);
              builder.setRunningState(runningState);
            } else {
              ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;

          case 9:
            if (schemeField.typeId == 12) {
              BusState busState = BusState.ADAPTER.read(protocol);
              builder.setBusState(busState);
            } else {
              ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;

          case 10:
            if (schemeField.typeId == 12) {
              OnFootState onFootState = OnFootState.ADAPTER.read(protocol);
              builder.setOnFootState(onFootState);
            } else {
              ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;

          case 11:
            if (schemeField.typeId == 12) {
              VehicleState vehicleState = VehicleState.ADAPTER.read(protocol);
              builder.setVehicleState(vehicleState);
            } else {
              ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;

          case 12:
            if (schemeField.typeId == 12) {
              MetroState metroState = MetroState.ADAPTER.read(protocol);
              builder.setMetroState(metroState);
            } else {
              ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;

          case 13:
            if (schemeField.typeId == 12) {
              TransportStateBoat boatState = TransportStateBoat.ADAPTER.read(protocol);
              builder.setBoatState(boatState);
            } else {
              ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;

          case 14:
            if (schemeField.typeId == 12) {
              RailState railState = RailState.ADAPTER.read(protocol);
              builder.setRailState(railState);
            } else {
              ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;

          case 15:
            if (schemeField.typeId == 12) {
              UnknownState unknownState = UnknownState.ADAPTER.read(protocol);
              builder.setUnknownState(unknownState);
            } else {
              ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;

          // Id 17 maps to motorcycleState, matching the id write() uses.
          case 17:
            if (schemeField.typeId == 12) {
              MotorcycleState motorcycleState = MotorcycleState.ADAPTER.read(protocol);
              builder.setMotorcycleState(motorcycleState);
            } else {
              ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;

          // Unknown ids, including 16, are skipped, so input carrying members not listed here
          // still parses. If no known member was set, build() then fails with a count of 0.
          default:
            ProtocolUtil.skip(protocol, schemeField.typeId);
            break;
        }
        // Each field is closed after it is decoded or skipped, keeping begin and end calls paired
        // for the protocol.
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // Validation happens only here, after the whole struct has been consumed. An invalid union
      // therefore surfaces as IllegalStateException from build(), not as IOException.
      return builder.build();
    }
  }
}
