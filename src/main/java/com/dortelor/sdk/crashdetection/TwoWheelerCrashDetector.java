/*
 * Runs two-wheeler crash detection by handing a TwoWheelerCrashModelExecutor to the shared
 * CrashDetectionModelBase, which does the subscribing, storage, killswitch and file handling. The
 * class itself only fixes two choices: it accepts every crash severity, and it reports detector
 * type 2. Every other override calls the base implementation unchanged.
 */
package com.dortelor.sdk.crashdetection;

import androidx.annotation.Nullable;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.events.EventBus;
import com.dortelor.sdk.events.EventTimeline;
import com.dortelor.sdk.events.EventPublisher;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.ondevicecommon.CrashSeverityInternal;
import com.dortelor.sdk.ondevicecommon.OnDeviceCommonDependencies;
import com.dortelor.sdk.threading.executors.DelayingTaskExecutor;
import com.dortelor.sdk.util.Clock;
import com.dortelor.sdk.util.FileStore;
import com.dortelor.sdk.util.KeyValueStore;

import storage.EventStorage;
import com.dortelor.sdk.killswitch.KillswitchListener;

import java.io.File;
import java.util.List;
import java.util.Map;

@InjectUsing(componentName = "TwoWheelerCrashDetector", cacheName = "TwoWheelerCrashDetector")
public class TwoWheelerCrashDetector extends CrashDetectionModelBase<CrashModelInput, CrashModelOutput> implements KillswitchListener, FileStore {

    /**
     * The model executor is passed to the base constructor between the eligibility check and the
     * car transport checker, so the argument order there must match the base signature.
     */
    public TwoWheelerCrashDetector(TaggedLogger taggedLogger, DelayingTaskExecutor taskExecutor, EventBus eventBus, EventStorage eventStorage, EventTimeline eventTimeline, Clock clock, EventPublisher eventPublisher, TwoWheelerCrashModelExecutor twoWheelerCrashModelExecutor, OnDeviceCommonDependencies commonDeps, KeyValueStore keyValueStore, CrashDetectionEligibility crashDetectionEligibility, CarTransportChecker carTransportChecker) {
        super(taggedLogger, taskExecutor, eventBus, eventStorage, eventTimeline, clock, eventPublisher, commonDeps, keyValueStore, crashDetectionEligibility, twoWheelerCrashModelExecutor, carTransportChecker);
    }

    @Override
    boolean accepts(@Nullable CrashSeverityInternal crashSeverity) {
        // Returns true for every severity, null included, so this detector never turns an event
        // away on severity alone.
        return true;
    }

    @Override
    protected byte getDetectorType() {
        // Constant type code that the base class reads to identify this detector.
        return 2;
    }

    /**
     * This override and the ones below only delegate to the base class, so any behaviour change
     * belongs there.
     */
    @Override
    public void clearData() {
        super.clearData();
    }

    @Override
    public Map<Class<? extends com.dortelor.com.microsoft.thrifty.Struct>, Long> getRequiredEvents() {
        return super.getRequiredEvents();
    }

    @Override
    public List<File> getStoredFiles() {
        return super.getStoredFiles();
    }

    @Override
    public void onKillswitchActivated() {
        super.onKillswitchActivated();
    }

    @Override
    public void subscribe() {
        super.subscribe();
    }
}
