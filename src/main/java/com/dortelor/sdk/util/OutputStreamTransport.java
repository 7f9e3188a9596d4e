package com.dortelor.sdk.util;

import java.io.IOException;
import java.io.OutputStream;

import com.dortelor.com.microsoft.thrifty.transport.Transport;

/**
 * Write-only Thrifty Transport over an OutputStream. Reads always throw UnsupportedOperationException.
 * Writes, flush and close go straight to the wrapped stream, so closing this also closes it.
 */
public class OutputStreamTransport extends Transport {

    private final OutputStream stream;

    public OutputStreamTransport(OutputStream stream) {
        this.stream = stream;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        throw new UnsupportedOperationException(
                "OutputStreamTransport can only be written to, not read from.");
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        stream.write(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public void flush() throws IOException {
        stream.flush();
    }
}
