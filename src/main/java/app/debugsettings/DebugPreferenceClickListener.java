/*
 * Preference click listener that passes the fragment and the clicked preference to a static
 * DebugSettingsFragment handler. It returns that handler's boolean as the consumed flag. Code 0
 * selects clearSurveyShown2, and every other value selects clearTripShown2.
 */
package app.debugsettings;

import androidx.preference.Preference;

import com.bralenor.driver.presentation.debug.DebugSettingsFragment;

public final class DebugPreferenceClickListener implements Preference.OnPreferenceClickListener {
  public final int action;

  public final DebugSettingsFragment fragment;

  public DebugPreferenceClickListener(DebugSettingsFragment paramDebugSettingsFragment, int paramInt) {
    action = paramInt;
    fragment = paramDebugSettingsFragment;
  }

  @Override
  public final boolean onPreferenceClick(Preference preference) {
    switch (this.action) {
      case 0:
        return DebugSettingsFragment.clearSurveyShown2(this.fragment, preference);
      default:
        return DebugSettingsFragment.clearTripShown2(this.fragment, preference);
    }
  }
}
