/*
 * Models a transport state with no fields, so all instances are interchangeable: equals depends
 * only on the type, hashCode returns the fixed 16777619, and toString yields
 * "TransportStateTrain{}". The shared ADAPTER writes just a struct header followed by the stop
 * marker. On read it discards each field until the stop marker, then builds a new empty instance
 * from a fresh Builder.
 */
package com.dortelor.core.model.events;

import androidx.annotation.NonNull;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;

public final class TransportStateTrain implements Struct {
  /**
   * Single adapter shared by write() and by decoding callers; it keeps no state, so reuse across
   * reads and writes carries nothing over.
   */
  public static final Adapter<TransportStateTrain, Builder> ADAPTER = new TransportStateTrainAdapter();

  /**
   * Instances of this class are guaranteed to be immutable.
   */
  private TransportStateTrain(Builder builder) {
  }

  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof TransportStateTrain)) return false;
    // Any other instance of this type counts as equal since there are no fields, matching the
    // constant hash code.
    return true;
  }

  @Override
  public int hashCode() {
    int h = 16777619;
    return h;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TransportStateTrain{");
    sb.append('}');
    return sb.toString();
  }

  private static final class TransportStateTrainAdapter implements Adapter<TransportStateTrain, Builder> {
    @Override
    public TransportStateTrain read(Protocol protocol) throws IOException {
      return read(protocol, new Builder());
    }

    @Override
    public void write(Protocol protocol, TransportStateTrain struct) throws IOException {
      protocol.writeStructBegin("TransportStateTrain");
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public TransportStateTrain read(Protocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        // Type id 0 ends the field loop; any other field is skipped along with its nested content,
        // as none belong to this struct.
        if (field.typeId == 0) {
          break;
        }
        ProtocolUtil.skip(protocol, field.typeId);
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      return builder.build();
    }
  }

  public static final class Builder implements StructBuilder<TransportStateTrain> {

    public Builder() {
    }

    /**
     * The source has no fields to copy, so this builder behaves the same as one made with the
     * no-argument constructor.
     */
    public Builder(@NonNull TransportStateTrain source) {
    }

    @Override
    public void reset() {
    }

    @Override
    public TransportStateTrain build() {
      return new TransportStateTrain(this);
    }
  }
}
