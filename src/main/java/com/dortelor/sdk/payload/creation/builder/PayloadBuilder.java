/*
 * Defines the shared contract: each builder supplies an iterator of payload and tag pairs.
 */
package com.dortelor.sdk.payload.creation.builder;

import android.util.Pair;

import com.dortelor.core.model.thrift.Payload;

import java.util.Iterator;

public abstract class PayloadBuilder {

    public abstract Iterator<Pair<Payload, PayloadTag>> createIterator();
}
