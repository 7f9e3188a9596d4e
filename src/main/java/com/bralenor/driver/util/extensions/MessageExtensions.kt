/*
 * Derives chat flags from the sender and timestamps. Driver messages count as sending, sent or
 * read from the delivery status and the sentAt and readAt fields, and dashboard messages count as
 * new until readAt is set.
 */
package com.bralenor.driver.util.extensions

import com.bralenor.driver.dto.Message
import com.bralenor.driver.dto.MessageDeliveryStatus
import com.bralenor.driver.dto.MessageFrom
import com.bralenor.mobile.commons.util.extensions.isNotNull
import com.bralenor.mobile.commons.util.extensions.isNull

val Message.isSending : Boolean
get() = data.from == MessageFrom.DRIVER && deliverStatus == MessageDeliveryStatus.SENDING
val Message.isSent : Boolean
get() = data.from == MessageFrom.DRIVER && data.sentAt.isNotNull()
/**
 * The flags overlap: a read driver message that has sentAt set is also sent.
 */
val Message.isRead : Boolean
get() = data.from == MessageFrom.DRIVER && data.readAt.isNotNull()
val Message.isFromStore : Boolean
get() = data.from == MessageFrom.DASHBOARD
val Message.isFromDriver : Boolean
get() = data.from == MessageFrom.DRIVER
val Message.isNew : Boolean
get() = data.from == MessageFrom.DASHBOARD && data.readAt.isNull()
