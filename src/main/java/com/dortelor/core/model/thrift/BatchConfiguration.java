/*
 * Immutable Thrift struct holding three required byte settings and a required list of bytes,
 * together with the adapter that moves it to and from a Thrift protocol and the builder that both
 * paths use. Reading fills a Builder field by field and then calls build(), which rejects any
 * field that never arrived. Writing always goes through ADAPTER, whether called directly or
 * through write(protocol). Instances are only created by Builder.build(), so every field of a
 * built object is non-null.
 */
package com.dortelor.core.model.thrift;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BatchConfiguration implements com.dortelor.com.microsoft.thrifty.Struct {
  /**
   * A single shared adapter instance is enough because it holds no state; each read creates or
   * receives its own Builder.
   */
  public static final com.dortelor.com.microsoft.thrifty.Adapter<BatchConfiguration, Builder> ADAPTER = new BatchConfigurationAdapter();

  public final @NonNull Byte initialDelay;

  public final @NonNull Byte stepSize;

  public final @NonNull Byte cap;

  public final @NonNull List<Byte> batchablePayloads;

  private BatchConfiguration(Builder builder) {
    this.initialDelay = builder.initialDelay;
    this.stepSize = builder.stepSize;
    this.cap = builder.cap;
    // The list is wrapped in a read-only view rather than copied, so this object shares the list
    // held by the builder. Later changes made through the original reference still show up in this
    // field.
    this.batchablePayloads = Collections.unmodifiableList(builder.batchablePayloads);
  }

  @Override
  public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (o == null) return false;
    if (!(o instanceof BatchConfiguration)) return false;
    BatchConfiguration that = (BatchConfiguration) o;
    // Fields are compared in declaration order, and the list is compared element by element
    // through List.equals. Two configurations holding the same bytes in a different order are
    // therefore not equal.
    return (this.initialDelay == that.initialDelay || (this.initialDelay != null && this.initialDelay.equals(that.initialDelay)))
         && (this.stepSize == that.stepSize || (this.stepSize != null && this.stepSize.equals(that.stepSize)))
         && (this.cap == that.cap || (this.cap != null && this.cap.equals(that.cap)))
         && (this.batchablePayloads == that.batchablePayloads || (this.batchablePayloads != null && this.batchablePayloads.equals(that.batchablePayloads)));
  }

  @Override
  public int hashCode() {
    // Each field is mixed in turn with XOR and then a multiply, and int overflow wraps silently.
    // Because every step multiplies, swapping the values of two fields changes the result. A null
    // field contributes 0 but still goes through its multiply.
    int builder = 16777619;
    builder ^= (this.initialDelay == null) ? 0 : this.initialDelay.hashCode();
    builder *= 0x811c9dc5;
    builder ^= (this.stepSize == null) ? 0 : this.stepSize.hashCode();
    builder *= 0x811c9dc5;
    builder ^= (this.cap == null) ? 0 : this.cap.hashCode();
    builder *= 0x811c9dc5;
    builder ^= (this.batchablePayloads == null) ? 0 : this.batchablePayloads.hashCode();
    builder *= 0x811c9dc5;
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("BatchConfiguration{");
    // The labels use the wire field names rather than the Java names. The list prints with its own
    // toString, for example [1, 2].
    builder.append("initial_delay=").append(initialDelay);
    builder.append(", step_size=").append(stepSize);
    builder.append(", cap=").append(cap);
    builder.append(", batchable_payloads=").append(batchablePayloads);
    builder.append("}");
    return builder.toString();
  }

  // Thrift type ids used below: 0 = stop, 3 = byte, 15 = list
  private static final class BatchConfigurationAdapter implements com.dortelor.com.microsoft.thrifty.Adapter<BatchConfiguration, Builder> {
    @Override
    public BatchConfiguration read(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
        // A fresh builder is used on each call, so no values carry over from an earlier read.
        return read(protocol, new Builder());
    }

    @Override
    public BatchConfiguration read(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata schemeField = protocol.readFieldBegin();
        // The stop marker ends the struct. Any required field not seen by this point makes build()
        // throw below.
        if (schemeField.typeId == 0) {
          break;
        }
        switch (schemeField.fieldId) {
          case 1:
            // A known id with an unexpected type is skipped rather than causing a failure, which
            // leaves that field unset. For example, field 1 sent as an i32 leaves initialDelay
            // null, and build() then throws "Required field 'initial_delay' is missing".
            if (schemeField.typeId == 3) {
              builder.initialDelay(protocol.readByte());
            } else {
                ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;
          case 2:
            if (schemeField.typeId == 3) {
              builder.stepSize(protocol.readByte());
            } else {
                ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;
          case 3:
            if (schemeField.typeId == 3) {
              builder.cap(protocol.readByte());
            } else {
                ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;
          case 4:
            if (schemeField.typeId == 15) {
              final com.dortelor.com.microsoft.thrifty.protocol.ListMetadata metadata = protocol.readListBegin();
              // The list is pre-sized from the element count in its header. Each element is then
              // read as a single byte, with no per-element type check.
              final List<Byte> _list = new ArrayList<Byte>(metadata.size);
              for (int _i = 0; _i < metadata.size; _i++) {
                Byte _item;
                _item = protocol.readByte();
                _list.add(_item);
              }
              protocol.readListEnd();
              builder.batchablePayloads(_list);
            } else {
                ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;
          default:
              // Unknown field ids are skipped, so data that carries extra fields can still be
              // read.
              ProtocolUtil.skip(protocol, schemeField.typeId);
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // Throws IllegalStateException if any of the four fields was absent or skipped.
      return builder.build();
    }

    @Override
    public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, BatchConfiguration struct) throws IOException {
      protocol.writeStructBegin("BatchConfiguration");
      protocol.writeFieldBegin("initial_delay", 1, (byte) 3);
      protocol.writeByte(struct.initialDelay);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("step_size", 2, (byte) 3);
      protocol.writeByte(struct.stepSize);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("cap", 3, (byte) 3);
      protocol.writeByte(struct.cap);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("batchable_payloads", 4, (byte) 15);
      {
        // The list header carries the element type and the count. A list of [1, 2] writes a header
        // of type 3 and size 2, followed by two bytes.
        protocol.writeListBegin((byte) 3, struct.batchablePayloads.size());
        for (Byte batchablePayloads_iter18 : struct.batchablePayloads)          {
          protocol.writeByte(batchablePayloads_iter18);
        }
        protocol.writeListEnd();
      }
      protocol.writeFieldEnd();
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }

  /**
   * A mutable staging area for building an instance. The setters chain and reject null, and
   * build() rejects any field that was never set.
   */
  public static final class Builder implements com.dortelor.com.microsoft.thrifty.StructBuilder<BatchConfiguration> {
    private @Nullable Byte initialDelay;

    private @Nullable Byte stepSize;

    private @Nullable Byte cap;

    private @Nullable List<Byte> batchablePayloads;

    public Builder() {
    }

    /**
     * Copies the values, including the same read-only list reference. Building right away
     * therefore produces an object equal to the source, unless a setter is called first.
     */
    public Builder(@NonNull BatchConfiguration struct) {
      this.initialDelay = struct.initialDelay;
      this.stepSize = struct.stepSize;
      this.cap = struct.cap;
      this.batchablePayloads = struct.batchablePayloads;
    }

    public Builder initialDelay(@NonNull Byte initialDelay) {
      if (initialDelay == null) {
        throw new NullPointerException("Required field 'initial_delay' cannot be null");
      }
      this.initialDelay = initialDelay;
      return this;
    }

    public Builder stepSize(@NonNull Byte stepSize) {
      if (stepSize == null) {
        throw new NullPointerException("Required field 'step_size' cannot be null");
      }
      this.stepSize = stepSize;
      return this;
    }

    public Builder cap(@NonNull Byte cap) {
      if (cap == null) {
        throw new NullPointerException("Required field 'cap' cannot be null");
      }
      this.cap = cap;
      return this;
    }

    /**
     * The list is stored exactly as given, with no copy made.
     */
    public Builder batchablePayloads(@NonNull List<Byte> batchablePayloads) {
      if (batchablePayloads == null) {
        throw new NullPointerException("Required field 'batchable_payloads' cannot be null");
      }
      this.batchablePayloads = batchablePayloads;
      return this;
    }

    @Override
    public BatchConfiguration build() {
      if (initialDelay == null) {
        throw new IllegalStateException("Required field 'initial_delay' is missing");
      }
      if (stepSize == null) {
        throw new IllegalStateException("Required field 'step_size' is missing");
      }
      if (cap == null) {
        throw new IllegalStateException("Required field 'cap' is missing");
      }
      if (batchablePayloads == null) {
        throw new IllegalStateException("Required field 'batchable_payloads' is missing");
      }
      return new BatchConfiguration(this);
    }

    @Override
    public void reset() {
      this.initialDelay = null;
      this.stepSize = null;
      this.cap = null;
      this.batchablePayloads = null;
    }
  }
}
