/*
 * Immutable Thrift struct for one sensor message, with five required strings, a required i32, a
 * required nested SensorData, two required i64 values, and two optional strings, cid and ddid. The
 * adapter reads fields into a Builder and calls build(), which checks the nine required fields.
 * Writing emits the required fields every time and the two optional ones only when they are set.
 * The nested data is read and written by SensorData's own adapter, so that struct appears inline
 * on the wire as field 9.
 */
package com.dortelor.core.model.thrift;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public final class SensorMessage implements com.dortelor.com.microsoft.thrifty.Struct {
  /**
   * The adapter holds no state, so one shared instance serves every read and write.
   */
  public static final com.dortelor.com.microsoft.thrifty.Adapter<SensorMessage, Builder> ADAPTER = new SensorMessageAdapter();

  public final @NonNull String type;

  public final @NonNull String mid;

  public final @NonNull String uid;

  /**
   * This field is optional. It may be null on a built message, and when it is, it is left off the
   * wire entirely.
   */
  public final @Nullable String cid;

  public final @Nullable String ddid;

  public final @NonNull String sdid;

  public final @NonNull String sdtid;

  public final @NonNull Integer mv;

  public final @NonNull SensorData data;

  public final @NonNull Long ts;

  public final @NonNull Long cts;

  /**
   * Only copies references, because all checking has already happened in Builder.build().
   */
  private SensorMessage(Builder builder) {
    this.type = builder.type;
    this.mid = builder.mid;
    this.uid = builder.uid;
    this.cid = builder.cid;
    this.ddid = builder.ddid;
    this.sdid = builder.sdid;
    this.sdtid = builder.sdtid;
    this.mv = builder.mv;
    this.data = builder.data;
    this.ts = builder.ts;
    this.cts = builder.cts;
  }

  @Override
  public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (o == null) return false;
    if (!(o instanceof SensorMessage)) return false;
    SensorMessage that = (SensorMessage) o;
    // The comparison tolerates null, so two messages that both lack cid or ddid compare equal on
    // those fields. Equality of data depends on SensorData.equals.
    return (this.type == that.type || (this.type != null && this.type.equals(that.type)))
         && (this.mid == that.mid || (this.mid != null && this.mid.equals(that.mid)))
         && (this.uid == that.uid || (this.uid != null && this.uid.equals(that.uid)))
         && (this.cid == that.cid || (this.cid != null && this.cid.equals(that.cid)))
         && (this.ddid == that.ddid || (this.ddid != null && this.ddid.equals(that.ddid)))
         && (this.sdid == that.sdid || (this.sdid != null && this.sdid.equals(that.sdid)))
         && (this.sdtid == that.sdtid || (this.sdtid != null && this.sdtid.equals(that.sdtid)))
         && (this.mv == that.mv || (this.mv != null && this.mv.equals(that.mv)))
         && (this.data == that.data || (this.data != null && this.data.equals(that.data)))
         && (this.ts == that.ts || (this.ts != null && this.ts.equals(that.ts)))
         && (this.cts == that.cts || (this.cts != null && this.cts.equals(that.cts)));
  }

  @Override
  public int hashCode() {
    // Uses the same XOR-then-multiply chain over all eleven fields in declaration order, with int
    // overflow wrapping. A null cid or ddid contributes 0 but still goes through its multiply,
    // which shifts how the later fields contribute.
    int builder = 16777619;
    builder ^= (this.type == null) ? 0 : this.type.hashCode();
    builder *= 0x811c9dc5;
    builder ^= (this.mid == null) ? 0 : this.mid.hashCode();
    builder *= 0x811c9dc5;
    builder ^= (this.uid == null) ? 0 : this.uid.hashCode();
    builder *= 0x811c9dc5;
    builder ^= (this.cid == null) ? 0 : this.cid.hashCode();
    builder *= 0x811c9dc5;
    builder ^= (this.ddid == null) ? 0 : this.ddid.hashCode();
    builder *= 0x811c9dc5;
    builder ^= (this.sdid == null) ? 0 : this.sdid.hashCode();
    builder *= 0x811c9dc5;
    builder ^= (this.sdtid == null) ? 0 : this.sdtid.hashCode();
    builder *= 0x811c9dc5;
    builder ^= (this.mv == null) ? 0 : this.mv.hashCode();
    builder *= 0x811c9dc5;
    builder ^= (this.data == null) ? 0 : this.data.hashCode();
    builder *= 0x811c9dc5;
    builder ^= (this.ts == null) ? 0 : this.ts.hashCode();
    builder *= 0x811c9dc5;
    builder ^= (this.cts == null) ? 0 : this.cts.hashCode();
    builder *= 0x811c9dc5;
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("SensorMessage{");
    // Prints every field, showing absent optional ones as "null". The data field uses
    // SensorData.toString.
    builder.append("type=").append(type);
    builder.append(", mid=").append(mid);
    builder.append(", uid=").append(uid);
    builder.append(", cid=").append(cid);
    builder.append(", ddid=").append(ddid);
    builder.append(", sdid=").append(sdid);
    builder.append(", sdtid=").append(sdtid);
    builder.append(", mv=").append(mv);
    builder.append(", data=").append(data);
    builder.append(", ts=").append(ts);
    builder.append(", cts=").append(cts);
    builder.append("}");
    return builder.toString();
  }

  // Thrift type ids used below: 0 = stop, 8 = i32, 10 = i64, 11 = string, 12 = struct
  private static final class SensorMessageAdapter implements com.dortelor.com.microsoft.thrifty.Adapter<SensorMessage, Builder> {
    @Override
    public SensorMessage read(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
        // A new builder is created for each call, so nothing carries over between messages.
        return read(protocol, new Builder());
    }

    @Override
    public SensorMessage read(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata schemeField = protocol.readFieldBegin();
        // The stop marker ends this struct. Missing required fields are only detected after this,
        // in build().
        if (schemeField.typeId == 0) {
          break;
        }
        switch (schemeField.fieldId) {
          case 1:
            if (schemeField.typeId == 11) {
              String type;
              type = protocol.readString();
              builder.type(type);
            } else {
                ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;
          case 2:
            if (schemeField.typeId == 11) {
              String mid;
              mid = protocol.readString();
              builder.mid(mid);
            } else {
                ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;
          case 3:
            // A type mismatch is skipped rather than treated as an error. For example, uid sent as
            // an i32 is skipped, uid stays null, and build() then throws "Required field 'uid' is
            // missing".
            if (schemeField.typeId == 11) {
              String uid;
              uid = protocol.readString();
              builder.uid(uid);
            } else {
                ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;
          case 4:
            // If cid never arrives, it simply stays null, and build() accepts that because the
            // field is optional.
            if (schemeField.typeId == 11) {
              String cid;
              cid = protocol.readString();
              builder.cid(cid);
            } else {
                ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;
          case 5:
            if (schemeField.typeId == 11) {
              String ddid;
              ddid = protocol.readString();
              builder.ddid(ddid);
            } else {
                ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;
          case 6:
            if (schemeField.typeId == 11) {
              String sdid;
              sdid = protocol.readString();
              builder.sdid(sdid);
            } else {
                ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;
          case 7:
            if (schemeField.typeId == 11) {
              String sdtid;
              sdtid = protocol.readString();
              builder.sdtid(sdtid);
            } else {
                ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;
          case 8:
            // Here the field id and the type id are both 8. The check compares the type id, which
            // must be i32.
            if (schemeField.typeId == 8) {
              Integer mv;
              mv = protocol.readI32();
              builder.mv(mv);
            } else {
                ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;
          case 9:
            if (schemeField.typeId == 12) {
              SensorData data;
              // Reads the whole nested struct, including its own stop marker, before control
              // returns to this loop. Any exception it raises propagates out of this read.
              data = SensorData.ADAPTER.read(protocol);
              builder.data(data);
            } else {
                ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;
          case 10:
            // ts and cts share type id 10 (i64) and are told apart only by their field ids, 10 and
            // 11.
            if (schemeField.typeId == 10) {
              Long ts;
              ts = protocol.readI64();
              builder.ts(ts);
            } else {
                ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;
          case 11:
            if (schemeField.typeId == 10) {
              Long cts;
              cts = protocol.readI64();
              builder.cts(cts);
            } else {
                ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;
          default:
              // Unknown ids are skipped, so a message with extra fields still reads.
              ProtocolUtil.skip(protocol, schemeField.typeId);
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // Any required field that was missing or skipped makes this call throw
      // IllegalStateException.
      return builder.build();
    }

    @Override
    public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, SensorMessage struct) throws IOException {
      protocol.writeStructBegin("SensorMessage");
      protocol.writeFieldBegin("type", 1, (byte) 11);
      protocol.writeString(struct.type);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("mid", 2, (byte) 11);
      protocol.writeString(struct.mid);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("uid", 3, (byte) 11);
      protocol.writeString(struct.uid);
      protocol.writeFieldEnd();
      // Null optional fields are omitted rather than written as empty strings. A reader then sees
      // them as absent and leaves them null.
      if (struct.cid != null) {
        protocol.writeFieldBegin("cid", 4, (byte) 11);
        protocol.writeString(struct.cid);
        protocol.writeFieldEnd();
      }
      if (struct.ddid != null) {
        protocol.writeFieldBegin("ddid", 5, (byte) 11);
        protocol.writeString(struct.ddid);
        protocol.writeFieldEnd();
      }
      protocol.writeFieldBegin("sdid", 6, (byte) 11);
      protocol.writeString(struct.sdid);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("sdtid", 7, (byte) 11);
      protocol.writeString(struct.sdtid);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("mv", 8, (byte) 8);
      protocol.writeI32(struct.mv);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("data", 9, (byte) 12);
      // The nested struct is written inline by its own adapter, between this field's begin and end
      // markers.
      SensorData.ADAPTER.write(protocol, struct.data);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("ts", 10, (byte) 10);
      protocol.writeI64(struct.ts);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("cts", 11, (byte) 10);
      protocol.writeI64(struct.cts);
      protocol.writeFieldEnd();
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }

  /**
   * The setters for required fields throw NullPointerException on null. The cid and ddid setters
   * accept null, and build() checks only what must be present.
   */
  public static final class Builder implements com.dortelor.com.microsoft.thrifty.StructBuilder<SensorMessage> {
    private @Nullable String type;

    private @Nullable String mid;

    private @Nullable String uid;

    private @Nullable String cid;

    private @Nullable String ddid;

    private @Nullable String sdid;

    private @Nullable String sdtid;

    private @Nullable Integer mv;

    private @Nullable SensorData data;

    private @Nullable Long ts;

    private @Nullable Long cts;

    public Builder() {
    }

    /**
     * Copies all eleven references, so building straight away gives a message equal to the source.
     */
    public Builder(@NonNull SensorMessage struct) {
      this.type = struct.type;
      this.mid = struct.mid;
      this.uid = struct.uid;
      this.cid = struct.cid;
      this.ddid = struct.ddid;
      this.sdid = struct.sdid;
      this.sdtid = struct.sdtid;
      this.mv = struct.mv;
      this.data = struct.data;
      this.ts = struct.ts;
      this.cts = struct.cts;
    }

    public Builder type(@NonNull String type) {
      if (type == null) {
        throw new NullPointerException("Required field 'type' cannot be null");
      }
      this.type = type;
      return this;
    }

    public Builder mid(@NonNull String mid) {
      if (mid == null) {
        throw new NullPointerException("Required field 'mid' cannot be null");
      }
      this.mid = mid;
      return this;
    }

    public Builder uid(@NonNull String uid) {
      if (uid == null) {
        throw new NullPointerException("Required field 'uid' cannot be null");
      }
      this.uid = uid;
      return this;
    }

    /**
     * Accepts null, so calling cid(null) after cid("x") makes the field absent again.
     */
    public Builder cid(@Nullable String cid) {
      this.cid = cid;
      return this;
    }

    public Builder ddid(@Nullable String ddid) {
      this.ddid = ddid;
      return this;
    }

    public Builder sdid(@NonNull String sdid) {
      if (sdid == null) {
        throw new NullPointerException("Required field 'sdid' cannot be null");
      }
      this.sdid = sdid;
      return this;
    }

    public Builder sdtid(@NonNull String sdtid) {
      if (sdtid == null) {
        throw new NullPointerException("Required field 'sdtid' cannot be null");
      }
      this.sdtid = sdtid;
      return this;
    }

    public Builder mv(@NonNull Integer mv) {
      if (mv == null) {
        throw new NullPointerException("Required field 'mv' cannot be null");
      }
      this.mv = mv;
      return this;
    }

    public Builder data(@NonNull SensorData data) {
      if (data == null) {
        throw new NullPointerException("Required field 'data' cannot be null");
      }
      this.data = data;
      return this;
    }

    public Builder ts(@NonNull Long ts) {
      if (ts == null) {
        throw new NullPointerException("Required field 'ts' cannot be null");
      }
      this.ts = ts;
      return this;
    }

    public Builder cts(@NonNull Long cts) {
      if (cts == null) {
        throw new NullPointerException("Required field 'cts' cannot be null");
      }
      this.cts = cts;
      return this;
    }

    @Override
    public SensorMessage build() {
      if (type == null) {
        throw new IllegalStateException("Required field 'type' is missing");
      }
      if (mid == null) {
        throw new IllegalStateException("Required field 'mid' is missing");
      }
      if (uid == null) {
        throw new IllegalStateException("Required field 'uid' is missing");
      }
      if (sdid == null) {
        throw new IllegalStateException("Required field 'sdid' is missing");
      }
      if (sdtid == null) {
        throw new IllegalStateException("Required field 'sdtid' is missing");
      }
      if (mv == null) {
        throw new IllegalStateException("Required field 'mv' is missing");
      }
      if (data == null) {
        throw new IllegalStateException("Required field 'data' is missing");
      }
      if (ts == null) {
        throw new IllegalStateException("Required field 'ts' is missing");
      }
      if (cts == null) {
        throw new IllegalStateException("Required field 'cts' is missing");
      }
      return new SensorMessage(this);
    }

    @Override
    public void reset() {
      this.type = null;
      this.mid = null;
      this.uid = null;
      this.cid = null;
      this.ddid = null;
      this.sdid = null;
      this.sdtid = null;
      this.mv = null;
      this.data = null;
      this.ts = null;
      this.cts = null;
    }
  }
}
