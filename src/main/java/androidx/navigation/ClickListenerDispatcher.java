/*
 * Routes a view click to one of nine handlers, chosen by an integer fixed at construction, so one
 * listener class can serve many screens. The target is stored as Object and cast at click time to
 * the type the chosen branch expects. A target that does not match its kind fails with
 * ClassCastException only when the view is clicked, not when the listener is built. Each handler
 * receives the target and the clicked view.
 */
package androidx.navigation;

import android.view.View;

import app.functions.ZeroArgFunction;

import com.bralenor.driver.presentation.common.BaseToolbarFragment;
import com.bralenor.driver.presentation.custom.EmergencyCallDialog;
import com.bralenor.driver.presentation.login.BaseLoginFragment;
import com.bralenor.driver.presentation.messaging.NewMessageBottomSheet;
import com.bralenor.driver.presentation.more.tiles.TileItemLayout;
import com.bralenor.driver.presentation.order.OrderActionListener;
import com.bralenor.driver.presentation.order.OrderSummaryLayout;
import com.bralenor.driver.presentation.tips.TipInputView;
import com.google.android.material.datepicker.MaterialDatePicker;

public final class ClickListenerDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListenerDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0 to 7 each map to one handler; any other value, including negatives, reaches the
        // date picker branch.
        switch (this.kind) {
            case 0:
                Navigation.c((NavDirections) this.target, view);
                return;
            case 1:
                BaseToolbarFragment.onNavigateClick((BaseToolbarFragment) this.target, view);
                return;
            case 2:
                EmergencyCallDialog.onConfirmClicked((EmergencyCallDialog) this.target, view);
                return;
            case 3:
                BaseLoginFragment.onPrivacyPolicyClicked((BaseLoginFragment) this.target, view);
                return;
            case 4:
                NewMessageBottomSheet.onCloseClicked((NewMessageBottomSheet) this.target, view);
                return;
            case 5:
                // Here the target must be the no-argument function itself, not a layout, and the
                // static helper is handed that function.
                TileItemLayout.runClickListener((ZeroArgFunction) this.target, view);
                return;
            case 6:
                // This branch expects the order action listener as its target rather than the
                // summary layout instance.
                OrderSummaryLayout.navigateClick((OrderActionListener) this.target, view);
                return;
            case 7:
                TipInputView.handleClick((TipInputView) this.target, view);
                return;
            default:
                MaterialDatePicker.b((MaterialDatePicker) this.target, view);
                return;
        }
    }
}
