/*
 * Encodes and decodes an empty Thrift struct through the shared ADAPTER. Writing emits a struct
 * header, a stop marker and a struct end. Reading loops until the stop marker and then returns a
 * fresh instance from Builder. Because the struct has no state, equality depends only on type and
 * the hash is a constant.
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
 * A member event of EventProperty that is turned into a step count payload. Nothing in the code sets or reads
 * a field of it, so it carries none; fields that arrive on the wire are skipped.
 */
public final class StepCountEvent implements Struct {
  /**
   * write(Protocol) delegates to this adapter, which is also the entry point for reading, so the
   * wire layout lives in one place.
   */
  public static final Adapter<StepCountEvent, Builder> ADAPTER = new StepCountEventAdapter();

  private StepCountEvent(Builder builder) {
  }

  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // This null check runs before instanceof, although instanceof alone would also return false
    // for null.
    if (o == null) return false;
    if (!(o instanceof StepCountEvent)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A constant hash is required because every instance equals every other, so all of them must
    // hash alike (16777619).
    int code = 16777619;
    return code;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("StepCountEvent{");
    builder.append("}");
    return builder.toString();
  }

  public static final class Builder implements StructBuilder<StepCountEvent> {
    public Builder() {
    }

    public Builder(@NonNull StepCountEvent source) {
    }

    @Override
    public void reset() {
    }

    @Override
    public StepCountEvent build() {
      return new StepCountEvent(this);
    }
  }

  private static final class StepCountEventAdapter implements Adapter<StepCountEvent, Builder> {
    @Override
    public void write(Protocol protocol, StepCountEvent struct) throws IOException {
      protocol.writeStructBegin("StepCountEvent");
      // Writing the stop marker right after the header produces an empty struct on the wire.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public StepCountEvent read(Protocol protocol) throws IOException {
      return read(protocol, new Builder());
    }

    @Override
    public StepCountEvent read(Protocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        // Type id 0 marks field stop and ends the loop; every other field is consumed by the
        // default branch.
        if (field.typeId == 0) {
          break;
        }
        switch (field.fieldId) {
          default:
            // skip reads past the whole value of the given type, so the stream stays aligned for
            // the next field header.
            ProtocolUtil.skip(protocol, field.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // The Builder checks nothing, so reading never fails after a well-formed struct end.
      return builder.build();
    }
  }
}
