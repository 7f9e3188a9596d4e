package com.dortelor.sdk.eventtimeline.payload;

import com.dortelor.sdk.eventtimeline.timelines.stores.entries.TransportChangeEntry;

/**
 * Which timeline entries go into the payloads sent to the server.
 */
public final class PayloadUtil {

    private PayloadUtil() {
    }

    /**
     * Active entries only: an entry that was replaced or withdrawn is not sent.
     */
    public static boolean isPayloadUsable(TransportChangeEntry entry) {
        return !entry.isInactive();
    }
}
