/*
 * Wraps one required nested struct, a TransportState, as Thrift field 1. The adapter writes that
 * struct inside the field by delegating to TransportState.ADAPTER. Reading delegates the same way
 * when field 1 arrives with struct type, then hands the result to Builder.setTransportState. The
 * Builder refuses null on set and refuses a missing value on build, so every built event holds a
 * state. Equality, hashing and toString defer to TransportState.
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
 * The transport state that the transport change detector entered.
 */
public final class TransportChangeEvent implements Struct {
  public static final Adapter<TransportChangeEvent, Builder> ADAPTER = new TransportChangeEventAdapter();

  @NonNull
  public final TransportState transportState;

  private TransportChangeEvent(Builder builder) {
    // The event keeps the same TransportState reference that the builder held.
    this.transportState = builder.transportState;
  }

  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof TransportChangeEvent)) return false;
    TransportChangeEvent that = (TransportChangeEvent) o;
    // Identical references return true at once; otherwise TransportState.equals decides.
    return (this.transportState == that.transportState || this.transportState.equals(that.transportState));
  }

  @Override
  public int hashCode() {
    int code = 16777619;
    // The state's hash is XORed into the seed and then multiplied, and int overflow wraps.
    code ^= transportState.hashCode();
    code *= 0x811c9dc5;
    return code;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("TransportChangeEvent{");
    builder.append("transport_state=").append(transportState);
    builder.append("}");
    return builder.toString();
  }

  public static final class Builder implements StructBuilder<TransportChangeEvent> {
    @Nullable
    private TransportState transportState;

    public Builder() {
    }

    public Builder(@NonNull TransportChangeEvent source) {
      // The source's state is reused as-is, so the builder can rebuild an equal event without any
      // set call.
      this.transportState = source.transportState;
    }

    public Builder setTransportState(@NonNull TransportState transportState) {
      if (transportState == null) {
        throw new NullPointerException("Required field 'transportState' cannot be null");
      }
      this.transportState = transportState;
      return this;
    }

    @Override
    public void reset() {
      // Clearing the state makes the next build throw unless setTransportState is called first.
      this.transportState = null;
    }

    @Override
    public TransportChangeEvent build() {
      if (transportState == null) {
        // This throws IllegalStateException when reading finished without a field 1 of struct
        // type, so an event is never built without a state.
        throw new IllegalStateException("Required field 'transportState' is missing");
      }
      return new TransportChangeEvent(this);
    }
  }

  private static final class TransportChangeEventAdapter implements Adapter<TransportChangeEvent, Builder> {
    @Override
    public void write(Protocol protocol, TransportChangeEvent struct) throws IOException {
      protocol.writeStructBegin("TransportChangeEvent");
      // Type 12 marks a struct; the nested adapter writes its own header, fields and stop marker
      // between this field's begin and end.
      protocol.writeFieldBegin("transport_state", 1, (byte) 12);
      TransportState.ADAPTER.write(protocol, struct.transportState);
      protocol.writeFieldEnd();
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public TransportChangeEvent read(Protocol protocol) throws IOException {
      return read(protocol, new Builder());
    }

    @Override
    public TransportChangeEvent read(Protocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        if (field.typeId == 0) {
          break;
        }
        switch (field.fieldId) {
          case 1:
            // A field 1 of any other type is skipped, which leaves the state unset and makes build
            // fail.
            if (field.typeId == 12) {
              // The nested adapter consumes the inner struct up to and including its stop marker,
              // so this loop resumes at the next outer field.
              TransportState transportState = TransportState.ADAPTER.read(protocol);
              builder.setTransportState(transportState);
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
      // build throws IllegalStateException here if field 1 never arrived as a struct.
      return builder.build();
    }
  }
}
