/*
 * Zero-argument function that runs one static DebugSettingsFragment callback, chosen by the
 * construction-time code, and returns its result. Code 0 maps to
 * onDriverServiceEnvironmentChanged, 1 to showRestartToast, and any other value to
 * onOAuthEnvironmentChanged.
 */
package app.debugsettings;

import app.functions.ZeroArgFunction;

import com.bralenor.driver.presentation.debug.DebugSettingsFragment;

public final class DebugValueProvider implements ZeroArgFunction {
  public final int action;

  public final DebugSettingsFragment fragment;

  public DebugValueProvider(DebugSettingsFragment paramDebugSettingsFragment, int paramInt) {
    action = paramInt;
    fragment = paramDebugSettingsFragment;
  }

  @Override
  public final Object invoke() {
    switch (action) {
      case 0:
        return DebugSettingsFragment.onDriverServiceEnvironmentChanged(fragment);
      case 1:
        return DebugSettingsFragment.showRestartToast(fragment);
      default:
        break;
    }
    return DebugSettingsFragment.onOAuthEnvironmentChanged(fragment);
  }
}
