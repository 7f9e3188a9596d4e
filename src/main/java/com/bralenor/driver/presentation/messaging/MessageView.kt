/*
 * Renders one inbox message as a horizontal row built from the inflated item layout. bind sets or
 * hides every subview on each call, so a view that RecyclerView recycles carries nothing over from
 * its previous message. The text is looked up by message key, with a default string when the
 * repository returns null. Alignment, sender label, time, read marker, sending state, order
 * number, unread dot and background are each derived from the message.
 */
package com.bralenor.driver.presentation.messaging

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.dto.Message
import com.bralenor.driver.util.extensions.getLast3DigitOrderNumber
import com.bralenor.driver.util.extensions.isFromDriver
import com.bralenor.driver.util.extensions.isFromStore
import com.bralenor.driver.util.extensions.isNew
import com.bralenor.driver.util.extensions.isRead
import com.bralenor.driver.util.extensions.isSending
import com.bralenor.driver.util.formatTime
import com.bralenor.mobile.commons.util.extensions.gone
import com.bralenor.mobile.commons.util.extensions.invisible
import com.bralenor.mobile.commons.util.extensions.isNullOrZero
import com.bralenor.mobile.commons.util.extensions.visible
import app.binding.MessageItemBinding

class MessageView(context: Context) : LinearLayout(context) {

    private val binding: MessageItemBinding =
        MessageItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // RecyclerView creates this view with no layout params, so it fills the width and wraps
        // its height here.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun bind(message: Message) {
        binding.messageTextView.text =
            AppContainer.messagingRepository.getMessageByKey(message.data.msgKey)
                ?: resources.getString(R.string.system_message_default)
        // Driver messages sit at the end side and all others at the start, giving a chat-style
        // layout.
        gravity = if (message.isFromDriver) Gravity.END else Gravity.START
        if (message.isFromStore) {
            binding.messageFromView.text =
                resources.getString(R.string.system_message_from, AppContainer.sessionManager.getStoreId())
            binding.messageFromView.visible()
        } else {
            binding.messageFromView.gone()
        }
        val sentAt = message.data.sentAt
        if (sentAt != null) {
            binding.messageSentDateView.text = formatTime(sentAt)
            binding.messageSentDateView.visible()
        } else {
            // invisible keeps the time's space, so rows with and without a time keep the same
            // layout.
            binding.messageSentDateView.invisible()
        }
        if (message.isRead) {
            binding.messageReadStatusView.visible()
        } else {
            binding.messageReadStatusView.gone()
        }
        if (message.isSending) {
            binding.messageDeliverStatusView.text =
                resources.getString(R.string.system_message_sending)
            binding.messageDeliverStatusView.visible()
            // This runs after the sentAt block, so a sending message hides its time even when
            // sentAt is set.
            binding.messageSentDateView.invisible()
        } else {
            binding.messageDeliverStatusView.gone()
        }

        val orderNumber = message.data.orderNumber
        // Both null and zero order numbers hide the view. Any other value shows the result of
        // getLast3DigitOrderNumber.
        if (orderNumber.isNullOrZero() || orderNumber == null) {
            binding.messageOrderNumberView.gone()
        } else {
            binding.messageOrderNumberView.text =
                orderNumber.getLast3DigitOrderNumber()
            binding.messageOrderNumberView.visible()
        }

        if (message.isNew) {
            binding.messageUnreadView.visible()
        } else {
            binding.messageUnreadView.gone()
        }
        // The background depends only on whether the message is from the store, not on its read
        // state.
        binding.messageDataContainer.setBackgroundResource(
            if (message.isFromStore) R.drawable.message_read_background
            else R.drawable.message_unread_background
        )
    }

}
