/*
 * Bridges Firestore snapshot events to MessageRepository and passes along the stored
 * OneArgFunction callback, so the repository can report results through it. The classId fixed at
 * construction decides whether the event is read as a single document or as a query result.
 */
package com.bralenor.driver.domain.messaging;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import app.functions.OneArgFunction;

public final class FirestoreListener implements EventListener {
    // Selects which snapshot handler this shared listener forwards to.
    public final int classId;
    public final OneArgFunction callback;

    public FirestoreListener(OneArgFunction oneArgFunction, int classId) {
        this.classId = classId;
        this.callback = oneArgFunction;
    }

    @Override // com.google.firebase.firestore.EventListener
    public final void onEvent(Object obj, FirebaseFirestoreException firebaseFirestoreException) {
        // Case 0 casts to DocumentSnapshot and any other value casts to QuerySnapshot. A listener
        // built with an id that doesn't match what it is registered on throws ClassCastException
        // on a non-null snapshot.
        switch (this.classId) {
            case 0:
                MessageRepository.onUnreadCountEvent(this.callback, (DocumentSnapshot) obj, firebaseFirestoreException);
                return;
            default:
                MessageRepository.onMessagesEvent(this.callback, (QuerySnapshot) obj, firebaseFirestoreException);
                return;
        }
    }
}
