/*
 * Pairs a required Location2 with an optional GisFeatures and serialises both as nested Thrift
 * structs through their own adapters. Builder's build() rejects a missing location. Reading fills
 * a Builder field by field and ends with that same build(), so a stream without a struct-typed
 * field 1 fails. Writing emits location first, then gisFeatures only when it is non-null, then the
 * stop marker.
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
 * A location used by a transport classification, with the GIS features found there where known.
 */
public final class ClassifiedLocation implements Struct {
  public static final Adapter<ClassifiedLocation, Builder> ADAPTER = new ClassifiedLocationAdapter();

  @NonNull
  public final Location2 location;

  @Nullable
  public final GisFeatures gisFeatures;

  /**
   * Reached only through build(), which has checked location, so location is never null on an
   * instance; gisFeatures may be.
   */
  private ClassifiedLocation(Builder builder) {
    this.location = builder.location;
    this.gisFeatures = builder.gisFeatures;
  }

  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof ClassifiedLocation)) return false;
    ClassifiedLocation that = (ClassifiedLocation) o;
    // Equality goes through Location2.equals and GisFeatures.equals, so it is only as deep as
    // those classes define it. == short-circuits identical references and two null gisFeatures.
    return (this.location == that.location || this.location.equals(that.location))
        && (this.gisFeatures == that.gisFeatures || (this.gisFeatures != null && this.gisFeatures.equals(that.gisFeatures)));
  }

  @Override
  public int hashCode() {
    // Mixes location and then gisFeatures with XOR and multiply; this agrees with equals only
    // while the nested types' hashCode agrees with their own equals. A null gisFeatures
    // contributes 0.
    int code = 16777619;
    code ^= location.hashCode();
    code *= 0x811c9dc5;
    code ^= (gisFeatures == null ? 0 : gisFeatures.hashCode());
    code *= 0x811c9dc5;
    return code;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("ClassifiedLocation{");
    builder.append("location=").append(location);
    builder.append(", gis_features=").append(gisFeatures);
    builder.append("}");
    return builder.toString();
  }

  public static final class Builder implements StructBuilder<ClassifiedLocation> {
    @Nullable
    private Location2 location;

    @Nullable
    private GisFeatures gisFeatures;

    public Builder() {
    }

    /**
     * Copies references only, so the new builder shares the same Location2 and GisFeatures objects
     * as the source.
     */
    public Builder(@NonNull ClassifiedLocation source) {
      this.location = source.location;
      this.gisFeatures = source.gisFeatures;
    }

    public Builder setLocation(@NonNull Location2 location) {
      if (location == null) {
        throw new NullPointerException("Required field 'location' cannot be null");
      }
      this.location = location;
      return this;
    }

    /**
     * Null is allowed and clears any earlier value; the writer then leaves field 2 out.
     */
    public Builder setGisFeatures(@Nullable GisFeatures gisFeatures) {
      this.gisFeatures = gisFeatures;
      return this;
    }

    @Override
    public void reset() {
      this.location = null;
      this.gisFeatures = null;
    }

    @Override
    public ClassifiedLocation build() {
      if (location == null) {
        throw new IllegalStateException("Required field 'location' is missing");
      }
      return new ClassifiedLocation(this);
    }
  }

  private static final class ClassifiedLocationAdapter implements Adapter<ClassifiedLocation, Builder> {
    @Override
    public void write(Protocol protocol, ClassifiedLocation struct) throws IOException {
      protocol.writeStructBegin("ClassifiedLocation");
      protocol.writeFieldBegin("location", 1, (byte) 12);
      // The nested struct is written between the field begin and end by Location2's own adapter,
      // and type code 12 marks the field as a struct.
      Location2.ADAPTER.write(protocol, struct.location);
      protocol.writeFieldEnd();
      if (struct.gisFeatures != null) {
        protocol.writeFieldBegin("gis_features", 2, (byte) 12);
        GisFeatures.ADAPTER.write(protocol, struct.gisFeatures);
        protocol.writeFieldEnd();
      }
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public ClassifiedLocation read(Protocol protocol) throws IOException {
      return read(protocol, new Builder());
    }

    @Override
    public ClassifiedLocation read(Protocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        if (field.typeId == 0) {
          break;
        }
        switch (field.fieldId) {
          case 1:
            if (field.typeId == 12) {
              // A second struct-typed field 1 replaces the location read earlier.
              Location2 location = Location2.ADAPTER.read(protocol);
              builder.setLocation(location);
            } else {
              // A field 1 with any other type code is discarded; unless a struct-typed field 1
              // follows, build() then throws IllegalStateException for the missing location.
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 2:
            if (field.typeId == 12) {
              GisFeatures gisFeatures = GisFeatures.ADAPTER.read(protocol);
              builder.setGisFeatures(gisFeatures);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          default:
            // Unknown ids are skipped, so input that carries extra fields still reads.
            ProtocolUtil.skip(protocol, field.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      return builder.build();
    }
  }
}
