/*
 * Packs thirty small functions of one argument into a single type l, selected by an integer given
 * at construction. Apart from that integer an instance holds no state, so each behaviour needs its
 * own instance, such as new e(9). invoke casts the argument to the type the chosen helper takes
 * and returns its result, so a wrong argument type fails with ClassCastException inside invoke.
 */
package androidx.work.impl.utils;

import androidx.navigation.AnimBuilder;
import androidx.navigation.NavOptionsBuilder;

import com.bralenor.driver.core.util.NetworkException;
import com.bralenor.driver.core.util.NetworkHandlerKt;
import com.bralenor.driver.core.util.RequestLogger;
import com.bralenor.driver.domain.run.RunState;
import com.bralenor.driver.presentation.DriverActivity;
import com.bralenor.driver.presentation.common.BaseDriverFragment;
import com.bralenor.driver.presentation.common.BaseFragment;
import com.bralenor.driver.presentation.login.StoreInputFragment;
import com.bralenor.driver.presentation.tips.TipListAdapter;
import com.bralenor.driver.protocol.gratuity.dto.ElectronicTipDto;
import com.bralenor.driver.protocol.gratuity.dto.TipDto;
import com.bralenor.driver.util.extensions.NavigationExtensions;
import com.bralenor.driver.util.extensions.TextExtensionsKt;
import com.bralenor.driver.util.extensions.TipExtensionKt;
import com.bralenor.driver.util.logs.DebugTimberTree;

import java.util.List;

import app.functions.l;

public final class e implements l {
    public final int switching_field;

    /**
     * The integer is not range-checked; values the switch does not name go to the final default
     * branch.
     */
    public e(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0:
                return PreferenceUtils.a((Long) obj);
            case 1:
                return RequestLogger.processString((String) obj);
            case 2:
                return NetworkHandlerKt.onDefaultError((NetworkException) obj);
            case 3:
                return DriverActivity.onListReceived((List) obj);
            case 4:
                return BaseDriverFragment.onLogoutPush((Boolean) obj);
            case 5:
                return BaseFragment.handleRunStateChange((RunState) obj);
            case 6:
                return BaseFragment.handleLogoutStatusChange((Boolean) obj);
            case 7:
                return StoreInputFragment.onBooleanResult((Boolean) obj);
            // Cases 8 and 9 supply sort keys for a tip list: new e(8) applied to a TipDto yields
            // its order-number key, new e(9) its address key.
            case 8:
                return TipListAdapter.getOrderNumberSortKey((TipDto) obj);
            case 9:
                return TipListAdapter.getAddressSortKey((TipDto) obj);
            case 10:
                return NavigationExtensions.applyDefaultNavOptions((NavOptionsBuilder) obj);
            case 11:
                return NavigationExtensions.applyNavAnimations((AnimBuilder) obj);
            case 12:
                return TextExtensionsKt.capitalizeFirstLetter((String) obj);
            case 13:
                return TextExtensionsKt.toPascalCaseWord((String) obj);
            // Cases 14 to 23 compute tip totals, but their argument types alternate: 14, 15, 18
            // and 21 need an ElectronicTipDto, while 16, 17, 19, 20, 22 and 23 need a TipDto, so
            // the selector and the object passed must agree.
            case 14:
                return TipExtensionKt.resolvePrePaidTipSum((ElectronicTipDto) obj);
            case 15:
                return TipExtensionKt.resolvePostPaidTipSum((ElectronicTipDto) obj);
            case 16:
                return TipExtensionKt.resolveTotalTip((TipDto) obj);
            case 17:
                return TipExtensionKt.resolveTotalTipSum((TipDto) obj);
            case 18:
                return TipExtensionKt.resolveTotalReceiptTip((ElectronicTipDto) obj);
            case 19:
                return TipExtensionKt.resolveCardTipSum((TipDto) obj);
            case 20:
                return TipExtensionKt.resolveCashTipSum((TipDto) obj);
            case 21:
                return TipExtensionKt.resolveOnlineTip((ElectronicTipDto) obj);
            case 22:
                return TipExtensionKt.resolvePrePaidTipTotal((TipDto) obj);
            case 23:
                return TipExtensionKt.resolvePostPaidTipTotal((TipDto) obj);
            // The only case that passes the argument uncast, so any object type is accepted here.
            case 24:
                return DebugTimberTree.convertValue(obj);
            // Cases 25 to 28 and the default all take a Character and call kotlin.time.l helpers;
            // the default covers 29, every larger value and every negative one.
            case 25:
                return kotlin.time.l.b((Character) obj);
            case 26:
                return kotlin.time.l.e((Character) obj);
            case 27:
                return kotlin.time.l.c((Character) obj);
            case 28:
                return kotlin.time.l.a((Character) obj);
            default:
                return kotlin.time.l.f((Character) obj);
        }
    }
}
