/*
 * Holds one immutable event record and converts it to and from a Thrift-style Protocol. The record
 * has three required fields (two 64-bit times and a nested EventProperty) and three optional ids.
 * Values are gathered in EventBuilder, whose build() checks the required fields before the private
 * constructor copies them, so a built Event has no null required field. The shared EventAdapter
 * writes fields 1 to 6 in id order and leaves out null optional ones. It reads fields in any order
 * into a builder, skipping unknown ids or unexpected types, and then calls build().
 */
package com.dortelor.core.model.events;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;

import java.io.IOException;

public final class Event implements Struct {

  /**
   * One adapter instance with no fields is shared by write() and by any caller that reads Events.
   */
  public static final Adapter<Event, EventBuilder> ADAPTER = new EventAdapter();

  /**
   * Required fields are non-null in every built Event, because build() rejects a missing value.
   */
  @NonNull
  public final Long ingestionTime;

  @NonNull
  public final Long eventTime;

  @NonNull
  public final EventProperty eventProperty;

  /**
   * Optional ids stay null when absent, and the adapter then writes no field for them.
   */
  @Nullable
  public final Integer correlationId;

  @Nullable
  public final Long eventId;

  @Nullable
  public final Long triggeringEventId;

  /**
   * Reached only through build(), which has already rejected null required fields. The builder's
   * values are read once into final fields, so reusing or resetting the builder afterwards leaves
   * this Event unchanged.
   */
  private Event(EventBuilder builder) {
    this.ingestionTime = builder.ingestionTime;
    this.eventTime = builder.eventTime;
    this.eventProperty = builder.eventProperty;
    this.correlationId = builder.correlationId;
    this.eventId = builder.eventId;
    this.triggeringEventId = builder.triggeringEventId;
  }

  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(Object o) {
    // Event is final, so the instanceof check keeps equals symmetric.
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof Event)) return false;
    Event other = (Event) o;
    // Required fields are compared with equals() directly, which cannot meet a null only because
    // build() forbids them. For optional fields, == covers both-null, and the null guard makes
    // null and 42 unequal from either side, e.g. this.eventId null and other.eventId 42 gives
    // false.
    return (
        (this.ingestionTime == other.ingestionTime || this.ingestionTime.equals(other.ingestionTime))
        && (this.eventTime == other.eventTime || this.eventTime.equals(other.eventTime))
        && (this.eventProperty == other.eventProperty || this.eventProperty.equals(other.eventProperty))
        && (this.correlationId == other.correlationId || (this.correlationId != null && this.correlationId.equals(other.correlationId)))
        && (this.eventId == other.eventId || (this.eventId != null && this.eventId.equals(other.eventId)))
        && (this.triggeringEventId == other.triggeringEventId || (this.triggeringEventId != null && this.triggeringEventId.equals(other.triggeringEventId))
      )
    );
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order with an FNV-style xor-then-multiply that wraps on int
    // overflow. Absent optional fields are hashed as 0, so Events that are equal field by field
    // get equal hashes.
    int hash = 16777619;
    hash = (hash ^ ingestionTime.hashCode()) * -2128831035;
    hash = (hash ^ eventTime.hashCode()) * -2128831035;
    hash = (hash ^ eventProperty.hashCode()) * -2128831035;
    hash = (hash ^ (correlationId == null ? 0 : correlationId.hashCode())) * -2128831035;
    hash = (hash ^ (eventId == null ? 0 : eventId.hashCode())) * -2128831035;
    hash = (hash ^ (triggeringEventId == null ? 0 : triggeringEventId.hashCode())) * -2128831035;
    return hash;
  }


  @Override
  public String toString() {
    // Prints the wire field names rather than the Java names, and null optional fields appear as
    // "null".
    return (
        "Event{"
            + "ingestion_time="
            + ingestionTime
            + ", "
            + "event_time="
            + eventTime
            + ", "
            + "event_property="
            + eventProperty
            + ", "
            + "correlation_id="
            + correlationId
            + ", "
            + "event_id="
            + eventId
            + ", "
            + "triggering_event_id="
            + triggeringEventId
            + "}"
    );
  }

  /**
   * Required fields start null, so a fresh builder fails build() until all three required setters
   * have run.
   */
  public static final class EventBuilder implements StructBuilder<Event> {

    @Nullable
    private Long ingestionTime;

    @Nullable
    private Long eventTime;

    @Nullable
    private EventProperty eventProperty;

    @Nullable
    private Integer correlationId;

    @Nullable
    private Long eventId;

    @Nullable
    private Long triggeringEventId;

    /**
     * no-arg constructor
     */
    public EventBuilder() {
      // Do nothing
    }

    /**
     * Clears every field so one builder can be reused for another Event, which read(protocol,
     * builder) allows.
     */
    @Override
    public void reset() {
      this.ingestionTime = null;
      this.eventTime = null;
      this.eventProperty = null;
      this.correlationId = null;
      this.eventId = null;
      this.triggeringEventId = null;
    }

    /**
     * Copy constructor.
     */
    public EventBuilder(@NonNull Event struct) {
      // Starts from an existing Event, so a copy can be changed field by field and rebuilt.
      this.ingestionTime = struct.ingestionTime;
      this.eventTime = struct.eventTime;
      this.eventProperty = struct.eventProperty;
      this.correlationId = struct.correlationId;
      this.eventId = struct.eventId;
      this.triggeringEventId = struct.triggeringEventId;
    }


    /**
     * Required setters reject null at once with NullPointerException. build() reports a required
     * field that was never set with IllegalStateException instead.
     */
    public EventBuilder ingestionTime(@NonNull Long ingestionTime) {
      if (ingestionTime == null) {
        throw new NullPointerException("Required field 'ingestion_time' cannot be null");
      }
      this.ingestionTime = ingestionTime;
      return this;
    }

    public EventBuilder eventTime(@NonNull Long eventTime) {
      if (eventTime == null) {
        throw new NullPointerException("Required field 'event_time' cannot be null");
      }
      this.eventTime = eventTime;
      return this;
    }

    public EventBuilder eventProperty(@NonNull EventProperty eventProperty) {
      if (eventProperty == null) {
        throw new NullPointerException("Required field 'event_property' cannot be null");
      }
      this.eventProperty = eventProperty;
      return this;
    }

    /**
     * Optional setters accept null, which clears any value set earlier.
     */
    public EventBuilder correlationId(@Nullable Integer correlationId) {

      this.correlationId = correlationId;
      return this;
    }

    public EventBuilder eventId(@Nullable Long eventId) {

      this.eventId = eventId;
      return this;
    }

    public EventBuilder triggeringEventId(@Nullable Long triggeringEventId) {

      this.triggeringEventId = triggeringEventId;
      return this;
    }

    @Override
    public Event build() {
      // Checks run in field order, so when several are missing the message names the first, e.g.
      // ingestion_time before event_time.
      if (ingestionTime == null) {
        throw new IllegalStateException("Required field 'ingestion_time' is missing");
      }
      if (eventTime == null) {
        throw new IllegalStateException("Required field 'event_time' is missing");
      }
      if (eventProperty == null) {
        throw new IllegalStateException("Required field 'event_property' is missing");
      }
      return new Event(this);
    }
  }

  private static final class EventAdapter implements Adapter<Event, EventBuilder> {

    @Override
    public void write(Protocol protocol,
        Event struct) throws IOException {
      // Field ids and type codes must match what read() expects: 10 is Thrift's i64, 12 a nested
      // struct and 8 an i32.
      protocol.writeStructBegin("Event");

      protocol.writeFieldBegin("ingestion_time", 1, (byte) 10);
      // Writes the open field's value and opens the named next field
      protocol.writeI64(struct.ingestionTime);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("event_time", 2, (byte) 10);
      protocol.writeI64(struct.eventTime);
      protocol.writeFieldEnd();
      // The nested struct is written by its own adapter between this field's begin and end.
      protocol.writeFieldBegin("event_property", 3, (byte) 12);
      EventProperty.ADAPTER.write(protocol, struct.eventProperty);

      protocol.writeFieldEnd();

      // Null optional fields are left out entirely, so a reader sees no field with that id.
      if (struct.correlationId != null) {
        protocol.writeFieldBegin("correlation_id", 4, (byte) 8);
        protocol.writeI32(struct.correlationId);
        protocol.writeFieldEnd();
      }

      if (struct.eventId != null) {
        protocol.writeFieldBegin("event_id", 5, (byte) 10);
        EntryFilter.writeLongValue(struct.eventId, protocol);
      }

      if (struct.triggeringEventId != null) {
        protocol.writeFieldBegin("triggering_event_id", 6, (byte) 10);
        EntryFilter.writeLongValue(struct.triggeringEventId, protocol);
      }

      // The stop marker ends the field list, and read() loops until it sees type 0.
      protocol.writeFieldStop();

      protocol.writeStructEnd();
    }

    @Override
    public Event read(Protocol protocol) throws IOException {
      // A fresh builder means every optional field absent from the input stays null.
      return read(protocol, new EventBuilder());
    }

    @Override
    public Event read(Protocol protocol,
        EventBuilder builder) throws IOException {
      protocol.readStructBegin();

      // Fields may arrive in any order, and a repeated id calls the setter again, so the last
      // value wins.
      while (true) {
        com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata field = protocol.readFieldBegin();
        if (field.typeId == 0) {
          break;
        }

        switch (field.fieldId) {
          case 1:
            // A known id with the wrong type is skipped rather than read, leaving the field unset.
            // If that field is required, build() then throws.
            if (field.typeId == 10) {
              builder.ingestionTime(protocol.readI64());
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 2:
            if (field.typeId == 10) {
              builder.eventTime(protocol.readI64());
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 3:
            if (field.typeId == 12) {
              builder.eventProperty(EventProperty.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 4:
            if (field.typeId == 8) {
              builder.correlationId(protocol.readI32());
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 5:
            if (field.typeId == 10) {
              builder.eventId(protocol.readI64());
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 6:
            if (field.typeId == 10) {
              builder.triggeringEventId(protocol.readI64());
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          // Unknown ids are skipped by their type so the stream stays aligned for the next field.
          default:
            ProtocolUtil.skip(protocol, field.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // Throws IllegalStateException if any of fields 1 to 3 never arrived with its expected type.
      return builder.build();
    }
  }
}
