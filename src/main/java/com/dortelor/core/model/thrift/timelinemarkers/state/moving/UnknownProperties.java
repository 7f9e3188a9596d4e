/*
 * Carries one optional byte code in an immutable value and moves it through a Thrift-style
 * protocol. The Builder holds a nullable Byte, build() copies it into the final field, and ADAPTER
 * does all encoding and decoding, with the struct's write() delegating to it. Reading accepts
 * field 1 only when it is typed as a byte and skips everything else until the stop marker, so a
 * missing or mistyped field leaves the value null.
 */
package com.dortelor.core.model.thrift.timelinemarkers.state.moving;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public final class UnknownProperties implements com.dortelor.com.microsoft.thrifty.Struct {
  public static final com.dortelor.com.microsoft.thrifty.Adapter<UnknownProperties, Builder> ADAPTER = new ProtocolAdapter();

  private UnknownProperties(Builder builder) {
    this.unknownStateReason = builder.unknownStateReason;
  }

  @Nullable
  public final Byte unknownStateReason;

  @Override
  public void write(final com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(final Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (!(other instanceof UnknownProperties)) return false;
    UnknownProperties that = (UnknownProperties) other;
    // Identity covers both values being null or the same boxed object; otherwise equals compares
    // values, so two separate Byte objects holding 5 are equal.
    return (this.unknownStateReason == that.unknownStateReason || (this.unknownStateReason != null && this.unknownStateReason.equals(that.unknownStateReason)));
  }

  @Override
  public int hashCode() {
    int hashCode = 16777619;
    // Byte.hashCode is the byte's own value, so null and 0 both XOR in 0 and hash alike even
    // though they are not equal.
    hashCode ^= (this.unknownStateReason == null ? 0 : this.unknownStateReason.hashCode());
    hashCode *= 0x811c9dc5;
    return hashCode;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("UnknownProperties");
      sb.append("{unknown_state_reason=");
    sb.append(this.unknownStateReason);
    sb.append("}");
    return sb.toString();
  }

  private static final class ProtocolAdapter implements com.dortelor.com.microsoft.thrifty.Adapter<UnknownProperties, Builder> {
    @Override
    public UnknownProperties read(
        final com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
      // A fresh builder guarantees the result carries no value from a previous read.
      return read(protocol, new Builder());
    }

    @Override
    public UnknownProperties read(
        final com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, Builder builder)
        throws IOException {
      protocol.readStructBegin();
      while (true) {
        final com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata schemeField = protocol.readFieldBegin();
        // type id 0 marks the end of the struct
        if (schemeField.typeId == 0) { break; }
        switch (schemeField.fieldId) {
          case 1:
            // type id 3 is a byte
            if (schemeField.typeId == 3) {
              // The byte is read as a signed Java byte, so wire values above 127 come back
              // negative.
              byte unknown_state_reason = protocol.readByte();
              // Autoboxed into the builder; if field 1 repeats, the last value wins.
              builder.setUnknownStateReason(unknown_state_reason);
            } else {
              // A field 1 of any other type is consumed and discarded rather than coerced.
              ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;
          default:
            ProtocolUtil.skip(protocol, schemeField.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // With a caller-supplied builder, a value set earlier survives when the stream lacks field
      // 1.
      return builder.build();
    }

    @Override
    public void write(
        final com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, final UnknownProperties struct)
        throws IOException {
      protocol.writeStructBegin("UnknownProperties");
      // Null writes no field, which read maps back to null, whereas 0 is written like any other
      // value.
      if (struct.unknownStateReason != null) {
        protocol.writeFieldBegin("unknown_state_reason", 1, (byte) 3);
        // Unboxing here relies on the null check above.
        protocol.writeByte(struct.unknownStateReason);
        protocol.writeFieldEnd();
      }
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }

  public static final class Builder implements com.dortelor.com.microsoft.thrifty.StructBuilder<UnknownProperties> {
    @Nullable
    private Byte unknownStateReason;

    public Builder() {
    }

    @Override
    public void reset() {
      this.unknownStateReason = null;
    }

    public Builder(@NonNull UnknownProperties source) {
      // Copies the value so a rebuilt instance equals the source until a setter changes it.
      this.unknownStateReason = source.unknownStateReason;
    }

    public Builder setUnknownStateReason(@Nullable Byte unknownStateReason) {
      this.unknownStateReason = unknownStateReason;
      return this;
    }

    @Override
    public UnknownProperties build() {
      return new UnknownProperties(this);
    }
  }
}
