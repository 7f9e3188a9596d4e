package com.dortelor.sdk.util;

import com.dortelor.com.microsoft.thrifty.protocol.a_2;

import transport.ByteTransport;

/**
 * Passes fixed caps to the superclass: 1,000,000 for message size and 5,000,000 for container
 * size.
 */
public class SizeLimitedProtocol extends a_2 {
    private static final int MAX_MESSAGE_SIZE = 1000000;
    private static final int MAX_CONTAINER_SIZE = 5000000;

    public SizeLimitedProtocol(ByteTransport transport) {
        super(transport, MAX_MESSAGE_SIZE, MAX_CONTAINER_SIZE);
    }
}
