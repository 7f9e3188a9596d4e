/*
 * Wraps one required Location2 value in an immutable event. Builder collects the value and build()
 * enforces its presence. The shared ADAPTER writes the value as field 1 with struct type and reads
 * it back, handing the nested bytes to Location2.ADAPTER in both directions. On read, unknown
 * field ids are skipped, while a record without a usable field 1 fails in build() with
 * IllegalStateException.
 */
package com.dortelor.core.model.events;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;

import java.io.IOException;

/**
 * Holds a single required location. Instances come only from Builder, whose build() refuses to build
 * without one.
 */
public final class SignificantLocationChangeEvent implements Struct {
  public static final Adapter<SignificantLocationChangeEvent, Builder> ADAPTER = new SignificantLocationChangeEventAdapter();

  public final @NonNull Location2 location;

  private SignificantLocationChangeEvent(Builder builder) {
    this.location = builder.location;
  }

  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof SignificantLocationChangeEvent)) return false;
    SignificantLocationChangeEvent that = (SignificantLocationChangeEvent) o;
    // The reference check covers the same-object case before delegating to Location2.equals;
    // location cannot be null here because build() rejects that.
    return (this.location == that.location) || (this.location.equals(that.location));
  }

  @Override
  public int hashCode() {
    int h = 16777619;
    // Starting from 16777619, the location's hash is XORed in and the result multiplied by
    // 0x811c9dc5, with int overflow wrapping silently; equal locations therefore give equal
    // hashes, as equals requires.
    h ^= this.location.hashCode();
    h *= 0x811c9dc5;
    return h;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("SignificantLocationChangeEvent{");
    sb.append("location=").append(location);
    sb.append('}');
    return sb.toString();
  }

  private static final class SignificantLocationChangeEventAdapter implements Adapter<SignificantLocationChangeEvent, Builder> {
    @Override
    public SignificantLocationChangeEvent read(Protocol protocol) throws IOException {
      return read(protocol, new Builder());
    }

    @Override
    public void write(Protocol protocol, SignificantLocationChangeEvent struct) throws IOException {
      protocol.writeStructBegin("SignificantLocationChangeEvent");

      // Field id 1 and type id 12 (struct) must match what read() checks in case 1, or written
      // data would not decode back into location.
      protocol.writeFieldBegin("location", 1, (byte) 12);
      Location2.ADAPTER.write(protocol, struct.location);
      protocol.writeFieldEnd();

      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public SignificantLocationChangeEvent read(Protocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        if (field.typeId == 0) {
          break;
        }
        switch (field.fieldId) {
          case 1:
            // A field with id 1 but another type is skipped, so location stays unset and build() then
            // throws.
            if (field.typeId == 12) {
              builder.setLocation(Location2.ADAPTER.read(protocol));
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
      // Throws IllegalStateException when the stream carried no field 1 of struct type, so a
      // partial record never yields an instance.
      return builder.build();
    }
  }

  public static final class Builder implements StructBuilder<SignificantLocationChangeEvent> {
    /**
     * Nullable only while building; build() ensures every finished event holds a non-null value.
     */
    private @Nullable Location2 location;

    public Builder() {
    }

    public Builder(@NonNull SignificantLocationChangeEvent source) {
      // Copies the source's location reference, so the new builder starts from that value and can
      // replace it through setLocation.
      this.location = source.location;
    }

    public Builder setLocation(@NonNull Location2 location) {
      // The explicit check rejects null even when callers ignore the annotation, failing at the
      // setter rather than later in build().
      if (location == null) {
        throw new NullPointerException("Required field 'location' cannot be null");
      }
      this.location = location;
      return this;
    }

    @Override
    public void reset() {
      // After reset, build() throws until setLocation is called again.
      this.location = null;
    }

    @Override
    public SignificantLocationChangeEvent build() {
      if (location == null) {
        throw new IllegalStateException("Required field 'location' is missing");
      }
      return new SignificantLocationChangeEvent(this);
    }
  }
}
