package com.bralenor.driver.domain.call

import android.media.AudioManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.twilio.audioswitch.AudioDevice
import com.twilio.audioswitch.AudioSwitch

/**
 * Audio routing and focus for in-app calls: AudioSwitch picks the output device, the platform's
 * microphone mute is the call's mute.
 */
class AudioFocusManager(private val audioManager: AudioManager, private val audioSwitch: AudioSwitch) {
    private var started = false
    private val _selectedAudioDeviceLiveData = MutableLiveData<AudioDevice>()
    val selectedAudioDeviceLiveData: LiveData<AudioDevice> get() = _selectedAudioDeviceLiveData

    val audioDevices: List<AudioDevice> get() = audioSwitch.availableAudioDevices

    private fun start() {
        if (started) return
        started = true
        audioSwitch.start { _, selected -> selected?.let(_selectedAudioDeviceLiveData::postValue) }
    }

    /** Takes audio focus for a call that starts ringing. */
    fun requestFocus() {
        start()
        audioSwitch.activate()
    }

    fun cancelFocus() {
        if (started) audioSwitch.deactivate()
    }

    fun selectDevice(device: AudioDevice?) {
        start()
        audioSwitch.selectDevice(device)
        audioSwitch.selectedAudioDevice?.let(_selectedAudioDeviceLiveData::postValue)
    }

    fun isAudioMute(): Boolean = audioManager.isMicrophoneMute

    fun setMuteState(state: Boolean) {
        audioManager.isMicrophoneMute = state
    }
}
