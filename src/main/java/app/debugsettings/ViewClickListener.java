/*
 * Click listener used on three screens that holds no owner, only a code, and hands each handler
 * just the clicked view. Code 0 calls DebugSettingsFragment.popBackStack, 1 calls
 * ManualCheckInResultView.onCheckInClick, and any other value calls
 * BaseLoginFragment.onStoreSelectionClicked.
 */
package app.debugsettings;

import android.view.View;

import com.bralenor.driver.presentation.debug.DebugSettingsFragment;
import com.bralenor.driver.presentation.login.BaseLoginFragment;
import com.bralenor.driver.presentation.manualCheckIn.ManualCheckInResultView;

public final class ViewClickListener implements View.OnClickListener {
  public final int action;

  public ViewClickListener(int paramInt) {
    action = paramInt;
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        DebugSettingsFragment.popBackStack(view);
        return;
      case 1:
        ManualCheckInResultView.onCheckInClick(view);
        return;
      default:
        break;
    }
    BaseLoginFragment.onStoreSelectionClicked(view);
  }
}
