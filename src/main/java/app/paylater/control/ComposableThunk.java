/*
 * Packs several zero-argument callbacks into one class, with switchId choosing which target invoke
 * calls. Three values are bound at construction and cast to the chosen target's parameter types
 * when invoked, so a value of the wrong type throws ClassCastException only at call time. Note the
 * constructor order: first, then switchId, then second and third. Ids 0 to 2 pick fixed targets,
 * and any other id reaches the lifecycle-gated call in the default branch.
 */
package app.paylater.control;

import app.functions.OneArgFunction;
import app.functions.TwoArgFunction;
import app.functions.ZeroArgFunction;
import app.paylater.screens.PaymentScreensKt;
import app.paylater.screens.TipsScreenKt;

import payment.PaymentOptionContent;
import payment.TipsContent;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.DropUnlessLifecycleKt;

import com.bralenor.deliveryrun.dto.ActiveCreditCardTypesDto;
import com.bralenor.driver.features.paylater.presentation.PayLaterViewModel;

public final class ComposableThunk implements ZeroArgFunction {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int switchId;

    public ComposableThunk(Object first, int switchId, Object second, Object third) {
        this.switchId = switchId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (switchId){
            case 0:
                // first is the selection callback, second the card type chosen, and third the
                // menu's mutable state.
                return SegmentedControlKt.onDropdownItemClicked(
                        (OneArgFunction) first,
                        (ActiveCreditCardTypesDto) second,
                        (MutableState) third);
            case 1:
                return PaymentScreensKt.onDeleteConfirmed(
                        (TwoArgFunction) first,
                        (PaymentOptionContent) second,
                        (MutableState) third);
            case 2:
                return TipsScreenKt.onTipMenuItemClicked(
                        (PayLaterViewModel) first,
                        (TipsContent) second,
                        (MutableState) third);
            default:
                // The default branch hands the lifecycle owner, a lifecycle state and a nested
                // callback to the lifecycle helper.
                return DropUnlessLifecycleKt.a(
                        (LifecycleOwner) first,
                        (Lifecycle.State) second,
                        (ZeroArgFunction) third);
        }
    }
}
