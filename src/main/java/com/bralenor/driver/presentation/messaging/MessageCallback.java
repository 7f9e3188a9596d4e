/*
 * Adapts two static methods of MessageListViewModel to one Kotlin one-argument function, choosing
 * between them by a case index fixed at construction.
 */
package com.bralenor.driver.presentation.messaging;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MessageCallback implements Function1 {
    public final int caseIndex;
    public final MessageListViewModel processor;

    public MessageCallback(MessageListViewModel viewModel, int i) {
        this.caseIndex = i;
        this.processor = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        // Index 0 unboxes the argument as an Integer for the unread count, and any other index
        // treats it as a List, so a mismatched argument throws ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return MessageListViewModel.postUnreadCount(this.processor, ((Integer) o).intValue());
            default:
                return MessageListViewModel.postMessages$lambda$2(this.processor, (List) o);
        }
    }
}
