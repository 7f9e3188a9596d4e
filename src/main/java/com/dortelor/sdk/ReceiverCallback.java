package com.dortelor.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.dortelor.sdk.inject.Injector;
import com.dortelor.sdk.logging.RotationListener;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.util.Clock;

/**
 * Base of the SDK's broadcast receivers, with a logger tagged by the receiver's class.
 */
public abstract class ReceiverCallback extends BroadcastReceiver {

    protected TaggedLogger getLogger(Context context) {
        if (!Injector.isInitialized()) {
            Injector.init(context);
        }
        return new TaggedLogger(context, getClass().getSimpleName(), Injector.get(Clock.class),
                Injector.get(RotationListener.class));
    }
}
