/*
 * Represents a moving state made of a required byte value, optional nested MovingProperties and an
 * optional correlation id, and encodes it over a Thrift protocol. MovingBuilder enforces that
 * value is present, throwing from setValue on null and from build when it was never set. The
 * adapter behind ADAPTER writes value as field 1, then properties (field 2) and correlation_id
 * (field 3) only when non-null. For field 2 it hands the nested struct to MovingProperties.ADAPTER
 * in both directions, and reading fills a builder whose build performs the required-field check.
 */
package com.dortelor.core.model.thrift.timelinemarkers.state.moving;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.TType;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.core.model.events.EntryFilter;


import java.io.IOException;

@SuppressWarnings("all")
public final class Moving implements Struct {
  /**
   * Single shared instance; the adapter class has no fields of its own.
   */
  public static final Adapter<Moving, MovingBuilder> ADAPTER = new MovingAdapter();

  @NonNull
  public final Byte value;

  @Nullable
  public final MovingProperties properties;

  @Nullable
  public final String correlationId;

  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (!(other instanceof Moving)) return false;
    Moving that = (Moving) other;
    // value needs no null check because build refuses to create an instance without it; the
    // optional fields treat null as equal only to null.
    return (this.value == that.value || this.value.equals(that.value))
      && (this.properties == that.properties || (this.properties != null && this.properties.equals(that.properties)))
      && (this.correlationId == that.correlationId || (this.correlationId != null && this.correlationId.equals(that.correlationId)));
  }

  @Override
  public int hashCode() {
    int code = 16777619;
    // Each field in turn is XORed into the running code and followed by a wrapping multiply, so
    // field order changes the result; a null optional field contributes 0.
    code ^= value.hashCode();
    code *= 0x811c9dc5;
    code ^= (properties == null ? 0 : properties.hashCode());
    code *= 0x811c9dc5;
    code ^= (correlationId == null ? 0 : correlationId.hashCode());
    code *= 0x811c9dc5;
    return code;
  }

  @Override
  public String toString() {
    return "Moving{"
    + "value=" + value
    + ", properties=" + properties
    + ", correlation_id=" + correlationId
    + "}";
  }

  /**
   * Copies references only; the caller of build is the only place that ensured value is non-null.
   */
  private Moving(MovingBuilder builder) {
    this.value = builder.value;
    this.properties = builder.properties;
    this.correlationId = builder.correlationId;
  }

  public static final class MovingBuilder implements StructBuilder<Moving> {
    @Nullable
    private Byte value;

    @Nullable
    private MovingProperties properties;

    @Nullable
    private String correlationId;

    public MovingBuilder() {
    }

    @Override
    public void reset() {
      this.value = null;
      this.properties = null;
      this.correlationId = null;
    }

    /**
     * Copies all three fields, so the new builder can build an equal instance without further
     * setters.
     */
    public MovingBuilder(@NonNull Moving source) {
      this.value = source.value;
      this.properties = source.properties;
      this.correlationId = source.correlationId;
    }

    public MovingBuilder setValue(@NonNull Byte value) {
      // The @NonNull annotation does not stop a null at run time, so the check throws at the
      // setter instead of deferring the failure to build.
      if (value == null) {
        throw new NullPointerException("Required field 'value' cannot be null");
      }
      this.value = value;
      return this;
    }

    public MovingBuilder setProperties(@Nullable MovingProperties properties) {
      this.properties = properties;
      return this;
    }

    public MovingBuilder setCorrelationId(@Nullable String correlationId) {
      this.correlationId = correlationId;
      return this;
    }

    @Override
    public Moving build() {
      // A builder that never received value, for example one fed a stream without a byte field 1,
      // fails here with IllegalStateException.
      if (this.value == null) {
        throw new IllegalStateException("Required field 'value' is missing");
      }

      return new Moving(this);
    }
  }

  private static final class MovingAdapter implements Adapter<Moving, MovingBuilder> {
    @Override
    public Moving read(Protocol protocol) throws IOException {
      return read(protocol, new MovingBuilder());
    }

    @Override
    public void write(Protocol protocol, Moving struct) throws IOException {
      protocol.writeStructBegin("Moving");
      // Field 1 is always written, since every built instance has a value.
      protocol.writeFieldBegin("value", 1, TType.BYTE);
      com.dortelor.core.model.events.EntryFilter.writeByteValue(struct.value, protocol);
      // A null properties or correlationId is left out of the stream and reads back as null.
      if (struct.properties != null) {
        protocol.writeFieldBegin("properties", 2, com.dortelor.com.microsoft.thrifty.TType.STRUCT);
        MovingProperties.ADAPTER.write(protocol, struct.properties);
        protocol.writeFieldEnd();
      }
      if (struct.correlationId != null) {
        protocol.writeFieldBegin("correlation_id", 3, TType.STRING);
        protocol.writeString(struct.correlationId);
        protocol.writeFieldEnd();
      }
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public Moving read(Protocol protocol, MovingBuilder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        if (field.typeId == TType.STOP) {
          break;
        }
        switch (field.fieldId) {
          case 1:
          // A field 1 of any other type is skipped, leaving value unset so build later throws.
          if (field.typeId == TType.BYTE) {
            byte value;
            value = protocol.readByte();
            // The primitive byte is boxed to Byte here to match the setter.
            builder.setValue(value);
          } else {
            ProtocolUtil.skip(protocol, field.typeId);
          }
          break;
          case 2:
          if (field.typeId == com.dortelor.com.microsoft.thrifty.TType.STRUCT) {
            final MovingProperties properties;
            // The nested struct is read by its own adapter and comes back fully built.
            properties = MovingProperties.ADAPTER.read(protocol);
            builder.setProperties(properties);
          } else {
            ProtocolUtil.skip(protocol, field.typeId);
          }
          break;
          case 3:
          if (field.typeId == TType.STRING) {
            String correlationId;
            correlationId = protocol.readString();
            builder.setCorrelationId(correlationId);
          } else {
            ProtocolUtil.skip(protocol, field.typeId);
          }
          break;
          // Unknown ids are skipped by wire type so the remaining fields stay aligned.
          default:
          ProtocolUtil.skip(protocol, field.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // Runs after the whole struct has been consumed, so a missing value surfaces as
      // IllegalStateException only once the stream has moved past this struct.
      return builder.build();
    }
  }
}
