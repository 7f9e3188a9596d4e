/*
 * Forwards a single call to one of many handlers, chosen by an integer kind fixed at construction.
 * Each instance holds one receiver object and one kind. When invoked with an argument, it casts
 * the stored target and that argument to the types the chosen branch expects, and passes both on.
 * The handler's result becomes the call's result. The kind and the target type must match, or a
 * cast fails when the callback runs.
 */
package app.paylater.control

import app.dialogs.QrCodeBottomSheet
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.internal.NavGraphImpl

import com.bralenor.deliveryrun.dto.DeliveryRunOrderDto
import com.bralenor.deliveryrun.dto.GeofenceConfigurationDto
import com.bralenor.deliveryrun.dto.VehicleDto
import com.bralenor.driver.domain.messaging.MessageRepository
import com.bralenor.driver.domain.run.RunState
import com.bralenor.driver.location.SpeedState
import com.bralenor.driver.presentation.DriverFragment
import com.bralenor.driver.presentation.common.BaseDriverFragment
import com.bralenor.driver.presentation.common.BaseFragment
import com.bralenor.driver.presentation.common.BaseToolbarFragment
import com.bralenor.driver.presentation.login.LoginFragment
import com.bralenor.driver.presentation.login.StoreInputFragment
import com.bralenor.driver.presentation.messaging.MessageListFragment
import com.bralenor.driver.presentation.more.LicensesFragment
import com.bralenor.driver.presentation.more.WebFragment
import com.bralenor.driver.presentation.more.WhatsNewFragment
import com.bralenor.driver.presentation.tips.TipInputView
import com.bralenor.driver.presentation.tips.TipListAdapter
import com.bralenor.driver.presentation.tips.TipListFragment
import com.bralenor.driver.presentation.tips.TipsState
import com.bralenor.driver.presentation.voicecall.ActionCallFragment
import com.bralenor.driver.protocol.DeliveryRunResult
import com.bralenor.driver.protocol.auth.dto.AuthConfigurationDto
import com.bralenor.driver.protocol.config.dto.ConfigDto
import com.bralenor.driver.protocol.gratuity.dto.TipDto
import com.bralenor.driver.util.extensions.isGeofenceOrderCompleted
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.dortelor.sdk.drivinginsights.api.DrivingInsights
import com.dortelor.sdk.drivinginsights.api.DrivingInsightsApi
import com.dortelor.sdk.drivinginsights.api.DrivingInsightsReadyListener
import com.dortelor.sdk.drivinginsights.api.PhoneUsageEvent
import com.dortelor.sdk.drivinginsights.api.PhoneUsageEventListener

import java.math.BigDecimal

import kotlin.jvm.internal.K_2
import kotlin.jvm.internal.Ref

import kotlinx.serialization.descriptors.g
import kotlinx.serialization.internal.A0_2
import kotlinx.serialization.internal.T0_2
import kotlinx.serialization.internal.s0_2

/**
 * The target is always passed on as the first argument of the selected handler. Its class differs
 * per kind, so the kind must agree with the object stored here.
 */
class ActionCallback(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * The suppression covers generic casts such as MutableState<Boolean>, whose type argument
     * can't be checked at runtime. A mismatched plain type still throws a ClassCastException when
     * the branch runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // For kind 0 the state is the receiver and the Boolean argument is the new input, e.g.
        // invoke(true) with kind 0 passes (state, true).
        0 -> toggleMenuState(target as MutableState<Boolean>, p1 as Boolean)
        1 -> QrCodeBottomSheet.onLogoutCompleted(target as QrCodeBottomSheet, p1 as Boolean)
        2 -> NavGraphNavigator.c(target as Ref.ObjectRef<*>, p1 as String)
        3 -> FragmentNavigator.i(target as FragmentNavigator, p1 as NavBackStackEntry)
        4 -> NavGraphImpl.b(target, p1 as NavDestination)
        // This is the only branch whose argument cast accepts null, since the argument is typed
        // Void?.
        5 -> MessageRepository.onMessageAdded(target as MessageRepository, p1 as Void?)
        // The receiver here is the navigation view rather than a fragment, and it is paired with
        // the loaded config.
        6 -> DriverFragment.configTipsHandler(target as BottomNavigationView, p1 as ConfigDto)
        7 -> BaseDriverFragment.showSurpriseFreesDialog(
            target as BaseDriverFragment,
            p1 as DeliveryRunResult
        )

        8 -> BaseFragment.onDeliveryRunChanged(target as BaseFragment, p1 as DeliveryRunResult)
        9 -> BaseToolbarFragment.handleSpeedState(target as BaseToolbarFragment, p1 as SpeedState)
        10 -> LoginFragment.onVehicleLoaded(target as LoginFragment, p1 as VehicleDto)
        11 -> StoreInputFragment.onAuthConfigurationLoaded(target as StoreInputFragment, p1 as AuthConfigurationDto)
        12 -> MessageListFragment.onMessagesUpdated(target as MessageListFragment, p1 as List<*>)
        // Kinds 13, 14 and 15 share one shape: a fragment plus the OnBackPressedCallback it was
        // given.
        13 -> LicensesFragment.handleBackPressed(
            target as LicensesFragment,
            p1 as OnBackPressedCallback
        )

        14 -> WebFragment.handleBackPressed(target as WebFragment, p1 as OnBackPressedCallback)
        15 -> WhatsNewFragment.handleBackPressed(target as WhatsNewFragment, p1 as OnBackPressedCallback)
        16 -> TipInputView.handleTextChange(target as TipInputView, p1 as String)
        17 -> TipListAdapter.getFilteredTipAmount(target as TipListAdapter, p1 as TipDto)
        18 -> TipListFragment.onTipsStateChanged(target as TipListFragment, p1 as TipsState)
        // Kinds 19 and 20 take views as receivers, a text view for a BigDecimal sum and a button
        // for a RunState.
        19 -> ActionCallFragment.showTipSum(target as MaterialTextView, p1 as BigDecimal)
        20 -> ActionCallFragment.updateCallStoreEnabled(target as FloatingActionButton, p1 as RunState)
        // Calls an extension function on the order, with the geofence configuration as its
        // argument.
        21 -> (target as DeliveryRunOrderDto).isGeofenceOrderCompleted(p1 as GeofenceConfigurationDto)
        22 -> DrivingInsightsApi.b(target as PhoneUsageEventListener, p1 as PhoneUsageEvent)
        23 -> DrivingInsightsApi.n(target as DrivingInsightsReadyListener, p1 as DrivingInsights)
        24 -> K_2.a(target as K_2, p1 as kotlin.reflect.s_2)
        // Kinds 25 and 27 take an Int argument, while 26 and 28 take the same descriptor type.
        25 -> g.b(target as g, p1 as Int)
        26 -> s0_2.a(target as s0_2, p1 as kotlinx.serialization.descriptors.a_2)
        27 -> A0_2.a(target as A0_2, p1 as Int)
        28 -> T0_2.a(target as T0_2, p1 as kotlinx.serialization.descriptors.a_2)
        else -> kotlinx.serialization.modules.g.a_2.a(target as kotlinx.serialization.d_2<*>, p1 as List<*>)
    }
}
