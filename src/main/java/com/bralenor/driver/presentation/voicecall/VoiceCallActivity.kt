/*
 * Drives the call screen. Button taps go to VoiceCallPresenter, and so do the call, incoming-call
 * and audio-device LiveData of CallViewModel. The presenter answers through the VoiceCallView
 * methods, which toggle views, icons and the call timer. The presenter is attached in onCreate
 * before any listener or observer can reach it, and detached in onDestroy.
 */
package com.bralenor.driver.presentation.voicecall

import android.os.Bundle
import android.os.SystemClock
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.binding.VoiceCallBinding
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.domain.call.VoiceCallState
import com.bralenor.driver.viewmodels.CallViewModel
import com.bralenor.mobile.commons.util.extensions.gone
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import com.bralenor.mobile.commons.util.extensions.visible

/**
 * The in-app call screen: shows the call's state, time, mute and audio output, the dialer, and
 * the answer/decline buttons of an incoming call. [VoiceCallPresenter] decides what is shown.
 */
class VoiceCallActivity : AppCompatActivity(), VoiceCallView {

    private lateinit var binding: VoiceCallBinding
    /**
     * Lazy, so AppContainer.callInteractor is read on first use in onCreate.
     */
    private val presenter by lazy { VoiceCallPresenter(AppContainer.callInteractor) }
    private val viewModel by viewModels<CallViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VoiceCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter.onAttach(this)
        with(binding) {
            callEndButton.setOnSingleClickListener { presenter.onEndCall() }
            callMuteView.setOnSingleClickListener { presenter.onMuteClicked() }
            callSpeakerView.setOnSingleClickListener {
                // Passes the current call state, which is null before the first call value
                // arrives.
                presenter.onAudioOutputClicked(viewModel.voiceCallLiveData.value?.callState)
            }
            callDialerView.setOnSingleClickListener { voiceCallDialerView.toggle() }
            callAcceptButton.setOnSingleClickListener { presenter.onCallAcceptClicked(this@VoiceCallActivity) }
            callDeclineButton.setOnSingleClickListener { presenter.onCallDeclineClicked(this@VoiceCallActivity) }
        }
        // Null call values are skipped; incoming-call and audio-device values are passed on as
        // they are, null included.
        viewModel.voiceCallLiveData.observe(this) { call -> call?.let(presenter::onVoiceCallStateChanged) }
        viewModel.incomingVoiceCallLiveData.observe(this, presenter::onIncomingVoiceCallStateChanged)
        viewModel.activeAudioDeviceLiveData.observe(this, presenter::onActiveAudioDeviceChanged)
    }

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    /**
     * Only the in-call controls are disabled; the accept and decline buttons are left as they are.
     */
    override fun disableViews() {
        binding.callEndButton.isEnabled = false
        binding.callMuteView.isEnabled = false
        binding.callSpeakerView.isEnabled = false
        binding.callDialerView.isEnabled = false
    }

    override fun hideCallActionView() = binding.callActionViewContainer.gone()

    override fun showCallActionView() = binding.callActionViewContainer.visible()

    /**
     * This method and showIncomingActionButtons swap the two containers, so only one button set is
     * visible at a time.
     */
    override fun hideIncomingActionButtons() {
        binding.callIncomingActionContainer.gone()
        binding.callEndActionContainer.visible()
    }

    override fun showIncomingActionButtons() {
        binding.callIncomingActionContainer.visible()
        binding.callEndActionContainer.gone()
    }

    override fun onCallEnded(callState: VoiceCallState) {
        // FAILED ends with RESULT_CANCELED; every other ending state returns RESULT_OK.
        setResult(if (callState == VoiceCallState.FAILED) RESULT_CANCELED else RESULT_OK)
        finish()
    }

    override fun showAudioDevicePicker() = AudioSwitchFragment.show(supportFragmentManager)

    override fun showBluetoothView() = binding.callSpeakerView.setImageResource(R.drawable.ic_bluetooth_audio)

    override fun showSpeakerOnView() = binding.callSpeakerView.setImageResource(R.drawable.ic_speaker_on)

    override fun showSpeakerOffView() = binding.callSpeakerView.setImageResource(R.drawable.ic_speaker_off)

    override fun showMutedView() = binding.callMuteView.setImageResource(R.drawable.ic_mic_off)

    override fun showUnmutedView() = binding.callMuteView.setImageResource(R.drawable.ic_mic_on)

    override fun showCallNumber(title: String?) {
        binding.callNumberView.text = title
    }

    override fun showPhoneExtensionView(extension: String) {
        binding.callNumberExtensionView.text = extension
        binding.callNumberExtensionView.visible()
    }

    override fun showCallStateText(stringResId: Int) {
        // The state text and the running timer replace each other.
        binding.callProgressView.gone()
        binding.callConnectionView.setText(stringResId)
        binding.callConnectionView.visible()
    }

    override fun showCallProgressTime() {
        binding.callConnectionView.gone()
        // Setting the base to now makes the timer count from 0:00 each time this is called.
        binding.callProgressView.base = SystemClock.elapsedRealtime()
        binding.callProgressView.visible()
        binding.callProgressView.start()
    }

    override fun stopCallProgressTime() = binding.callProgressView.stop()
}
