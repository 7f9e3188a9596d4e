/*
 * Packs several zero-argument callbacks that each act on one bound MutableState, with switchId
 * picking which menu or dialog action runs. Ids 0 to 3 pick fixed actions, and every other id
 * opens the tip menu.
 */
package app.paylater.control;

import app.functions.ZeroArgFunction;
import app.paylater.screens.PaymentScreensKt;
import app.paylater.screens.TipsScreenKt;

import androidx.compose.runtime.MutableState;

public final class StateReaderThunk implements ZeroArgFunction {
    /**
     * The same state object is passed to whichever action the id selects.
     */
    public final MutableState state;
    public final int switchId;

    public StateReaderThunk(MutableState state, int switchId) {
        this.switchId = switchId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (switchId){
            case 0:
                return SegmentedControlKt.collapseMenu(state);
            case 1:
                return PaymentScreensKt.onDeleteRequested(state);
            case 2:
                return PaymentScreensKt.onDeleteDismissed(state);
            case 3:
                return TipsScreenKt.closeTipMenu(state);
            // Reached by id 4 and by any id outside 0 to 3.
            default:
                return TipsScreenKt.openTipMenu(state);
        }
    }
}
