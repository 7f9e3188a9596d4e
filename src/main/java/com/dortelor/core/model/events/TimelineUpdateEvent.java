/*
 * Carries a required list of bytes as Thrift field 1 and converts it to and from the wire. The
 * adapter writes the list as a byte-typed list; read rebuilds it element by element into a new
 * ArrayList and passes it to Builder.setUpdate. The Builder enforces presence twice: setUpdate
 * rejects null and build rejects a list that was never set, so every built event has a non-null
 * update. Equality, hashing and toString all follow the list's contents.
 */
package com.dortelor.core.model.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.ListMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * An update of the event timeline, given as a list of byte codes.
 */
public final class TimelineUpdateEvent implements Struct {
  public static final Adapter<TimelineUpdateEvent, Builder> ADAPTER = new TimelineUpdateEventAdapter();

  @NonNull
  public final List<Byte> update;

  private TimelineUpdateEvent(Builder builder) {
    // The event keeps the builder's reference rather than a copy, so the caller must not change
    // the list after build or the event changes with it.
    this.update = builder.update;
  }

  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof TimelineUpdateEvent)) return false;
    TimelineUpdateEvent that = (TimelineUpdateEvent) o;
    // The reference check short-circuits for the same list; otherwise List.equals compares element
    // by element. update cannot be null here because build rejects a missing list.
    return (this.update == that.update || this.update.equals(that.update));
  }

  @Override
  public int hashCode() {
    int code = 16777619;
    // The list hash is XORed into the seed and the result multiplied by a second constant; int
    // overflow wraps, which does not harm hashing.
    code ^= update.hashCode();
    code *= 0x811c9dc5;
    return code;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("TimelineUpdateEvent{");
    builder.append("update=").append(update);
    builder.append("}");
    return builder.toString();
  }

  public static final class Builder implements StructBuilder<TimelineUpdateEvent> {
    @Nullable
    private List<Byte> update;

    public Builder() {
    }

    public Builder(@NonNull TimelineUpdateEvent source) {
      // The new builder shares the source's list object, so both start with the same contents.
      this.update = source.update;
    }

    public Builder setUpdate(@NonNull List<Byte> update) {
      if (update == null) {
        throw new NullPointerException("Required field 'update' cannot be null");
      }
      this.update = update;
      return this;
    }

    @Override
    public void reset() {
      // After reset, build throws IllegalStateException until setUpdate is called again.
      this.update = null;
    }

    @Override
    public TimelineUpdateEvent build() {
      if (update == null) {
        throw new IllegalStateException("Required field 'update' is missing");
      }
      return new TimelineUpdateEvent(this);
    }
  }

  private static final class TimelineUpdateEventAdapter implements Adapter<TimelineUpdateEvent, Builder> {
    @Override
    public void write(Protocol protocol, TimelineUpdateEvent struct) throws IOException {
      protocol.writeStructBegin("TimelineUpdateEvent");
      // Field 1 is written with type 15 (list), and writeListBegin records element type 3 (byte)
      // and the count before the elements.
      protocol.writeFieldBegin("update", 1, (byte) 15);
      protocol.writeListBegin((byte) 3, struct.update.size());
      // Each Byte is unboxed for writeByte, so a null element throws NullPointerException.
      for (Byte item1 : struct.update) {
        protocol.writeByte(item1);
      }
      protocol.writeListEnd();
      protocol.writeFieldEnd();
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public TimelineUpdateEvent read(Protocol protocol) throws IOException {
      return read(protocol, new Builder());
    }

    @Override
    public TimelineUpdateEvent read(Protocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        if (field.typeId == 0) {
          break;
        }
        switch (field.fieldId) {
          case 1:
            // A field 1 of any other type is skipped, which leaves update unset and makes build
            // throw at the end.
            if (field.typeId == 15) {
              ListMetadata list2 = protocol.readListBegin();
              // The list is pre-sized from the count on the wire; a count of 0 yields an empty
              // list, which still satisfies the required check.
              List<Byte> update = new ArrayList<Byte>(list2.size);
              for (int i3 = 0; i3 < list2.size; i3++) {
                byte element4 = protocol.readByte();
                update.add(element4);
              }
              protocol.readListEnd();
              // If field 1 arrives twice, the later list replaces the earlier one, because
              // setUpdate overwrites.
              builder.setUpdate(update);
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
