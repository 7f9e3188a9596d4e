package com.cysato.sdk.internal;

import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

// Runnable that passes a boolean flag to one of several handlers, selected by kind
public final class FlagTask implements Runnable {

  public final int kind;

  public final boolean enabled;

  public FlagTask(boolean enabled, int kind) {
    this.kind = kind;
    this.enabled = enabled;
  }

  @Override
  public final void run() {
    // Kind 0 passes the flag as the connection status. Any kind other than 0 or 1 takes the
    // default branch.
    switch (this.kind) {
        case 0:
            WebsocketManager.dispatchConnStatus(this.enabled);
            break;
        case 1:
            NavigationController.d(this.enabled);
            break;
        default:
            NavigationController.b(this.enabled);
            break;
    }
  }
}
