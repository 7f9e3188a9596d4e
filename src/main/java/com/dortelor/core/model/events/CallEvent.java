/*
 * Holds a call-state change as an immutable pair of bytes and converts it to and from a Thrift
 * protocol stream. Instances come from Builder, whose setState and build() make sure state is
 * present. ADAPTER.read fills a Builder from the field headers in the stream and then calls the
 * same build(). write() hands off to ADAPTER, which always emits field 1 and emits field 2 only
 * when type is non-null, so a null type comes back as an absent field.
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
 * A change of the phone's call state: the state (1 while a call is active) and, where known, the kind of
 * call, which tells the call detectors' own events apart.
 */
public final class CallEvent implements Struct {
  public static final Adapter<CallEvent, Builder> ADAPTER = new CallEventAdapter();

  @NonNull
  public final Byte state;

  @Nullable
  public final Byte type;

  /**
   * Only build() calls this, and it has already checked state, so state is non-null on every
   * instance while type may stay null.
   */
  private CallEvent(Builder builder) {
    this.state = builder.state;
    this.type = builder.type;
  }

  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof CallEvent)) return false;
    CallEvent that = (CallEvent) o;
    // state needs no null check because build() guarantees it. For type, == covers two nulls, and
    // a non-null type is compared by value, so two separate Byte objects holding 2 are equal.
    return (this.state == that.state || this.state.equals(that.state))
        && (this.type == that.type || (this.type != null && this.type.equals(that.type)));
  }

  @Override
  public int hashCode() {
    // Each field is XORed in and then multiplied, in a fixed order, so swapping the state and type
    // values changes the hash. A null type adds 0, which agrees with equals treating two nulls as
    // equal.
    int code = 16777619;
    code ^= state.hashCode();
    code *= 0x811c9dc5;
    code ^= (type == null ? 0 : type.hashCode());
    code *= 0x811c9dc5;
    return code;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("CallEvent{");
    builder.append("state=").append(state);
    builder.append(", type=").append(type);
    builder.append("}");
    return builder.toString();
  }

  public static final class Builder implements StructBuilder<CallEvent> {
    @Nullable
    private Byte state;

    @Nullable
    private Byte type;

    public Builder() {
    }

    public Builder(@NonNull CallEvent source) {
      this.state = source.state;
      this.type = source.type;
    }

    /**
     * A null state fails here with NullPointerException, not later in build().
     */
    public Builder setState(@NonNull Byte state) {
      if (state == null) {
        throw new NullPointerException("Required field 'state' cannot be null");
      }
      this.state = state;
      return this;
    }

    public Builder setType(@Nullable Byte type) {
      this.type = type;
      return this;
    }

    @Override
    public void reset() {
      this.state = null;
      this.type = null;
    }

    @Override
    public CallEvent build() {
      if (state == null) {
        throw new IllegalStateException("Required field 'state' is missing");
      }
      return new CallEvent(this);
    }
  }

  private static final class CallEventAdapter implements Adapter<CallEvent, Builder> {
    @Override
    public void write(Protocol protocol, CallEvent struct) throws IOException {
      protocol.writeStructBegin("CallEvent");
      protocol.writeFieldBegin("state", 1, (byte) 3);
      protocol.writeByte(struct.state);
      protocol.writeFieldEnd();
      // A null type is left out of the stream entirely, so a reader sees no field 2.
      if (struct.type != null) {
        protocol.writeFieldBegin("type", 2, (byte) 3);
        protocol.writeByte(struct.type);
        protocol.writeFieldEnd();
      }
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public CallEvent read(Protocol protocol) throws IOException {
      return read(protocol, new Builder());
    }

    /**
     * Reading starts from the builder's current values: fields absent from the input keep them,
     * and a repeated id overwrites the earlier one. Example: a field 1 that arrives with type code
     * 8 instead of 3 is skipped, so unless a byte-typed field 1 follows, build() throws
     * IllegalStateException.
     */
    @Override
    public CallEvent read(Protocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        // Type code 0 is the stop marker that write() emits through writeFieldStop.
        if (field.typeId == 0) {
          break;
        }
        switch (field.fieldId) {
          case 1:
            if (field.typeId == 3) {
              byte state = protocol.readByte();
              builder.setState(state);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 2:
            if (field.typeId == 3) {
              byte type = protocol.readByte();
              builder.setType(type);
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
