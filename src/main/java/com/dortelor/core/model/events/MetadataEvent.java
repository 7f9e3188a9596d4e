/*
 * Pairs a required string identifier with a required one-byte code in an immutable Thrift struct,
 * with a Builder that enforces both and a private adapter that serialises them. Writing emits
 * field 1 as a string and field 2 as a byte, then the stop marker. Reading accepts those fields in
 * any order, skips anything else, and passes the builder to build(), which throws if either was
 * missing. Because build() is the only route to an instance, equals and hashCode can dereference
 * both fields without null checks.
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
 * A data action on a source: the source's id and the action's code (1 add, 2 remove), which
 * DataActionPayloadBuilder turns into a data action payload.
 */
public final class MetadataEvent implements Struct {
  /**
   * Codec shared by every instance; write(Protocol) delegates to it, and ADAPTER.read(protocol)
   * decodes one.
   */
  public static final Adapter<MetadataEvent, Builder> ADAPTER = new MetadataEventAdapter();

  @NonNull
  public final String sourceId;

  /**
   * Written as a Thrift byte, so the code ranges from -128 to 127.
   */
  @NonNull
  public final Byte actionCode;

  /**
   * Called only from build(), after both fields have been checked for null.
   */
  private MetadataEvent(Builder builder) {
    this.sourceId = builder.sourceId;
    this.actionCode = builder.actionCode;
  }

  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof MetadataEvent)) return false;
    MetadataEvent that = (MetadataEvent) o;
    // Each field is compared by reference first, then by value; no null guard is needed, since
    // build() rejects nulls.
    return (this.sourceId == that.sourceId || this.sourceId.equals(that.sourceId))
        && (this.actionCode == that.actionCode || this.actionCode.equals(that.actionCode));
  }

  @Override
  public int hashCode() {
    // Same seed, XOR and multiply scheme as Location2; 0x811c9dc5 is the same int as Location2's
    // -2128831035, written in hex.
    int code = 16777619;
    code ^= sourceId.hashCode();
    code *= 0x811c9dc5;
    code ^= actionCode.hashCode();
    code *= 0x811c9dc5;
    return code;
  }

  @Override
  public String toString() {
    // Labels values with their wire names source_id and action_code.
    StringBuilder builder = new StringBuilder("MetadataEvent{");
    builder.append("source_id=").append(sourceId);
    builder.append(", action_code=").append(actionCode);
    builder.append("}");
    return builder.toString();
  }

  public static final class Builder implements StructBuilder<MetadataEvent> {
    @Nullable
    private String sourceId;

    @Nullable
    private Byte actionCode;

    public Builder() {
    }

    /**
     * Copies both values from an existing event so one can be changed and the event rebuilt.
     */
    public Builder(@NonNull MetadataEvent source) {
      this.sourceId = source.sourceId;
      this.actionCode = source.actionCode;
    }

    /**
     * Null fails immediately with NullPointerException, while a setter that is never called is
     * caught by build().
     */
    public Builder setSourceId(@NonNull String sourceId) {
      if (sourceId == null) {
        throw new NullPointerException("Required field 'sourceId' cannot be null");
      }
      this.sourceId = sourceId;
      return this;
    }

    public Builder setActionCode(@NonNull Byte actionCode) {
      if (actionCode == null) {
        throw new NullPointerException("Required field 'actionCode' cannot be null");
      }
      this.actionCode = actionCode;
      return this;
    }

    /**
     * Returns the builder to its empty state, so build() fails until both setters run again.
     */
    @Override
    public void reset() {
      this.sourceId = null;
      this.actionCode = null;
    }

    /**
     * Checks sourceId before actionCode, so when both are missing the message names sourceId.
     */
    @Override
    public MetadataEvent build() {
      if (sourceId == null) {
        throw new IllegalStateException("Required field 'sourceId' is missing");
      }
      if (actionCode == null) {
        throw new IllegalStateException("Required field 'actionCode' is missing");
      }
      return new MetadataEvent(this);
    }
  }

  private static final class MetadataEventAdapter implements Adapter<MetadataEvent, Builder> {
    @Override
    public void write(Protocol protocol, MetadataEvent struct) throws IOException {
      protocol.writeStructBegin("MetadataEvent");
      // Type code 11 is Thrift's string type and 3 its byte type; the reader checks for the same
      // codes.
      protocol.writeFieldBegin("source_id", 1, (byte) 11);
      protocol.writeString(struct.sourceId);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("action_code", 2, (byte) 3);
      protocol.writeByte(struct.actionCode);
      protocol.writeFieldEnd();
      // The stop marker ends the struct for the reader's loop.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public MetadataEvent read(Protocol protocol) throws IOException {
      return read(protocol, new Builder());
    }

    /**
     * Fills the given builder, so values already in it survive unless the message overrides them;
     * e.g. a builder with sourceId set and a message carrying only field 2 still builds.
     */
    @Override
    public MetadataEvent read(Protocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        if (field.typeId == 0) {
          break;
        }
        switch (field.fieldId) {
          case 1:
            // A field 1 is taken only with type 11; any other type is skipped, and unless another
            // field 1 arrives, build() fails.
            if (field.typeId == 11) {
              String sourceId = protocol.readString();
              builder.setSourceId(sourceId);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 2:
            if (field.typeId == 3) {
              // The primitive byte is boxed when passed to setActionCode, so that setter never
              // sees null here.
              byte actionCode = protocol.readByte();
              builder.setActionCode(actionCode);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          // Ids this struct does not define are skipped by type, so such fields do not disturb
          // reading.
          default:
            ProtocolUtil.skip(protocol, field.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // Throws IllegalStateException, after the whole struct has been consumed, if a required
      // field never arrived.
      return builder.build();
    }
  }
}
