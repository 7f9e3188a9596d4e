/*
 * Turns one of five zero-argument operations into a Callable, with the operation chosen by an
 * integer. The single stored object is cast inside call to the type that the selected case
 * expects.
 */
package androidx.work.impl.utils;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.newrelic.agent.android.aei.AEITraceReporter;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class c_2 implements Callable {
    public final int switching_field;
    /**
     * The runtime type must match the selector: selector 0 expects an IdGenerator, 2 a
     * FirebaseInstallations, and so on; a mismatch throws ClassCastException only when call runs,
     * not at construction.
     */
    public final Object target;

    public c_2(Object obj, int i) {
        this.switching_field = i;
        this.target = obj;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.switching_field) {
            case 0:
                return IdGenerator.b((IdGenerator) this.target);
            case 1:
                return CrashlyticsCore.b((CrashlyticsCore) this.target);
            case 2:
                return FirebaseInstallations.a((FirebaseInstallations) this.target);
            case 3:
                return ((ConfigStorageClient) this.target).read();
            // Selectors 4 and up, and any negative value, all call the AEITraceReporter helper.
            default:
                return AEITraceReporter.a((AEITraceReporter) this.target);
        }
    }
}
