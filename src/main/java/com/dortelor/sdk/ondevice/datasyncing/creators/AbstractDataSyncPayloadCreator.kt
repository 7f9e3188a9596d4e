package com.dortelor.sdk.ondevice.datasyncing.creators

import com.dortelor.com.microsoft.thrifty.Struct
import com.dortelor.core.model.datasync.Payload
import com.dortelor.core.model.events.SmartGeofenceEvent
import com.dortelor.core.model.events.TimelineUpdateEvent
import com.dortelor.sdk.configuration.ConfigurationManager
import com.dortelor.sdk.ondevice.datasyncing.ProcessedEventResult
import com.dortelor.sdk.killswitch.KillswitchListener
import app.transport.feedback.OccupantRoleFeedbackSubmission

abstract class AbstractDataSyncPayloadCreator constructor(private val mConfigurationManager: ConfigurationManager) :
    KillswitchListener {

    protected fun getConfigurationManager(): ConfigurationManager {
        return mConfigurationManager
    }

    /**
     * Read from the configuration on every access, so a change to the auto-synced data types
     * affects the next result created.
     */
    val isAutoSynced: Boolean
        get() = mConfigurationManager.autoSyncedPayloadDataTypes.contains(dataType)

    /**
     * @return Data type for the payload produced by this creator.
     */
    abstract val dataType: Int

    /**
     * Wraps the single payload in a one-element list. The finishing callback defaults to doing
     * nothing.
     */
    protected fun createProcessedEventResult(
        payload: Payload,
        onFinishProcessingPayloads: () -> Unit = {}
    ): ProcessedEventResult {
        return createProcessedEventResult(listOf(payload), onFinishProcessingPayloads)
    }

    /**
     * The auto-sync flag is read once here and kept in the result; later configuration changes do
     * not alter it.
     */
    protected fun createProcessedEventResult(
        payloads: List<Payload>,
        onFinishProcessingPayloads: () -> Unit = {}
    ) =
        ProcessedEventResult(payloads, isAutoSynced, onFinishProcessingPayloads)

    /**
     * Returns an empty result by default, so a creator only overrides the inputs it handles.
     */
    open fun processEvent(
        event: TimelineUpdateEvent, eventTime: Long
    ): ProcessedEventResult {
        return ProcessedEventResult.empty()
    }


    open fun processEvent(
        event: SmartGeofenceEvent, eventTime: Long
    ): ProcessedEventResult {
        return ProcessedEventResult.empty()
    }


    open fun processFeedback(
        feedbackDetails: OccupantRoleFeedbackSubmission
    ): ProcessedEventResult {
        return ProcessedEventResult.empty()
    }


    override fun subscribe() {
        // Default implementation of subscribe when you don't need any particular subscription.
    }

    /**
     * By default a creator requires no events.
     */
    override fun getRequiredEvents(): Map<Class<out Struct>, Long> {
        return emptyMap()
    }

    override fun onKillswitchActivated() {
        // Default implementation of onKillswitchActivated when you don't need any particular killswitch logic.
    }

    open fun onReset() {
        // Default implementation of onReset when you don't need any particular reset logic.
    }
}
