/*
 * Thrift struct with two required fields: a ThriftBool flag and an integer count. Builder setters
 * reject null, and build throws IllegalStateException unless both are set, so a built instance
 * never has a null field; equals and hashCode depend on that and skip null checks. The adapter
 * writes both as i32 fields 1 and 2, the flag by its value, and read maps the flag back through
 * ThriftBool.findByValue before passing both to the builder.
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
 * The result of one phone usage evaluation: whether the phone was used, and the usage count that the
 * timeline's phone usage entry keeps.
 */
public final class PhoneUsageEvaluationEvent implements Struct {
  public static final Adapter<PhoneUsageEvaluationEvent, Builder> ADAPTER = new PhoneUsageEvaluationEventAdapter();

  @NonNull
  public final ThriftBool phoneUsed;

  @NonNull
  public final Integer usageCount;

  private PhoneUsageEvaluationEvent(Builder builder) {
    this.phoneUsed = builder.phoneUsed;
    this.usageCount = builder.usageCount;
  }

  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof PhoneUsageEvaluationEvent)) return false;
    PhoneUsageEvaluationEvent that = (PhoneUsageEvaluationEvent) o;
    // No null check is needed since build guarantees both fields; == is only a shortcut, and for
    // the boxed Integer, separate boxes of the same number are equal only through equals.
    return (this.phoneUsed == that.phoneUsed || this.phoneUsed.equals(that.phoneUsed))
        && (this.usageCount == that.usageCount || this.usageCount.equals(that.usageCount));
  }

  @Override
  public int hashCode() {
    int code = 16777619;
    // The seed is XORed with each field's hash and multiplied after each, phoneUsed first and then
    // usageCount, so the order of these steps changes the result.
    code ^= phoneUsed.hashCode();
    code *= 0x811c9dc5;
    code ^= usageCount.hashCode();
    code *= 0x811c9dc5;
    return code;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("PhoneUsageEvaluationEvent{");
    builder.append("phone_used=").append(phoneUsed);
    builder.append(", usage_count=").append(usageCount);
    builder.append("}");
    return builder.toString();
  }

  public static final class Builder implements StructBuilder<PhoneUsageEvaluationEvent> {
    @Nullable
    private ThriftBool phoneUsed;

    @Nullable
    private Integer usageCount;

    public Builder() {
    }

    public Builder(@NonNull PhoneUsageEvaluationEvent source) {
      this.phoneUsed = source.phoneUsed;
      this.usageCount = source.usageCount;
    }

    public Builder setPhoneUsed(@NonNull ThriftBool phoneUsed) {
      // The check is explicit because the annotation is not enforced at run time; failing here
      // names the field at the point of the bad call.
      if (phoneUsed == null) {
        throw new NullPointerException("Required field 'phoneUsed' cannot be null");
      }
      this.phoneUsed = phoneUsed;
      return this;
    }

    public Builder setUsageCount(@NonNull Integer usageCount) {
      if (usageCount == null) {
        throw new NullPointerException("Required field 'usageCount' cannot be null");
      }
      this.usageCount = usageCount;
      return this;
    }

    @Override
    public void reset() {
      this.phoneUsed = null;
      // After reset, build throws until both setters are called again.
      this.usageCount = null;
    }

    @Override
    public PhoneUsageEvaluationEvent build() {
      // Needed besides the setter checks because a fresh or reset builder starts with both fields
      // null; a read whose input lacks either field ends in this exception.
      if (phoneUsed == null) {
        throw new IllegalStateException("Required field 'phoneUsed' is missing");
      }
      if (usageCount == null) {
        throw new IllegalStateException("Required field 'usageCount' is missing");
      }
      return new PhoneUsageEvaluationEvent(this);
    }
  }

  private static final class PhoneUsageEvaluationEventAdapter implements Adapter<PhoneUsageEvaluationEvent, Builder> {
    @Override
    public void write(Protocol protocol, PhoneUsageEvaluationEvent struct) throws IOException {
      protocol.writeStructBegin("PhoneUsageEvaluationEvent");
      protocol.writeFieldBegin("phone_used", 1, (byte) 8);
      // The flag goes out as its i32 value with type id 8, and read turns that number back into a
      // ThriftBool.
      protocol.writeI32(struct.phoneUsed.value);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("usage_count", 2, (byte) 8);
      protocol.writeI32(struct.usageCount);
      protocol.writeFieldEnd();
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public PhoneUsageEvaluationEvent read(Protocol protocol) throws IOException {
      return read(protocol, new Builder());
    }

    @Override
    public PhoneUsageEvaluationEvent read(Protocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        if (field.typeId == 0) {
          break;
        }
        switch (field.fieldId) {
          case 1:
            if (field.typeId == 8) {
              // Whatever findByValue returns goes through setPhoneUsed, so a null result would
              // throw NullPointerException there and the read would stop partway through the
              // struct.
              ThriftBool phoneUsed = ThriftBool.findByValue(protocol.readI32());
              builder.setPhoneUsed(phoneUsed);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 2:
            if (field.typeId == 8) {
              // Read as a primitive int and boxed for the setter, so this path never passes null;
              // a repeated field 2 overwrites the earlier value.
              int usageCount = protocol.readI32();
              builder.setUsageCount(usageCount);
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
      // Throws IllegalStateException if the input had no usable field 1 or 2; the struct end has
      // already been read by then.
      return builder.build();
    }
  }
}
