/*
 * Thrift struct holding one optional 64-bit timestamp, with a builder and an adapter. The adapter
 * writes field 1 as an i64 only when the timestamp is set, and reads it back into a builder,
 * skipping any other field or a field 1 of the wrong type. Instances are immutable, and equality
 * and hash depend only on the timestamp, with null treated as its own value.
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
 * TransportState member for being off the grid, with the time of the last GPS fix where known.
 */
public final class OffTheGridState implements Struct {
  public static final Adapter<OffTheGridState, Builder> ADAPTER = new OffTheGridStateAdapter();

  @Nullable
  public final Long timestamp;

  private OffTheGridState(Builder builder) {
    // A builder with no timestamp set gives a null timestamp; build never rejects that.
    this.timestamp = builder.timestamp;
  }

  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof OffTheGridState)) return false;
    OffTheGridState that = (OffTheGridState) o;
    // The == test covers both-null and same-box cases; otherwise a non-null timestamp is compared
    // by value, and a null one against a non-null one gives false.
    return (this.timestamp == that.timestamp || (this.timestamp != null && this.timestamp.equals(that.timestamp)));
  }

  @Override
  public int hashCode() {
    int code = 16777619;
    // A null timestamp contributes 0, so its hash is the seed times the multiplier, wrapped to 32
    // bits.
    code ^= (timestamp == null ? 0 : timestamp.hashCode());
    code *= 0x811c9dc5;
    return code;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("OffTheGridState{");
    builder.append("timestamp=").append(timestamp);
    builder.append("}");
    return builder.toString();
  }

  public static final class Builder implements StructBuilder<OffTheGridState> {
    @Nullable
    private Long timestamp;

    public Builder() {
    }

    public Builder(@NonNull OffTheGridState source) {
      this.timestamp = source.timestamp;
    }

    public Builder setTimestamp(@Nullable Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public void reset() {
      // Clears the builder back to unset; a later build gives a null timestamp.
      this.timestamp = null;
    }

    @Override
    public OffTheGridState build() {
      return new OffTheGridState(this);
    }
  }

  private static final class OffTheGridStateAdapter implements Adapter<OffTheGridState, Builder> {
    @Override
    public void write(Protocol protocol, OffTheGridState struct) throws IOException {
      protocol.writeStructBegin("OffTheGridState");
      // A null timestamp is left out of the output, not written as zero, so reading it back gives
      // null again.
      if (struct.timestamp != null) {
        // Type id 10 is the Thrift i64 type, and field id 1 must match the case that read checks.
        protocol.writeFieldBegin("timestamp", 1, (byte) 10);
        protocol.writeI64(struct.timestamp);
        protocol.writeFieldEnd();
      }
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public OffTheGridState read(Protocol protocol) throws IOException {
      return read(protocol, new Builder());
    }

    @Override
    public OffTheGridState read(Protocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        if (field.typeId == 0) {
          break;
        }
        switch (field.fieldId) {
          case 1:
            // A field 1 with any other type id is skipped, leaving the timestamp unset; if field 1
            // appears twice, the later value replaces the earlier.
            if (field.typeId == 10) {
              long timestamp = protocol.readI64();
              builder.setTimestamp(timestamp);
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
