/*
 * Declares the call screen operations that VoiceCallPresenter drives: showing and hiding action
 * buttons, status text, the call timer, mute and audio output indicators, and the device picker.
 */
package com.bralenor.driver.presentation.voicecall

import androidx.annotation.StringRes

import com.bralenor.driver.domain.call.VoiceCallState
import com.bralenor.mobile.commons.presentation.LegacyView

interface VoiceCallView : LegacyView {
    fun disableViews()
    fun hideCallActionView()
    fun hideIncomingActionButtons()
    /**
     * Called one second after the call reaches DISCONNECTED or FAILED, with that final state.
     */
    fun onCallEnded(callState: VoiceCallState)
    fun showAudioDevicePicker()
    fun showBluetoothView()
    fun showCallActionView()
    fun showCallNumber(title: String?)
    fun showCallProgressTime()
    fun showCallStateText(@StringRes stringResId: Int)
    fun showIncomingActionButtons()
    fun showMutedView()
    fun showPhoneExtensionView(extension: String)
    fun showSpeakerOffView()
    fun showSpeakerOnView()
    fun showUnmutedView()
    fun stopCallProgressTime()
}
