package com.bralenor.driver.presentation.messaging

import android.content.Context
import com.bralenor.deliveryrun.dto.DeliveryOrderDto
import com.bralenor.driver.R
import com.bralenor.driver.dto.NewMessage
import com.bralenor.driver.protocol.config.dto.AdditionalFieldsDto
import com.bralenor.driver.protocol.config.dto.MessageConfigDto
import com.bralenor.driver.util.extensions.getLast3DigitOrderNumber

/**
 * This repository holds the driver messages configured for the store and their texts in the current language.
 * When orders are assigned, their order numbers are kept so that messages can be built per order.
 *
 * The message from the repo can then be retrieved to show on the new message bottom sheet.
 */
class MessagingRepository {
    private val orderList = mutableListOf<Int>()
    private val newMessagesMap = mutableMapOf<String, AdditionalFieldsDto>()
    private val messagesLanguageMap = mutableMapOf<String, String>()

    private fun buildPrePopulatedMessage(
        context: Context,
        additionalFields: List<String>,
        title: String,
        msgKey: String,
    ): List<NewMessage> {
        val newMessage = mutableListOf<NewMessage>()
        for (item in additionalFields) {
            when (item) {
                ADDITIONAL_FIELD_ORDER_NUMBER -> orderList.forEach { orderNumber ->
                    if (orderList.size == 1) {
                        newMessage.add(NewMessage(title, msgKey, orderNumber))
                    } else {
                        val updatedTitle = context.getString(R.string.message_order_number_suffix, title, "${orderNumber.getLast3DigitOrderNumber()}")
                        newMessage.add(NewMessage(updatedTitle, msgKey, orderNumber))
                    }
                }
            }
        }
        return newMessage
    }

    fun onReceivedMessageConfig(messageConfig: MessageConfigDto, messageLanguage: Map<String, String>) {
        newMessagesMap.clear()
        newMessagesMap.putAll(messageConfig.driverMessages)
        messagesLanguageMap.clear()
        messagesLanguageMap.putAll(messageLanguage)
    }

    fun getMessageByKey(msgKey: String): String? {
        return messagesLanguageMap[msgKey]
    }

    fun getNewMessages(context: Context): List<NewMessage> {
        val newMessages = mutableListOf<NewMessage>()
        for (entry in newMessagesMap) {
            messagesLanguageMap[entry.key]?.let { title ->
                val additionalFields = entry.value.additionalFields
                if (additionalFields.isNullOrEmpty()) {
                    newMessages.add(NewMessage(title, entry.key))
                } else {
                    newMessages.addAll(buildPrePopulatedMessage(context, additionalFields, title, entry.key))
                }
            }
        }
        return newMessages
    }

    fun onOrderAssigned(orders: List<DeliveryOrderDto>) {
        orderList.clear()
        orderList.addAll(orders.map { it.orderNumber })
    }

    fun dispose() {
        orderList.clear()
    }

    private companion object {
        /**
         * Additional field key for which one message per assigned order is built, carrying that order's number.
         */
        @Deprecated("Not used until Message protocol is supported")
        const val ADDITIONAL_FIELD_ORDER_NUMBER = "orderNumber"
    }
}
