/*
 * Shows one audio output device as a row with a text label and a leading icon. The inflated layout
 * is attached to this LinearLayout, and bind() fills it from an AudioDevice each time it is
 * called.
 */
package com.bralenor.driver.presentation.voicecall

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import app.binding.AudioItemBinding
import com.bralenor.driver.R
import com.bralenor.mobile.commons.util.extensions.setDrawableStart
import com.twilio.audioswitch.AudioDevice

class AudioDeviceView(context: Context) : LinearLayout(context) {

    val binding = AudioItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(audioDevice: AudioDevice) {
        val isSpeaker = audioDevice is AudioDevice.Speakerphone
        // Wired headsets and the earpiece get the same earpiece label, speakerphone its own
        // string, and any other device, such as a Bluetooth headset, falls back to the name the
        // device reports.
        binding.audioNameView.text = when {
            isSpeaker -> resources.getString(R.string.audio_speaker_text)
            audioDevice is AudioDevice.WiredHeadset -> resources.getString(R.string.audio_earpiece_text)
            audioDevice is AudioDevice.Earpiece -> resources.getString(R.string.audio_earpiece_text)
            else -> audioDevice.name
        }
        // The icon choice is separate from the label: Bluetooth gets its own icon, speakerphone a
        // filled speaker, and wired headset and earpiece share the phone icon.
        binding.audioNameView.setDrawableStart(
            ContextCompat.getDrawable(
                context, when {
                    audioDevice is AudioDevice.BluetoothHeadset -> R.drawable.ic_bluetooth
                    isSpeaker -> R.drawable.ic_speaker_filled
                    else -> R.drawable.ic_phone
                }
            )
        )
    }
}
