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
 * Asks the receivers' timeout log generator to publish the timeouts stored so far. Nothing in the code sets or
 * reads a field of it, so it carries none; fields that arrive on the wire are skipped.
 */
public final class TimeoutCheckEvent implements Struct {
  public static final Adapter<TimeoutCheckEvent, Builder> ADAPTER = new TimeoutCheckEventAdapter();

  private TimeoutCheckEvent(Builder builder) {
  }

  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof TimeoutCheckEvent)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int code = 16777619;
    return code;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("TimeoutCheckEvent{");
    builder.append("}");
    return builder.toString();
  }

  public static final class Builder implements StructBuilder<TimeoutCheckEvent> {
    public Builder() {
    }

    public Builder(@NonNull TimeoutCheckEvent source) {
    }

    @Override
    public void reset() {
    }

    @Override
    public TimeoutCheckEvent build() {
      return new TimeoutCheckEvent(this);
    }
  }

  private static final class TimeoutCheckEventAdapter implements Adapter<TimeoutCheckEvent, Builder> {
    @Override
    public void write(Protocol protocol, TimeoutCheckEvent struct) throws IOException {
      protocol.writeStructBegin("TimeoutCheckEvent");
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public TimeoutCheckEvent read(Protocol protocol) throws IOException {
      return read(protocol, new Builder());
    }

    @Override
    public TimeoutCheckEvent read(Protocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        if (field.typeId == 0) {
          break;
        }
        switch (field.fieldId) {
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
