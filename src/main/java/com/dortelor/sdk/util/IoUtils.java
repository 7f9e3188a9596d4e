package com.dortelor.sdk.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * I/O related utilities.
 */
public class IoUtils {

    private IoUtils() {
        // prevent instantiation
    }

    /**
     * A null argument does nothing. Only IOException is swallowed; runtime exceptions still
     * propagate.
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (IOException ignored) {
            /* ignore */
        }
    }

    public static String readString(InputStream is, String charset) throws IOException {
        return new String(readAllBytes(is), charset);
    }

    /**
     * Reads until end of stream but leaves the input stream open for the caller to close.
     */
    private static byte[] readAllBytes(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int bytesRead;

        while (-1 != (bytesRead = is.read(buffer))) {
            baos.write(buffer, 0, bytesRead);
        }

        // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns every byte
        // written.
        closeQuietly(baos);

        return baos.toByteArray();
    }

    /**
     * Copies all bytes from the given {@code inputStream} to {@code outputStream}.
     *
     * <p>The bytes are copied through a fixed-size buffer.
     *
     * @param inputStream  The stream to read from.
     * @param outputStream The stream to write to.
     * @return The number of bytes transferred.
     * @throws IOException In case of I/O error.
     */
    public static long copy(@NonNull InputStream inputStream, @NonNull OutputStream outputStream)
            throws IOException {
        // Neither stream is closed or flushed here. The total is a long, so copies beyond 2 GB are
        // counted correctly.
        byte[] buffer = new byte[4096];
        long total = 0;
        int read;

        while ((read = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
            total += read;
        }

        return total;
    }
}
