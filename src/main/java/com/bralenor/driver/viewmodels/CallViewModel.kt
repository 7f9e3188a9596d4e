/*
 * Forwards call-related LiveData to the UI from shared AppContainer objects: incoming call
 * details, a nullable current voice call and the selected audio device. Each property is a getter
 * that looks up AppContainer on every access, so the ViewModel holds no state of its own.
 */
package com.bralenor.driver.viewmodels

import androidx.lifecycle.LiveData
import com.bralenor.driver.AppContainer
import com.bralenor.driver.domain.call.IncomingVoiceCall
import com.bralenor.driver.domain.call.VoiceCall
import com.bralenor.driver.presentation.common.ScopedViewModel
import com.twilio.audioswitch.AudioDevice

class CallViewModel : ScopedViewModel() {

    /**
     * Information about incoming calls
     */
    val incomingVoiceCallLiveData: LiveData<IncomingVoiceCall> get() = AppContainer.incomingVoiceCallInteractor.incomingVoiceCallLiveData

    val voiceCallLiveData: LiveData<VoiceCall?> get() = AppContainer.callInteractor.voiceCallLiveData

    val activeAudioDeviceLiveData: LiveData<AudioDevice> get() = AppContainer.audioFocusManager.selectedAudioDeviceLiveData
}
