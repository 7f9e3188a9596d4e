/*
 * Click listener for a TryOutBottomSheet that passes the owner and the clicked view to a handler.
 * Code 0 selects onLaterButtonClick, and every other code, negatives included, selects
 * onTryOutButtonClick.
 */
package app.dialogs;

import android.view.View;

public final class ViewClickDispatcher implements View.OnClickListener {
  public final int action;

  public final TryOutBottomSheet owner;

  public ViewClickDispatcher(TryOutBottomSheet paramTryOutBottomSheet, int paramInt) {
    action = paramInt;
    owner = paramTryOutBottomSheet;
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        TryOutBottomSheet.onLaterButtonClick(this.owner, view);
        return;
      default:
        break;
    }
    TryOutBottomSheet.onTryOutButtonClick(this.owner, view);
  }
}
