/*
 * Packs several two-argument callbacks into one class, with switchId picking the target when
 * invoke runs. captured is the value bound when the callback was created, and o1 and o2 are the
 * call-time arguments. Each branch casts all three to the types its target expects, so a
 * mismatched pairing of id and values fails with a ClassCastException at call time. Ids 0 to 4
 * pick fixed branches, and every other id reaches the MapFragment snackbar call.
 */
package app.paylater.control;

import app.functions.TwoArgFunction;
import app.paylater.screens.PaymentScreensKt;

import payment.PaymentOptionContent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;

import com.bralenor.deliveryrun.dto.ActiveCreditCardTypesDto;
import com.bralenor.deliveryrun.dto.DeliveryOrderDto;
import com.bralenor.driver.domain.call.AudioFocusManager;
import com.bralenor.driver.features.paylater.presentation.PayLaterViewModel;
import com.bralenor.driver.presentation.map.MapFragment;
import com.twilio.audioswitch.AudioDevice;

import java.util.List;

public final class ComposableDispatcher implements TwoArgFunction {
    /**
     * Bound value whose real type depends on switchId, for example a PayLaterViewModel for id 2.
     */
    public final Object captured;
    /**
     * Fixed at construction, so one instance always dispatches to the same target.
     */
    public final int switchId;

    public ComposableDispatcher(Object captured, int switchId) {
        this.switchId = switchId;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (switchId){
            case 0:
                // In branches 0 and 1, o2 is unboxed to int, so a null second argument throws a
                // NullPointerException.
                return SegmentedControlKt.dropdownItemText(
                         (ActiveCreditCardTypesDto) captured, (Composer) o1, (int) o2);
            case 1:
                return SegmentedControlKt.menuTrailingIcon(
                         (MutableState) captured, (Composer) o1, (int) o2);
            case 2:
                return PaymentScreensKt.onPaymentOptionToggled(
                         (PayLaterViewModel) captured, (PaymentOptionContent) o1, (Boolean) o2);
            case 3:
                return SavedStateHandleSaverKt.b(
                         (Saver) captured, (SaverScope) o1, (MutableState) o2);
            case 4:
                // Here captured is the AudioFocusManager itself, passed along with the device list
                // and the selected device.
                return AudioFocusManager.onAudioDevicesChanged(
                         (AudioFocusManager) captured, (List<AudioDevice>) o1, (AudioDevice) o2);
            // Also taken by negative ids and by any id above 4.
            default:
                return MapFragment.showPayLaterSnackBar(
                         (DeliveryOrderDto) captured, (Composer) o1, (Integer)o2);
        }
    }
}
