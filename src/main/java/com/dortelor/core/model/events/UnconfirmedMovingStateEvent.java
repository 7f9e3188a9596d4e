/*
 * Models an event that carries no data. It has no fields, and every instance equals every other.
 * The adapter writes an empty Thrift struct and reads one by skipping whatever fields it finds.
 * The builder keeps no state, so build() never fails.
 */
package com.dortelor.core.model.events;

import androidx.annotation.NonNull;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;

import java.io.IOException;

public final class UnconfirmedMovingStateEvent implements Struct {

  public static final Adapter<UnconfirmedMovingStateEvent, UnconfirmedMovingStateEventBuilder> ADAPTER = new UnconfirmedMovingStateEventAdapter();


  /**
   * The builder holds nothing, so there is nothing to copy.
   */
  private UnconfirmedMovingStateEvent(UnconfirmedMovingStateEventBuilder builder) {

  }

  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof UnconfirmedMovingStateEvent)) return false;
    // With no fields, any two instances are equal, so the constant hash below stays consistent
    // with equals.
    return true;
  }

  @Override
  public int hashCode() {
    // The hash is always 16777619, the same seed Event starts from.
    int hash = 16777619;
    return hash;
  }


  @Override
  public String toString() {
    return ("UnconfirmedMovingStateEvent{" + "}");
  }

  public static final class UnconfirmedMovingStateEventBuilder implements StructBuilder<UnconfirmedMovingStateEvent> {


    /**
     * no-arg constructor
     */
    public UnconfirmedMovingStateEventBuilder() {
      // Do nothing
    }

    @Override
    public void reset() {
    }

    /**
     * Copy constructor.
     */
    public UnconfirmedMovingStateEventBuilder(@NonNull UnconfirmedMovingStateEvent struct) {
    }


    @Override
    public UnconfirmedMovingStateEvent build() {
      return new UnconfirmedMovingStateEvent(this);
    }
  }

  private static final class UnconfirmedMovingStateEventAdapter implements Adapter<UnconfirmedMovingStateEvent, UnconfirmedMovingStateEventBuilder> {

    @Override
    public void write(Protocol protocol,
        UnconfirmedMovingStateEvent struct) throws IOException {
      // Output is only the struct frame and a stop marker, with no fields between them.
      protocol.writeStructBegin("UnconfirmedMovingStateEvent");
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public UnconfirmedMovingStateEvent read(Protocol protocol) throws IOException {
      return read(protocol, new UnconfirmedMovingStateEventBuilder());
    }

    @Override
    public UnconfirmedMovingStateEvent read(Protocol protocol,
        UnconfirmedMovingStateEventBuilder builder) throws IOException {
      protocol.readStructBegin();

      // Every field is skipped by its type, so input that contains fields still decodes to the
      // empty event and the stream stays aligned. The loop ends at the type-0 stop marker.
      while (true) {
        com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata field = protocol.readFieldBegin();
        if (field.typeId == 0) {
          break;
        }
        com.dortelor.com.microsoft.thrifty.util.ProtocolUtil.skip(protocol, field.typeId);
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      return builder.build();
    }
  }
}
