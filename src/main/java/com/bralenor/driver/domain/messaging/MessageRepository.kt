package com.bralenor.driver.domain.messaging

import app.functions.OneArgFunction
import com.bralenor.driver.AppContainer
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.dto.Message
import com.bralenor.driver.dto.MessageDeliveryStatus
import com.bralenor.driver.dto.MessageDto
import com.bralenor.driver.dto.MessageFrom
import com.bralenor.driver.dto.NewMessage
import com.bralenor.driver.util.extensions.firebaseFirestoreInstance
import com.bralenor.mobile.commons.util.extensions.getTAG
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.firestore.QuerySnapshot
import timber.log.Timber

class MessageRepository {

    private val messagesReference: CollectionReference
        get() = getRootDocumentReference().collection("messages")

    /**
     * storeId must be set before any repository call, or the !! throws. Every path sits under this
     * store's document, so messages and counts are per store.
     */
    private fun getRootDocumentReference(): DocumentReference {
        return firebaseFirestoreInstance
            .collection("communication")
            .document("data")
            .collection("stores")
            .document(AppContainer.sessionManager.storeId!!)
    }

    /**
     * Listen for messages related to the logged-in user.
     * We call [onMessageReceived] with the user's messages whenever they change.
     * Return the [ListenerRegistration] - so the caller can cancel any listeners when
     * they are no longer required.
     */
    fun listenForMessage(onMessageReceived: (List<Message>) -> Unit): ListenerRegistration {
        // driverId must also be set. MetadataChanges.INCLUDE makes the listener fire again when
        // the server confirms a local write, so a message can move from SENDING to DELIVERED.
        return messagesReference
            .whereEqualTo("driverId", AppContainer.sessionManager.driverId!!)
            .addSnapshotListener(
                MetadataChanges.INCLUDE
            ) { snapshot, exception ->
                onMessagesChanged(onMessageReceived, snapshot, exception)
            }
    }

    /**
     * Listen for the unread message count of the logged-in user.
     * We call [onUnreadMessageCountChanged] with the current count whenever it changes.
     * Return the [ListenerRegistration] - so the caller can cancel any listeners when
     * they are no longer required.
     */
    fun listenForUnreadCount(onUnreadMessageCountChanged: (Int) -> Unit): ListenerRegistration {
        return getRootDocumentReference()
            .collection("drivers")
            .document(AppContainer.sessionManager.driverId!!)
            .addSnapshotListener() { snapshot, exception -> onUnreadCountSnapshot(onUnreadMessageCountChanged, snapshot, exception) }
    }

    /**
     * Notifies others that the following message has been read.
     * This will return a [Task], so the caller can listen for [Task] completion events.
     */
    fun markMessageAsRead(id: String): Task<Void> {
        // The read time comes from the server clock, not the device. update fails if no document
        // with this id exists.
        return messagesReference.document(id).update("readAt", FieldValue.serverTimestamp())
    }

    /**
     * Save a new message in the firestore DB.
     * We return a [Task] so the caller can listen for whether the action succeeded or not.
     */
    fun sentMessage(newMessage: NewMessage): Task<Void>? {
        // Returns null without writing anything when the session has no driver info. document()
        // with no argument generates a new id, so each call creates a separate message.
        return AppContainer.sessionManager.driverInfo?.let { info ->
            messagesReference
                .document()
                .set(
                    MessageDto(
                        driverId = info.driverId,
                        firstName = info.driverFirstName,
                        lastName = info.driverLastName,
                        from = MessageFrom.DRIVER,
                        msgKey = newMessage.msgKey,
                        runId = AppContainer.runManager.currentRunId,
                        orderNumber = newMessage.orderNumber
                    )
                )
                .addOnSuccessListener {
                    Timber.d(getTAG(), "Message added successfully")
                }
                .addOnFailureListener {
                    onSendFailed(it)
                }
        }
    }

    companion object {

        /** The handlers [FirestoreListener] forwards a snapshot to, with its stored callback. */
        @JvmStatic
        fun onMessagesEvent(callback: OneArgFunction<List<Message>, Any?>, snapshot: QuerySnapshot?, exception: FirebaseFirestoreException?) =
            onMessagesChanged({ callback(it) }, snapshot, exception)

        @JvmStatic
        fun onUnreadCountEvent(callback: OneArgFunction<Int, Any?>, snapshot: DocumentSnapshot?, exception: FirebaseFirestoreException?) =
            onUnreadCountSnapshot({ callback(it) }, snapshot, exception)

        private fun onMessagesChanged(
            onMessageReceived: (List<Message>) -> Unit,
            snapshot: QuerySnapshot?,
            exception: FirebaseFirestoreException?
        ) {
            when {
                // On a listener error the callback is not invoked, so the caller keeps the last
                // list it received.
                exception != null -> {
                    Timber.e("Message Listen failed : $exception")
                    return
                }
                else -> {
                    val messages = mutableListOf<Message>()
                    snapshot?.documents?.forEach { documentSnapshot ->
                        try {
                            // A document that fails to map is logged and skipped, so one bad
                            // message does not drop the whole list.
                            documentSnapshot.toObject(MessageDto::class.java)?.let { data ->

                                if (data.msgKey.isNotEmpty()) {
                                    messages.add(
                                        Message(
                                            id = documentSnapshot.id,
                                            deliverStatus = if (documentSnapshot.metadata.hasPendingWrites()) {
                                                MessageDeliveryStatus.SENDING
                                            } else {
                                                MessageDeliveryStatus.DELIVERED
                                            },
                                            data = data
                                        )
                                    )
                                }
                            }
                        } catch (exception: Exception) {
                            Timber.e("Failed to parse message ${documentSnapshot.id}")
                        }
                    }
                    // Newest first; messages without a sent time come before all others.
                    onMessageReceived(messages.sortedWith(compareByDescending(nullsLast()) { it.data.sentAt })
                    )
                }
            }
        }

        private fun onUnreadCountSnapshot(
            onUnreadMessageCountChanged: (Int) -> Unit,
            snapshot: DocumentSnapshot?,
            exception: FirebaseFirestoreException?
        ) {
            when {
                exception != null -> {
                    // On error the callback is not invoked, so the caller keeps the last count it
                    // received.
                    Timber.e("Unread Message count Listen failed : $exception")
                    return
                }
                else -> {
                    onUnreadMessageCountChanged(
                        snapshot?.get("unreadMessageCount", Int::class.javaObjectType) ?: 0
                    )
                }
            }
        }

        private fun onSendFailed(it: Exception) {
            AppContainer.analyticsExecutor.trackError(
                AnalyticsEventName.SEND_MESSAGE_FAILED,
                detail = it.message,
            )
        }
    }
}
