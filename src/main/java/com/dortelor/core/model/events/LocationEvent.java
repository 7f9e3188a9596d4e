/*
 * Defines an event struct holding one required location, with a builder that enforces it and an
 * adapter that maps it to and from a Thrift-style Protocol. The adapter writes the location as
 * field 1 of struct type and hands the nested encoding to Location2.ADAPTER. On reading, it fills
 * a builder field by field and calls build at the stop marker. Both setLocation and build reject a
 * null location, so any built event has a non-null location that equals, hashCode and toString
 * depend on.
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

public final class LocationEvent implements Struct {

   public static final Adapter<LocationEvent, LocationEvent.LocationEventBuilder> ADAPTER =
      new LocationEvent.LocationEventAdapter();
   @NonNull
   public final Location2 location;

   @Override
   public void write(Protocol protocol) throws IOException {
      ADAPTER.write(protocol, this);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null) {
         return false;
      } else {
         LocationEvent that;
         // Reference equality is tried first as a shortcut; otherwise the location's own equals
         // decides, and because build rejects a null location, calling equals on it does not
         // throw.
         return !(other instanceof LocationEvent)
            ? false
            : (
               this.location == (that = (LocationEvent)other).location
                  || this.location.equals(that.location)
            );
      }
   }

   @Override
   public int hashCode() {
      // The location hash is mixed with two fixed constants in 32-bit int arithmetic, so the
      // multiplication wraps on overflow; for example a location hash of 16777619 XORs to 0,
      // giving a hash of 0.
      return (this.location.hashCode() ^ 16777619) * -2128831035;
   }

   @Override
   public String toString() {
      return "LocationEvent{" + "location=" + this.location + "}";
   }

   private LocationEvent(LocationEvent.LocationEventBuilder builder) {
      this.location = builder.location;
   }

   private static final class LocationEventAdapter
      implements Adapter<LocationEvent, LocationEvent.LocationEventBuilder> {

      @Override
      public LocationEvent read(Protocol protocol) throws IOException {
         return this.read(protocol, new LocationEvent.LocationEventBuilder());
      }

      @Override
      public void write(Protocol protocol, LocationEvent struct)
         throws IOException {

         protocol.writeStructBegin("LocationEvent");
         // Field ID 1 and type byte 12, the Thrift struct type, must match what read checks for,
         // or the location would be skipped when read back.
         protocol.writeFieldBegin("location", 1, (byte)12);
         Location2.ADAPTER.write(protocol, struct.location);
         protocol.writeFieldEnd();
         protocol.writeFieldStop();
         protocol.writeStructEnd();
      }

      @Override
      public LocationEvent read(
         Protocol protocol, LocationEvent.LocationEventBuilder builder
      ) throws IOException {

         protocol.readStructBegin();

         while(true) {
            FieldMetadata schemeField = protocol.readFieldBegin();
            // Type ID 0 is the stop marker; if field 1 never arrived as a struct by then, build
            // throws IllegalStateException.
            if (schemeField.typeId == 0) {
               protocol.readStructEnd();
               return builder.build();
            }

            label38:
            switch(schemeField.fieldId) {
               case 1:
                  // Field 1 is read only when it is tagged as a struct; any other type has no
                  // match here and falls through to default, where it is skipped. If field 1
                  // appears twice, the later value replaces the earlier one.
                  switch(schemeField.typeId) {
                     case 12:
                        builder.setLocation(Location2.ADAPTER.read(protocol));
                        break label38;
                  }
               default:
                  // Unknown field IDs are consumed whole by their type so the next readFieldBegin
                  // starts at a field header.
                  ProtocolUtil.skip(protocol, schemeField.typeId);
            }

            protocol.readFieldEnd();
         }
      }
   }

   public static final class LocationEventBuilder
      implements StructBuilder<LocationEvent> {
      @Nullable
      private Location2 location;

      public LocationEventBuilder() {
      }

      @Override
      public void reset() {
         // After a reset, build fails until setLocation is called again.
         this.location = null;
      }

      public LocationEventBuilder(@NonNull LocationEvent source) {
         // The new builder shares the source's location reference, so the copy starts out valid
         // and can be built as it is.
         this.location = source.location;
      }

      public LocationEvent.LocationEventBuilder setLocation(
         @NonNull Location2 location
      ) {
         if (location == null) {
            throw new NullPointerException(
               "Required field 'location' cannot be null"
            );
         } else {
            this.location = location;
            return this;
         }
      }

      @Override
      public LocationEvent build() {
         if (this.location == null) {
            // An IllegalStateException here covers both a builder that was never given a location
            // and one that was reset.
            throw new IllegalStateException("Required field 'location' is missing");
         } else {
            return new LocationEvent(this);
         }
      }
   }
}
