/*
 * Runnable that calls one restart routine of the held DebugSettingsFragment, chosen by the code
 * given at construction. Code 0 calls restartAppAfterToast, 1 calls restartAppOnClick, and any
 * other value, negatives included, calls restartAppAfterDataChange.
 */
package app.debugsettings;

import com.bralenor.driver.presentation.debug.DebugSettingsFragment;

public final class DebugActionRunnable implements Runnable {
  public final int action;

  public final DebugSettingsFragment fragment;

  public DebugActionRunnable(DebugSettingsFragment paramDebugSettingsFragment, int paramInt) {
    action = paramInt;
    fragment = paramDebugSettingsFragment;
  }

  @Override
  public final void run() {
    switch (action) {
      case 0:
        DebugSettingsFragment.restartAppAfterToast(fragment);
        return;
      case 1:
        DebugSettingsFragment.restartAppOnClick(fragment);
        return;
      default:
        break;
    }
    DebugSettingsFragment.restartAppAfterDataChange(fragment);
  }
}
