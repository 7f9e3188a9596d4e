/*
 * Streams a tile's geometry records from an input stream into a TileCallback. load first asks
 * isCached whether to proceed. It then reads length-prefixed GeomV3 messages one at a time,
 * converts their fixed-point coordinates to degrees and passes each to onTile. Finally it reports
 * the outcome for the same quad key through onComplete. The stream is read until its end or until
 * the callback asks to stop, and it is not closed here.
 */
package com.dortelor.sdk.tile.store;

import com.dortelor.core.model.tile.venue.GeomV3;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class TileDataLoader {
    private final TileCallback callback;
    private final InputStream input;
    private final String quadKey;
    private final long lastModified;

    /**
     * Stored coordinates are integers in millionths of a degree, so 52520008 becomes 52.520008.
     */
    private static final double COORD_SCALE = 1e6;

    public TileDataLoader(InputStream input, TileCallback callback, String quadKey, long lastModified) {
        this.input = input;
        this.callback = callback;
        this.quadKey = quadKey;
        this.lastModified = lastModified;
    }

    /**
     * onComplete gets false when isCached declines, when onTile returns false, or when parsing
     * throws IllegalStateException. An IOException propagates without onComplete being called.
     */
    public void load() throws IOException {
        if (!callback.isCached(this.quadKey, this.lastModified)) {
            callback.onComplete(false, this.quadKey);
            return;
        }

        boolean ok = true;
        try {
            while (true) {
                // parseDelimitedFrom returns null once the stream is at its end, which ends the
                // loop normally with ok still true.
                GeomV3 geomV3 = GeomV3.parseDelimitedFrom(input);
                if (geomV3 == null) {
                    break;
                }
                GeomV3.Polygon mPolygon = geomV3.getPolygon();

                // A polygon with no vertices is passed as null rather than as an empty
                // TilePolygon.
                ok = callback.onTile(geomV3.getId(),
                        geomV3.getCenter().getLat() / COORD_SCALE,
                        geomV3.getCenter().getLon() / COORD_SCALE,
                        mPolygon.getVerticesCount() == 0 ? null : toPolygon(mPolygon.getVerticesList()),
                        geomV3.getTagsMap());

                if (!ok) {
                    break;
                }
            }
        } catch (IllegalStateException e) {
            ok = false;
        }
        callback.onComplete(ok, this.quadKey);
    }

    private TilePolygon toPolygon(List<GeomV3.Coord> vertices) {
        double[][] mVertices = new double[vertices.size()][2];
        for (int i = 0; i < vertices.size(); i++) {
            GeomV3.Coord c = vertices.get(i);
            mVertices[i][0] = c.getLat() / COORD_SCALE;
            mVertices[i][1] = c.getLon() / COORD_SCALE;
        }
        return new TilePolygon(mVertices);
    }
}
