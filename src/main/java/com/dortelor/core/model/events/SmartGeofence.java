/*
 * Holds a pair of required string ids as an immutable Thrift struct and converts it to and from a
 * Thrift Protocol. Values are assembled through Builder, whose build() refuses to create an
 * instance until both ids are set, so the public fields are non-null on every instance it
 * produces. SmartGeofenceAdapter writes the two ids as string fields 1 and 2 and reads them back
 * field by field into a Builder, skipping what it does not recognise. The shared ADAPTER is what
 * write() uses, and SmartGeofenceEvent also uses it for each list element.
 */
package com.dortelor.core.model.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;

/**
 * A geofence of a SmartGeofenceEvent, by its Dortelor id and the id of the geofence list it belongs to.
 */
public final class SmartGeofence implements Struct {
  /**
   * A single adapter with no fields of its own, shared by every instance; write() and the read
   * loops of enclosing structs go through it.
   */
  public static final Adapter<SmartGeofence, Builder> ADAPTER = new SmartGeofenceAdapter();

  @NonNull
  public final String dortelorId;

  @NonNull
  public final String geofenceListId;

  /**
   * Only build() calls this, after checking both ids, so neither field is null here.
   */
  private SmartGeofence(Builder builder) {
    this.dortelorId = builder.dortelorId;
    this.geofenceListId = builder.geofenceListId;
  }

  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof SmartGeofence)) return false;
    SmartGeofence that = (SmartGeofence) o;
    // The reference check short-circuits identical strings; otherwise String.equals compares
    // content. Both fields are non-null by construction, so the equals call on this side cannot
    // throw.
    return (this.dortelorId == that.dortelorId || this.dortelorId.equals(that.dortelorId))
        && (this.geofenceListId == that.geofenceListId || this.geofenceListId.equals(that.geofenceListId));
  }

  @Override
  public int hashCode() {
    // Mixes the field hashes in order: start from a fixed seed, XOR in one field's hash, multiply,
    // then repeat for the next field, with int overflow wrapping. Because a multiply follows each
    // XOR, swapping the two ids generally gives a different code, and equal objects give equal
    // codes because the same hashes go through the same steps.
    int code = 16777619;
    code ^= dortelorId.hashCode();
    code *= 0x811c9dc5;
    code ^= geofenceListId.hashCode();
    code *= 0x811c9dc5;
    return code;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("SmartGeofence{");
    builder.append("dortelor_id=").append(dortelorId);
    builder.append(", geofence_list_id=").append(geofenceListId);
    builder.append("}");
    return builder.toString();
  }

  /**
   * Mutable accumulator used both by callers and by the adapter's read loop; its fields start
   * null, and build() checks them.
   */
  public static final class Builder implements StructBuilder<SmartGeofence> {
    @Nullable
    private String dortelorId;

    @Nullable
    private String geofenceListId;

    public Builder() {
    }

    public Builder(@NonNull SmartGeofence source) {
      this.dortelorId = source.dortelorId;
      this.geofenceListId = source.geofenceListId;
    }

    /**
     * Rejects null at once, so a missing id is reported at the set call rather than later at
     * build().
     */
    public Builder setDortelorId(@NonNull String dortelorId) {
      if (dortelorId == null) {
        throw new NullPointerException("Required field 'dortelorId' cannot be null");
      }
      this.dortelorId = dortelorId;
      return this;
    }

    public Builder setGeofenceListId(@NonNull String geofenceListId) {
      if (geofenceListId == null) {
        throw new NullPointerException("Required field 'geofenceListId' cannot be null");
      }
      this.geofenceListId = geofenceListId;
      return this;
    }

    /**
     * Clears both ids so the builder can be reused; build() then throws until both are set again.
     */
    @Override
    public void reset() {
      this.dortelorId = null;
      this.geofenceListId = null;
    }

    @Override
    public SmartGeofence build() {
      // The checks run in field order, so if both ids are missing the message names dortelorId.
      if (dortelorId == null) {
        throw new IllegalStateException("Required field 'dortelorId' is missing");
      }
      if (geofenceListId == null) {
        throw new IllegalStateException("Required field 'geofenceListId' is missing");
      }
      return new SmartGeofence(this);
    }
  }

  private static final class SmartGeofenceAdapter implements Adapter<SmartGeofence, Builder> {
    @Override
    public void write(Protocol protocol, SmartGeofence struct) throws IOException {
      protocol.writeStructBegin("SmartGeofence");
      protocol.writeFieldBegin("dortelor_id", 1, (byte) 11);
      protocol.writeString(struct.dortelorId);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("geofence_list_id", 2, (byte) 11);
      protocol.writeString(struct.geofenceListId);
      protocol.writeFieldEnd();
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public SmartGeofence read(Protocol protocol) throws IOException {
      return read(protocol, new Builder());
    }

    @Override
    public SmartGeofence read(Protocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        if (field.typeId == 0) {
          break;
        }
        switch (field.fieldId) {
          case 1:
            if (field.typeId == 11) {
              String dortelorId = protocol.readString();
              builder.setDortelorId(dortelorId);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 2:
            if (field.typeId == 11) {
              String geofenceListId = protocol.readString();
              builder.setGeofenceListId(geofenceListId);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          default:
            ProtocolUtil.skip(protocol, field.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      return builder.build();
    }
  }
}
