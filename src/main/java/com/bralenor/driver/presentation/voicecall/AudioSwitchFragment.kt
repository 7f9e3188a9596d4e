/*
 * Shows a bottom sheet listing the audio devices known to the shared audio focus manager, one
 * clickable AudioDeviceView per device. The list is built in onActivityCreated, after onCreateView
 * has inflated the binding. Tapping a row closes the sheet and asks the manager to route audio to
 * that device. The binding is held only while the view exists and is cleared in onDestroyView.
 */
package com.bralenor.driver.presentation.voicecall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import app.binding.AudioSwitchListBinding
import com.bralenor.driver.AppContainer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.twilio.audioswitch.AudioDevice

class AudioSwitchFragment : BottomSheetDialogFragment() {
    private var _binding: AudioSwitchListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it may be used only while the
     * view exists.
     */
    private val binding get() = _binding!!

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clearing first keeps rows from piling up if the list is built again on the same view.
        binding.audioSwitchListView.removeAllViews()
        with(AppContainer.audioFocusManager) {
            audioDevices.forEach { device ->
                val audioDeviceView = AudioDeviceView(requireContext())
                with(audioDeviceView) {
                    bind(device)
                    setOnClickListener { view -> onAudioDeviceClicked(device, view) }
                }
                binding.audioSwitchListView.addView(audioDeviceView)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AudioSwitchListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The sheet is dismissed before the switch, so the sheet is gone even if selecting the device
     * is slow. The clicked view is not used.
     */
    private fun onAudioDeviceClicked(device: AudioDevice, view: View) {
        dismiss()
        AppContainer.audioFocusManager.selectDevice(device)
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            // The tag lets the fragment manager find this sheet again.
            AudioSwitchFragment().show(fragmentManager, "AudioSwitchFragment")
        }
    }
}
