/*
 * Holds the Firestore listener registrations for the message list and the unread count, and
 * republishes their callbacks as LiveData. Both listen methods register only when the session has
 * messaging enabled. They return Unit if they registered and null if not, so callers can chain
 * ?.let on the result. The stop methods remove the stored registration. postValue lets the
 * callbacks publish from any thread.
 */
package com.bralenor.driver.presentation.messaging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralenor.driver.AppContainer
import com.bralenor.driver.dto.Message
import com.bralenor.driver.dto.MessageDeliveryStatus
import com.bralenor.driver.util.extensions.isNew
import com.google.firebase.firestore.ListenerRegistration

class MessageListViewModel : ViewModel() {

    private var messageListenerRegistration: ListenerRegistration? = null
    private var unreadCountListenerRegistration: ListenerRegistration? = null

    private val _unreadMessageCountLiveData = MutableLiveData<Int>()
    val unreadMessageCountLiveData: LiveData<Int> = _unreadMessageCountLiveData

    private val _messagesLiveData = MutableLiveData<List<Message>>()
    val messagesLiveData: LiveData<List<Message>> = _messagesLiveData

    private val _enableMessagingLiveData = MutableLiveData<Boolean>()
    val enableMessagingLiveData: LiveData<Boolean> = _enableMessagingLiveData

    fun listenForMessages(): Unit? {
        if (AppContainer.sessionManager.isMessagingEnabled) {
            // The registration is kept so that stopListeningForMessages can remove it later.
            messageListenerRegistration = AppContainer.messagingAPI.listenForMessage { messages ->
                _messagesLiveData.postValue(messages)
            }
            return Unit
        }
        return null
    }

    fun listenForUnreadCount(): Unit? {
        if (AppContainer.sessionManager.isMessagingEnabled) {
            unreadCountListenerRegistration =
                AppContainer.messagingAPI.listenForUnreadCount { unreadCount ->
                    _unreadMessageCountLiveData.postValue(unreadCount)
                }
            return Unit
        }
        return null
    }

    fun setMessagingEnabled(isEnabled: Boolean) {
        // postValue means observers see the new value on a later main-thread pass, not during this
        // call.
        _enableMessagingLiveData.postValue(isEnabled)
    }

    fun stopListenForUnreadCount(): Unit? {
        // This returns null when no registration was ever stored, for example when messaging was
        // disabled at listen time.
        return unreadCountListenerRegistration?.remove()
    }

    fun stopListeningForMessages() {
        messageListenerRegistration?.remove()
    }

    fun onMessageViewed(message: Message) {
        // A message is marked read only when it is new and no longer SENDING.
        if (message.isNew && message.deliverStatus != MessageDeliveryStatus.SENDING) {
            AppContainer.messagingAPI.markMessageAsRead(message.id)
        }
    }

}
