package com.bralenor.driver.domain.googlesdk;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.newrelic.agent.android.TaskQueue;
import com.newrelic.agent.android.instrumentation.InstrumentationDelegate;
import com.newrelic.agent.android.payload.PayloadController;
import com.dortelor.sdk.Dortelor;

/**
 * Runnable whose classId picks one of eight fixed static calls. It takes no input and returns
 * nothing.
 */
public final class SdkInitTask implements Runnable {
    // Selects which task this shared runnable executes.
    public final int classId;

    public SdkInitTask(int classId) {
        this.classId = classId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Values 0 through 6 each map to one call. Every other value, negatives included, runs
        // Dortelor.n(), so a new task needs its own case before the default.
        switch (this.classId) {
            case 0:
                GoogleSdkManager.runInitTask();
                return;
            case 1:
                AlarmManagerSchedulerBroadcastReceiver.a();
                return;
            case 2:
                CrashlyticsWorker.c();
                return;
            case 3:
                TaskQueue.a();
                return;
            case 4:
                InstrumentationDelegate.a();
                return;
            case 5:
                PayloadController.a();
                return;
            case 6:
                PayloadController.b();
                return;
            default:
                Dortelor.n();
                return;
        }
    }
}
