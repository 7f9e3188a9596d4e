/*
 * Filters car crash detections by severity for the shared crash-detection base class, which
 * receives every collaborator from the constructor and does the rest of the work. The base calls
 * isSeverityReportable, which reads the minimum severity string from ConfigurationManager, parses
 * it and compares the detected severity against it. A missing or unparsable setting logs a warning
 * and suppresses reporting. The sibling registry classes list this class as a killswitch feature
 * module and as a FileStore listener.
 */
package com.dortelor.sdk.crashdetection;

import androidx.annotation.Nullable;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.configuration.ConfigurationManager;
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

import com.dortelor.sdk.killswitch.KillswitchListener;
import storage.EventStorage;

@InjectUsing(
        componentName = "CarCrashDetector",
        cacheName = "CrashDetector")
public class CarCrashDetector extends CrashDetectionModelBase<CarModelInput, CrashDetectionThresholds>
        implements KillswitchListener, FileStore {

    private final TaggedLogger logger;
    private final ConfigurationManager configurationManager;

    /**
     * Every collaborator except the configuration manager goes to the base class; the logger is
     * also kept here for the parse warning.
     */
    public CarCrashDetector(TaggedLogger logger, DelayingTaskExecutor executor, EventBus eventBus,
                            EventStorage eventStorage, EventTimeline eventTimeline, Clock clock,
                            EventPublisher eventPublisher, CarCrashModelExecutor modelExecutor,
                            OnDeviceCommonDependencies onDeviceCommonDependencies,
                            KeyValueStore keyValueStore, CrashDetectionEligibility crashDetectionEligibility,
                            ConfigurationManager configurationManager, CarTransportChecker carTransportChecker) {
        super(logger, executor, eventBus, eventStorage, eventTimeline, clock, eventPublisher, onDeviceCommonDependencies, keyValueStore,
                crashDetectionEligibility, modelExecutor, carTransportChecker);

        this.logger = logger;
        this.configurationManager = configurationManager;
    }

    @Override
    protected byte getModelType() {
        return 1;
    }

    @Nullable
    private CrashSeverityInternal readMinSeverity() {
        String severityString = configurationManager.getMinRequiredCrashSeverity();
        CrashSeverityInternal crashSeverity = CrashSeverityInternal.Companion.fromString(severityString);
        if (crashSeverity == null) {
            logSeverityParseError(severityString);
        }

        return crashSeverity;
    }

    @Override
    boolean isSeverityReportable(@Nullable CrashSeverityInternal crashSeverity) {
        CrashSeverityInternal minSeverity = readMinSeverity();
        if (crashSeverity != null && minSeverity != null) {
            return crashSeverity.isHigherOrEqualTo(minSeverity);
        }

        return false;
    }

    private void logSeverityParseError(String severityString) {
        logger.warn("failed to convert min required crash severity from sdk configuration," +
                " crash severity string: "+severityString);
    }
}
