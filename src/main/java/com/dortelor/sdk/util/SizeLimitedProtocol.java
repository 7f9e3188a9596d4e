/*
 * Binary Thrifty protocol over the given transport, built with fixed limits of 1,000,000 and
 * 5,000,000 passed to the BinaryProtocol constructor.
 */
package com.dortelor.sdk.util;

import com.dortelor.com.microsoft.thrifty.protocol.BinaryProtocol;

import com.dortelor.com.microsoft.thrifty.transport.Transport;

public class SizeLimitedProtocol extends BinaryProtocol {
    private static final int MAX_MESSAGE_SIZE = 1000000;
    private static final int MAX_CONTAINER_SIZE = 5000000;

    public SizeLimitedProtocol(Transport transport) {
        super(transport, MAX_MESSAGE_SIZE, MAX_CONTAINER_SIZE);
    }
}
