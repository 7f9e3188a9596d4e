package com.bralenor.driver.presentation.messaging

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bralenor.driver.dto.NewMessage
import app.binding.NewMessageBinding

/**
 * Message view that lists a new message option that the driver can send.
 */
class NewMessageView(
    context: Context,
) : LinearLayout(context) {

    private val binding = NewMessageBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun bind(newMessage: NewMessage) {
        binding.newMessageTextView.text = newMessage.title
    }
}
