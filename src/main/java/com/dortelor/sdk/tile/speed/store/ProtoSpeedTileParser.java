/*
 * Turns a downloaded speed-tile zip into a SpeedTileV1 protobuf message. parseTile opens the
 * archive, parses only its first entry, and returns null on any problem. Exceptions are logged and
 * passed to the caller's ParseErrorListener, while an archive without entries is only logged.
 */
package com.dortelor.sdk.tile.speed.store;

import androidx.annotation.Nullable;

import com.dortelor.core.model.tile.speed.SpeedTileV1;
import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.logging.TaggedLogger;

import java.io.File;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@InjectUsing(componentName = "ProtoSpeedTileParser")
public class ProtoSpeedTileParser {
    private final TaggedLogger logger;

    public ProtoSpeedTileParser(TaggedLogger logger) {
        this.logger = logger;
    }

    @Nullable
    public SpeedTileV1 parseTile(String quadKey, File file, ParseErrorListener listener) {
        // try-with-resources closes the archive on every path; parsing finishes inside the block,
        // before the close, so the entry stream is still readable.
        try (ZipFile zip = new ZipFile(file)) {
            Enumeration<? extends ZipEntry> zipEntries = zip.entries();
            // Only the first entry is read; any further entries in the archive are ignored.
            if (zipEntries.hasMoreElements()) {
                return SpeedTileV1.parseFrom(zip.getInputStream(zipEntries.nextElement()));
            } else {
                logger.error("Zip file %s has no entries, quadkey: %s, filename:",
                        quadKey, file.getName());
            }
        } catch (Exception e) {
            // I/O, zip-format and protobuf errors all land here, and only this path tells the
            // listener; an empty archive does not.
            logger.logException(e, "Failed to parse speed tile, quadkey: %s, filename:",
                    quadKey, file.getName());
            listener.onParseError("Failed to parse speed tile " + quadKey, e);
        }

        return null;
    }

    public interface ParseErrorListener {
        void onParseError(String errMsg, Throwable e);
    }
}
