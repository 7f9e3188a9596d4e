/*
 * Wraps one call on a WebsocketManager as a Runnable so it can be handed to anything that runs
 * one; the kind given at construction picks heartbeat start (0) or unsent-message check (1).
 */
package com.cysato.sdk.internal;

// Runnable that dispatches one of several WebsocketManager actions, selected by kind
public final class WebsocketTask implements Runnable {

  public final int kind;

  public final WebsocketManager manager;

  public WebsocketTask(WebsocketManager manager, int kind) {
    this.kind = kind;
    this.manager = manager;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        WebsocketManager.dispatchStartHeartbeat(this.manager);
        break;
      case 1:
        WebsocketManager.dispatchCheckForUnsentMessages(this.manager);
        break;
      // Every other kind value, negatives included, schedules a retry.
      default:
        WebsocketManager.dispatchScheduleRetry(this.manager);
        break;
    }
  }
}
