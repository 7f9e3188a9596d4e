/*
 * Models a screen event as an immutable Thrift struct with a required byte type and an optional
 * keyguard-locked flag. Instances come only from Builder.build(), which rejects a missing type.
 * ADAPTER converts between instances and a Protocol: write() always emits field 1 and emits field
 * 2 only when it is set, while read() fills a Builder field by field and builds it at the stop
 * marker. The struct's own write() delegates to ADAPTER.
 */
package com.dortelor.core.model.events;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;

import java.io.IOException;


public final class ScreenEvent implements Struct {
  public static final Adapter<ScreenEvent, Builder> ADAPTER = new ScreenEventAdapter();

  public final @NonNull Byte type;

  public final @Nullable Boolean keyguardLocked;

  @Override
  public void write(Protocol _protocol) throws IOException {
    ADAPTER.write(_protocol, this);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    if (!(obj instanceof ScreenEvent)) return false;
    ScreenEvent that = (ScreenEvent) obj;
    // type is non-null in any built instance, so calling equals on it cannot throw. keyguardLocked
    // matches when both values are null or when they are equal.
    return (this.type == that.type || this.type.equals(that.type))
         && (this.keyguardLocked == that.keyguardLocked || (this.keyguardLocked != null && this.keyguardLocked.equals(that.keyguardLocked)));
  }

  @Override
  public int hashCode() {
    // Mixes each field's hash by XOR and then multiply, letting int overflow wrap; a null
    // keyguardLocked contributes 0.
    int hashCode = 16777619;
    hashCode ^= type.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (keyguardLocked == null ? 0 : keyguardLocked.hashCode());
    hashCode *= 0x811c9dc5;
    return hashCode;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("ScreenEvent{");
    // Labels use the wire field names, so the optional flag prints as is_keyguard_locked and an
    // unset value prints as "null".
    builder.append("type=");
    builder.append(type);
    builder.append(", is_keyguard_locked=");
    builder.append(keyguardLocked);
    builder.append("}");
    return builder.toString();
  }

  private ScreenEvent(Builder builder) {
    this.type = builder.type;
    this.keyguardLocked = builder.keyguardLocked;
  }

  public static final class Builder implements StructBuilder<com.dortelor.core.model.events.ScreenEvent> {
    private @Nullable Byte type;

    private @Nullable Boolean keyguardLocked;

    public Builder() {
    }

    @Override
    public void reset() {
      this.type = null;
      this.keyguardLocked = null;
    }

    /**
     * Copies both fields, so a changed copy of an existing event can be built.
     */
    public Builder(@NonNull ScreenEvent source) {
      this.type = source.type;
      this.keyguardLocked = source.keyguardLocked;
    }

    public Builder setType(@NonNull Byte type) {
      // The annotation is not enforced at runtime, so this check rejects null here rather than
      // letting it surface later at build().
      if (type == null) {
        throw new NullPointerException("Required field 'type' cannot be null");
      }
      this.type = type;
      return this;
    }

    public Builder setKeyguardLocked(@Nullable Boolean keyguardLocked) {
      this.keyguardLocked = keyguardLocked;
      return this;
    }

    @Override
    public com.dortelor.core.model.events.ScreenEvent build() {
      // Only type is required; keyguardLocked may stay null.
      if (type == null) {
        throw new IllegalStateException("Required field 'type' is missing");
      }
      return new com.dortelor.core.model.events.ScreenEvent(this);
    }
  }

  private static final class ScreenEventAdapter implements Adapter<com.dortelor.core.model.events.ScreenEvent, Builder> {
    @Override
    public ScreenEvent read(Protocol _protocol) throws IOException {
      // Starts from an empty builder, so fields missing from the stream stay null.
      return read(_protocol, new Builder());
    }

    // Thrift type ids: 3 = byte, 2 = bool.
    @Override
    public void write(Protocol _protocol, ScreenEvent struct) throws IOException {
      _protocol.writeStructBegin("ScreenEvent");
      _protocol.writeFieldBegin("type", 1, (byte) 3);
      EntryFilter.writeByteValue(struct.type, _protocol);
      // Leaving out field 2 when it is null lets read() restore null, so a written event reads
      // back equal.
      if (struct.keyguardLocked != null) {
        _protocol.writeFieldBegin("is_keyguard_locked", 2, (byte) 2);
        EntryFilter.writeBoolValue(struct.keyguardLocked, _protocol);
      }
      _protocol.writeFieldStop();
      _protocol.writeStructEnd();
    }

    /**
     * Fields are applied in stream order, and an id that appears twice keeps the last value. The
     * passed builder is not reset, so fields absent from the stream keep whatever it already held.
     */
    @Override
    public com.dortelor.core.model.events.ScreenEvent read(Protocol protocol, Builder builder) throws
        IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata fieldMetadata = protocol.readFieldBegin();
        // Type id 0 marks the end of the struct.
        if (fieldMetadata.typeId == 0) {
          break;
        }
        switch (fieldMetadata.fieldId) {
          case 1:
            // A known id with an unexpected type is skipped instead of read, so the stream stays
            // aligned on the next field header.
            if (fieldMetadata.typeId == 3) {
                  builder.setType(protocol.readByte());
            } else {
              ProtocolUtil.skip(protocol, fieldMetadata.typeId);
            }
            break;
          case 2:
            if (fieldMetadata.typeId == 2) {
                  builder.setKeyguardLocked(protocol.readBool());
            } else {
              ProtocolUtil.skip(protocol, fieldMetadata.typeId);
            }
            break;
          default:
            // Unknown field ids are skipped whole, so their data does not break parsing of later
            // fields.
            ProtocolUtil.skip(protocol, fieldMetadata.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // build() throws IllegalStateException when field 1 never arrived.
      return builder.build();
    }
  }
}
