/*
 * Produces a device-info payload for a device-info change event. When the iterator asks for its
 * value, the provider derives device info from the event and the payload factory wraps that info.
 * No tag is attached.
 */
package com.dortelor.sdk.payload.creation.builder;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.dortelor.core.model.events.DeviceInfoChangeEvent;
import com.dortelor.core.model.thrift.Payload;
import com.dortelor.sdk.deviceinfo.DeviceInfoProvider;
import com.dortelor.sdk.payload.creation.AbstractPayloadCreator;
import com.dortelor.sdk.util.SingleUseIterator;

import java.util.Iterator;

public class DeviceInfoPayloadBuilder extends PayloadBuilder {

    private final AbstractPayloadCreator payloadFactory;
    private final DeviceInfoChangeEvent event;
    private final DeviceInfoProvider deviceInfoProvider;

    public DeviceInfoPayloadBuilder(AbstractPayloadCreator payloadFactory,
                                    DeviceInfoChangeEvent event,
                                    DeviceInfoProvider deviceInfoProvider) {
        this.payloadFactory = payloadFactory;
        this.event = event;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    @Override
    public Iterator<Pair<Payload, PayloadTag>> createIterator() {
        return new SingleUseIterator<Pair<Payload, PayloadTag>>() {

            @Nullable
            @Override
            protected Pair<Payload, PayloadTag> computeValue() {
                // Device info is looked up only when computeValue runs, not when the builder is
                // constructed, so it reflects the provider's state at that moment.
                return new Pair<Payload, PayloadTag>(
                        payloadFactory.createDeviceInfoPayload(deviceInfoProvider.getDeviceInfo(event)),
                        null);
            }
        };
    }
}
