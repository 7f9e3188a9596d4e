/*
 * Click listener for a QrCodeBottomSheet that passes the owning sheet and the clicked view to one
 * handler, chosen by the construction-time code. Code 0 calls onOpenUrlClick, 1 calls
 * onDismissClick, and any other value calls onCloseButtonClick.
 */
package app.dialogs;

import android.view.View;

public final class RowClickListener implements View.OnClickListener {
  public final int action;

  public final QrCodeBottomSheet owner;

  public RowClickListener(QrCodeBottomSheet paramQrCodeBottomSheet, int paramInt) {
    action = paramInt;
    owner = paramQrCodeBottomSheet;
  }

  @Override
  public final void onClick(View paramView) {
    switch (action) {
      case 0:
        QrCodeBottomSheet.onOpenUrlClick(owner, paramView);
        return;
      case 1:
        QrCodeBottomSheet.onDismissClick(owner, paramView);
        return;
      default:
        break;
    }
    QrCodeBottomSheet.onCloseButtonClick(owner, paramView);
  }
}
