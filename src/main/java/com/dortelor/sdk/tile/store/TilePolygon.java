/*
 * Holds a shape as rows of latitude and longitude and computes its bounding box once, at
 * construction. It is Parcelable: writeToParcel stores the vertex count and then each vertex as
 * two integers in millionths. The Parcel constructor reads these back and recomputes the box.
 * toBytes and CREATOR therefore go through the same format, and coordinates are cut to six
 * decimals on the way.
 */
package com.dortelor.sdk.tile.store;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.dortelor.dsko.modules.BoundingBox;
import com.dortelor.sdk.util.ParcelUtil;

import java.util.Arrays;

/**
 * This geometry object contains a list of location coordinates that form a shape.
 * The vertices are held as an N * 2 structure where N is the number of vertices (coordinates)
 * and each row is a latitude/longitude pair.
 */
@SuppressWarnings("unused")
public class TilePolygon implements Parcelable {
    /**
     * The array passed in is stored, not copied, and getVertices returns this same array; the
     * bounding box reflects the values present at construction.
     */
    private final double[][] vertices;
    private final BoundingBox boundingBox;

    // Scale for storing coordinates as fixed-point integers.
    public static final double COORD_SCALE = 1e6;

    public TilePolygon(final double[][] vertices) {
        this.vertices = vertices;
        this.boundingBox = BoundingBox.fromVertices(vertices);
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public int getVertexCount() {
        return vertices.length;
    }

    public double[][] getVertices() {
        return vertices;
    }

    public byte[] toBytes() {
        return ParcelUtil.marshall(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TilePolygon that = (TilePolygon) o;

        // Only the vertices are compared, since the bounding box is derived from them.
        return Arrays.deepEquals(vertices, that.vertices);
    }

    @Override
    public int hashCode() {
        return Arrays.deepHashCode(vertices);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(vertices.length);
        for (double[] v : vertices) {
            // Each row must have at least two entries. The cast truncates toward zero, so
            // 52.5200089 becomes 52520008 and reads back as 52.520008; a polygon with more
            // precision is therefore not equal to its parceled copy.
            dest.writeIntArray(new int[]{
                    (int) (v[0] * COORD_SCALE),
                    (int) (v[1] * COORD_SCALE)
            });
        }
    }

    protected TilePolygon(Parcel in) {
        int n = in.readInt();
        vertices = new double[n][2];
        for (int i = 0; i < n; i++) {
            int[] v = new int[2];
            // The two-element array matches the length that writeIntArray wrote for each vertex.
            in.readIntArray(v);
            vertices[i][0] = v[0] / COORD_SCALE;
            vertices[i][1] = v[1] / COORD_SCALE;
        }
        boundingBox = BoundingBox.fromVertices(vertices);
    }

    public static final Creator<TilePolygon> CREATOR = new Creator<TilePolygon>() {
        @Override
        public TilePolygon createFromParcel(Parcel in) {
            return new TilePolygon(in);
        }

        @Override
        public TilePolygon[] newArray(int size) {
            return new TilePolygon[size];
        }
    };
}
