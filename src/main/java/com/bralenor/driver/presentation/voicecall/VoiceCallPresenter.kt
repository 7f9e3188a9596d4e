/*
 * Turns voice call events and user actions into updates on a VoiceCallView. Outgoing call state,
 * incoming call state and the active audio device come in through the on…Changed methods and are
 * mapped to view calls. Clicks on mute, end, accept, decline and audio output are passed to the
 * call interactors or the shared audio focus manager. After a call ends or fails, onCallEnded is
 * posted to the view one second later. Most methods dereference view with !!, so they must run
 * only while a view is attached.
 */
package com.bralenor.driver.presentation.voicecall

import android.content.Context
import android.os.Handler

import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.domain.call.IncomingCallState
import com.bralenor.driver.domain.call.IncomingVoiceCall
import com.bralenor.driver.domain.call.VoiceCall
import com.bralenor.driver.domain.call.VoiceCallInteractor
import com.bralenor.driver.domain.call.VoiceCallState
import com.bralenor.mobile.commons.presentation.BasePresenter
import com.twilio.audioswitch.AudioDevice

class VoiceCallPresenter(private val voiceCallInteractor: VoiceCallInteractor) : BasePresenter<VoiceCallView>() {
    /**
     * The no-argument Handler uses the looper of the thread that creates the presenter, so the
     * delayed end callback runs on that thread.
     */
    private val handler = Handler()

    /**
     * Only speakerphone and Bluetooth have their own indicators. Null and every other device show
     * the speaker-off state.
     */
    fun onActiveAudioDeviceChanged(audioDevice: AudioDevice?) = view!!.run {
        when (audioDevice) {
            is AudioDevice.Speakerphone -> showSpeakerOnView()
            is AudioDevice.BluetoothHeadset -> showBluetoothView()
            else -> showSpeakerOffView()
        }
    }

    /**
     * This only acts while the call is ringing or connected. If any Bluetooth headset is present,
     * the user picks from a list. Otherwise the button toggles: when speakerphone is selected it
     * switches to the earpiece, or to a wired headset if there is no earpiece. In every other
     * case, or when neither exists, it selects speakerphone if one is available. For example,
     * speaker selected with only a wired headset and speaker present leads to the wired headset.
     */
    fun onAudioOutputClicked(callState: VoiceCallState?) = view!!.run {
        if (callState == VoiceCallState.RINGING || callState == VoiceCallState.CONNECTED) {
            val audioFocusManager = AppContainer.audioFocusManager
            val bluetoothDevice = audioFocusManager.audioDevices.firstOrNull { device -> device is AudioDevice.BluetoothHeadset }
            when {
                bluetoothDevice != null -> showAudioDevicePicker()
                else -> {
                    var selected = false
                    val selectedAudioDevice = audioFocusManager.selectedAudioDeviceLiveData.value
                    if (selectedAudioDevice is AudioDevice.Speakerphone) {
                        var device = audioFocusManager.audioDevices.firstOrNull { it is AudioDevice.Earpiece }
                        selected = if (device != null) {
                            audioFocusManager.selectDevice(device)
                            true
                        } else {
                            device = audioFocusManager.audioDevices.firstOrNull { it is AudioDevice.WiredHeadset }
                            if (device != null) {
                                audioFocusManager.selectDevice(device)
                                true
                            } else false
                        }
                    }
                    if (!selected) {
                        val device = audioFocusManager.audioDevices.firstOrNull { it is AudioDevice.Speakerphone }
                        if (device != null)
                            audioFocusManager.selectDevice(device)
                    }
                }
            }
        }
    }


    fun onCallAcceptClicked(context: Context) {
        AppContainer.incomingVoiceCallInteractor.acceptCall(context)
    }

    fun onCallDeclineClicked(context: Context) {
        AppContainer.incomingVoiceCallInteractor.rejectCall(context)
    }

    fun onEndCall() {
        voiceCallInteractor.endCall()
    }

    /**
     * Always shows the caller's name, but the button and status changes are made only for the
     * RECEIVED state. The status text reuses the dialing string.
     */
    fun onIncomingVoiceCallStateChanged(voiceCallState: IncomingVoiceCall) = view!!.run {
        showCallNumber(voiceCallState.customerName)
        if (voiceCallState.callState == IncomingCallState.RECEIVED) {
            showIncomingActionButtons()
            hideCallActionView()
            showCallStateText(R.string.dialer_dialing)
        }
    }

    /**
     * The view follows the interactor's mute flag as read after the toggle, not the state before
     * it.
     */
    fun onMuteClicked() = view!!.run {
        voiceCallInteractor.changeMute()
        if (voiceCallInteractor.isAudioMute) {
            showMutedView()
        } else {
            showUnmutedView()
        }
    }

    /**
     * CALLING shows the same button set as an incoming call. Every other state shows the in-call
     * actions, and states not listed below leave the status text as it is.
     */
    fun onVoiceCallStateChanged(voiceCall: VoiceCall) = view!!.run {
        showCallNumber(voiceCall.title)
        voiceCall.extension?.let { showPhoneExtensionView(it) }
        if (voiceCall.callState == VoiceCallState.CALLING) {
            showIncomingActionButtons()
            hideCallActionView()
            showCallStateText(R.string.dialer_dialing)
        } else {
            hideIncomingActionButtons()
            showCallActionView()
            when (voiceCall.callState) {
                VoiceCallState.RINGING,
                VoiceCallState.CONNECTING -> showCallStateText(R.string.dialer_ringing)

                VoiceCallState.CONNECTED -> showCallProgressTime()

                VoiceCallState.DISCONNECTED,
                VoiceCallState.FAILED -> {
                    if (voiceCall.callState == VoiceCallState.DISCONNECTED) {
                        showCallStateText(R.string.dialer_call_ended)
                    } else {
                        showCallStateText(R.string.dialer_call_failed)
                    }
                    // Ending or failing stops the timer and disables the controls before the
                    // delayed close, so the final status stays visible for one second.
                    stopCallProgressTime()
                    disableViews()
                    endAfterDelay(voiceCall.callState)
                }

                else ->{}
            }
        }
    }

    /**
     * The safe call means nothing happens if the view has been detached within the one-second
     * delay.
     */
    private fun endAfterDelay(voiceCallState: VoiceCallState) =
        handler.postDelayed({ view?.onCallEnded(voiceCallState) }, 1000)

}
