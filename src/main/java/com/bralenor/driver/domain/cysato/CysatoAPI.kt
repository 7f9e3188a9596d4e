package com.bralenor.driver.domain.cysato

import android.app.Application
import android.location.Location
import callbacks.CompletionListener
import callbacks.LoginCallback
import com.cysato.sdk.internal.SdkMain
import com.cysato.sdk.internal.protobuf.SdkMessage
import com.cysato.sdk.open.enums.CysatoSdkState
import com.cysato.sdk.open.enums.CysatoSdkStateEventCode
import com.cysato.sdk.open.enums.Operation
import com.cysato.sdk.open.interfaces.SDKStatusListener
import status.SdkError
import status.SdkStateEvent

/**
 * The app's door to the Cysato SDK. start() logs the driver in: the SDK's worker starts its
 * foreground service, which connects to the server; the server then sends its parameters and
 * starts or stops trips. logout() has the service send Logout, stop collecting and disconnect.
 * The SDK's status reaches the application as state changes when it is a [Listener].
 */
class CysatoAPI(private val application: Application) : SDKStatusListener {

    interface Listener {
        fun didChangeState(sdkState: CysatoSdkState, event: SdkStateEvent)
        fun didChangeMountStatus(mounted: Boolean) {}
        fun didChangeCalibrationStatus(calibrated: Boolean) {}
    }

    private val sdk: SdkMain
        get() = SdkMain.getInstance(application).also { it.setSdkStatusListener(this) }

    /** Without ids, the ones of the last login are used. */
    fun start(driverId: String = sdk.manager.userId, storeId: String = sdk.manager.storeId) {
        sdk.login(driverId, storeId, object : LoginCallback {
            override fun onSuccess(esn: String) {}
            override fun onError(operation: Operation, error: SdkError) {}
        })
    }

    fun logout() {
        sdk.logout(object : CompletionListener {
            override fun onSuccess(operation: Operation) {}
            override fun onError(operation: Operation, error: SdkError) {}
        })
    }

    private fun changeState(state: CysatoSdkState, code: CysatoSdkStateEventCode, description: String) {
        (application as? Listener)?.didChangeState(state, SdkStateEvent(code, description))
    }

    override fun connectionStatus(isConnected: Boolean) {
        if (isConnected) {
            changeState(CysatoSdkState.running, CysatoSdkStateEventCode.connetedToServer, "Connected to server")
        } else {
            changeState(CysatoSdkState.paused, CysatoSdkStateEventCode.connectionLost, "Connection lost")
        }
    }

    override fun sdkStatus(state: String) {
        if (state.startsWith("RUNNING")) {
            changeState(CysatoSdkState.running, CysatoSdkStateEventCode.tripStarted, state)
        } else if (state.startsWith("STOPPED")) {
            changeState(CysatoSdkState.stopped, CysatoSdkStateEventCode.tripStopped, state)
        }
    }

    override fun onTripStop() {
        changeState(CysatoSdkState.stopped, CysatoSdkStateEventCode.tripStopped, "Trip stopped")
    }

    override fun functionalModeChanged(mode: String) {}
    override fun onLocationChange(location: Location) {}
    override fun onEventCode(eventCode: String) {}
    override fun isInsideDestination(destCode: Int) {}
    override fun isInsideStore(isInsideStore: Boolean) {}
    override fun onUnsentMessage(remaining: Int) {}
    override fun onSdkMessage(type: SdkMessage?, message: String) {}
}
