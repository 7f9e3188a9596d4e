/*
 * Defines a struct with no fields for the Thrift-style Protocol. The write method hands off to
 * ADAPTER, which emits an empty struct. The read method discards whatever fields arrive before
 * building a new instance. All instances are interchangeable: each equals every other and they
 * share one constant hash code. The builder holds no state and exists to fit the StructBuilder
 * contract the adapter reads through.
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

public final class TransportStateRunning implements Struct {

   public static final Adapter<TransportStateRunning, TransportStateRunning.TransportStateRunningBuilder> ADAPTER =
      new TransportStateRunning.TransportStateRunningAdapter();

   @Override
   public void write(Protocol protocol) throws IOException {
      ADAPTER.write(protocol, this);
   }

   @Override
   public boolean equals(Object other) {
      // Only the runtime type is compared, so two instances are always equal, which matches the
      // constant hash code below.
      return this == other
         ? true
         : (other == null ? false : other instanceof TransportStateRunning);
   }

   @Override
   public int hashCode() {
      return 16777619;
   }

   @Override
   public String toString() {
      return "TransportStateRunning{" + "}";
   }

   /**
    * Construction goes only through the builder, which contributes no values.
    */
   private TransportStateRunning(
      TransportStateRunning.TransportStateRunningBuilder builder
   ) {
   }

   private static final class TransportStateRunningAdapter
      implements Adapter<TransportStateRunning, TransportStateRunning.TransportStateRunningBuilder> {

      @Override
      public TransportStateRunning read(Protocol protocol) throws IOException {
         // Each read starts from a new builder, so no state can leak between reads.
         return this.read(protocol, new TransportStateRunning.TransportStateRunningBuilder());
      }

      @Override
      public void write(Protocol protocol, TransportStateRunning struct)
         throws IOException {

         protocol.writeStructBegin("TransportStateRunning");

         protocol.writeFieldStop();

         protocol.writeStructEnd();
      }

      @Override
      public TransportStateRunning read(
         Protocol protocol, TransportStateRunning.TransportStateRunningBuilder builder
      ) throws IOException {

         protocol.readStructBegin();

         // Fields are skipped until the stop marker; the struct has no fields
         FieldMetadata field;
         // The loop reads each field header and stops at type ID 0; any other field is skipped
         // whole by its type, so unexpected data is consumed before readStructEnd is reached.
         while((field = protocol.readFieldBegin()).typeId != 0) {
            ProtocolUtil.skip(protocol, field.typeId);
            protocol.readFieldEnd();
         }

         protocol.readStructEnd();
         // There are no required fields, so build always succeeds once the stop marker is reached.
         return builder.build();
      }
   }

   public static final class TransportStateRunningBuilder
      implements StructBuilder<TransportStateRunning> {

      public TransportStateRunningBuilder() {
      }

      @Override
      public void reset() {
      }

      public TransportStateRunningBuilder(@NonNull TransportStateRunning source) {
      }

      @Override
      public TransportStateRunning build() {
         return new TransportStateRunning(this);
      }
   }
}
