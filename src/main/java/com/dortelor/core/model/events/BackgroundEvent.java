/*
 * Defines an event struct that carries no data and is serialized through the Thrift-style
 * Protocol. Writing goes from write to the static ADAPTER, which emits only a struct header, a
 * field stop and a struct end. Reading goes through the same adapter, which discards any incoming
 * fields and then asks a builder for a new instance. With no state to compare, every instance
 * equals every other and all share one constant hash code.
 */
package com.dortelor.core.model.events;

import androidx.annotation.NonNull;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;

public final class BackgroundEvent implements Struct {

   public static final Adapter<BackgroundEvent, BackgroundEvent.BackgroundEventBuilder> ADAPTER =
      new BackgroundEvent.BackgroundEventAdapter();

   @Override
   public void write(Protocol protocol) throws IOException {
      ADAPTER.write(protocol, this);
   }

   @Override
   public boolean equals(Object other) {
      // Equality depends only on the runtime type, so any two instances compare equal, which keeps
      // equals consistent with the constant hash code.
      return this == other
         ? true
         : (other == null ? false : other instanceof BackgroundEvent);
   }

   @Override
   public int hashCode() {
      return 16777619;
   }

   @Override
   public String toString() {
      return "BackgroundEvent{" + "}";
   }

   /**
    * The builder is the only route to an instance, and it holds nothing to copy.
    */
   private BackgroundEvent(BackgroundEvent.BackgroundEventBuilder builder) {
   }

   private static final class BackgroundEventAdapter
      implements Adapter<BackgroundEvent, BackgroundEvent.BackgroundEventBuilder> {

      @Override
      public BackgroundEvent read(Protocol protocol) throws IOException {
         // A fresh builder is made for each call, so nothing carries over from an earlier read.
         return this.read(protocol, new BackgroundEvent.BackgroundEventBuilder());
      }

      @Override
      public void write(Protocol protocol, BackgroundEvent struct)
         throws IOException {

         protocol.writeStructBegin("BackgroundEvent");

         protocol.writeFieldStop();

         protocol.writeStructEnd();
      }

      @Override
      public BackgroundEvent read(
         Protocol protocol, BackgroundEvent.BackgroundEventBuilder builder
      ) throws IOException {

         protocol.readStructBegin();

         // Fields are consumed and skipped until the stop marker; the struct has no fields
         while(true) {
            byte typeId = protocol.readFieldBegin().typeId;
            if (typeId == 0) {
               break;
            }
            // Skipping by type ID consumes the whole value, including nested structs or
            // containers, so the reader stays aligned on the next field header.
            ProtocolUtil.skip(protocol, typeId);
            protocol.readFieldEnd();
         }

         protocol.readStructEnd();
         // Reaching this point means the stop marker was seen, and build cannot fail because there
         // are no required fields.
         return builder.build();
      }
   }

   public static final class BackgroundEventBuilder
      implements StructBuilder<BackgroundEvent> {

      public BackgroundEventBuilder() {
      }

      @Override
      public void reset() {
      }

      public BackgroundEventBuilder(@NonNull BackgroundEvent source) {
      }

      @Override
      public BackgroundEvent build() {
         return new BackgroundEvent(this);
      }
   }
}
