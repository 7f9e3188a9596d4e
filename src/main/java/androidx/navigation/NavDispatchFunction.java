/*
 * Defers one of nineteen no-argument actions behind a single function type, spanning navigation,
 * saved state, background work and app screens, and chooses the action by an integer fixed at
 * construction. The target is kept as Object and cast inside the chosen branch, so whoever creates
 * the instance must pair kind and target correctly. A wrong pairing fails with ClassCastException
 * only when invoke runs. Every result comes back as Object.
 */
package androidx.navigation;

import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.internal.NavDestinationImpl;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.PreferenceUtils;

import com.bralenor.driver.domain.device.DeviceInfo;
import com.bralenor.driver.features.paylater.presentation.PayLaterFragment;
import com.bralenor.driver.presentation.DriverActivity;
import com.bralenor.driver.presentation.DriverFragment;
import com.bralenor.driver.presentation.custom.EmergencyCallLoaderLayout;
import com.bralenor.driver.presentation.fixlocation.NoInternetActivity;
import com.bralenor.driver.presentation.map.ExpandableMapLayerButton;
import com.bralenor.driver.presentation.messaging.MessageListFragment;
import com.bralenor.driver.presentation.more.LicenseItemView;
import com.bralenor.driver.presentation.voicecall.PhoneDialerLayout;
import com.bralenor.driver.viewmodels.DriverActivityViewModel;

import app.functions.ZeroArgFunction;

public final class NavDispatchFunction implements ZeroArgFunction {
    /**
     * Selects the branch in invoke; because it is final, one instance always runs the same action.
     */
    public final int kind;
    public final Object target;

    public NavDispatchFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // app.functions.ZeroArgFunction
    public final Object invoke() {
        // Kinds 0 to 17 are matched explicitly; 18 and every other value, negatives included, take
        // the default serialization-descriptor branch.
        switch (this.kind) {
            case 0:
                return NavBackStackEntry.a((NavBackStackEntry) this.target);
            case 1:
                return NavHostFragment.d((NavHostFragment) this.target);
            case 2:
                // For this kind the target is a String rather than an owning object, and it is
                // passed straight to the helper.
                return NavDestinationImpl.b((String) this.target);
            case 3:
                return ((SavedStateRegistryController.Companion) null).a((SavedStateRegistryOwner) this.target);
            case 4:
                return WorkContinuationImpl.a((WorkContinuationImpl) this.target);
            case 5:
                // Unlike the other branches, this one calls an instance method on the target
                // instead of a static helper that takes it.
                return ((PreferenceUtils) this.target).getLastCancelAllTimeMillis();
            case 6:
                return WorkManagerImpl.a((WorkManagerImpl) this.target);
            case 7:
                return DeviceInfo.resolveVibrator((DeviceInfo) this.target);
            case 8:
                return PayLaterFragment.supplyValue((PayLaterFragment) this.target);
            case 9:
                return DriverActivity.supplyValue((DriverActivity) this.target);
            case 10:
                return DriverFragment.findNavController((DriverFragment) this.target);
            case 11:
                return EmergencyCallLoaderLayout.createBinding((EmergencyCallLoaderLayout) this.target);
            case 12:
                return NoInternetActivity.supplyValue((NoInternetActivity) this.target);
            case 13:
                return ExpandableMapLayerButton.onExpandButtonClick((ExpandableMapLayerButton) this.target);
            case 14:
                return MessageListFragment.onNewMessageClicked((MessageListFragment) this.target);
            case 15:
                return LicenseItemView.toggleLicenseVisibility((LicenseItemView) this.target);
            case 16:
                return PhoneDialerLayout.onCloseButtonClicked((PhoneDialerLayout) this.target);
            case 17:
                return DriverActivityViewModel.runNetworkAvailabilityCheck((DriverActivityViewModel) this.target);
            default:
                // The default casts the target to the serialization descriptor class, so an
                // unmatched kind paired with any other target type throws.
                return kotlinx.serialization.descriptors.g.a((kotlinx.serialization.descriptors.g) this.target);
        }
    }
}
