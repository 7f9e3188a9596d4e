package com.bralenor.driver.util.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bralenor.driver.database.database.TipEntity
import com.bralenor.driver.domain.call.IncomingVoiceCall
import com.bralenor.driver.domain.call.VoiceCall
import com.bralenor.driver.domain.run.RunState
import com.bralenor.driver.location.SpeedState
import com.bralenor.driver.presentation.login.LoginResponse
import com.bralenor.driver.presentation.map.MapFragment
import com.bralenor.driver.presentation.tips.TipsState
import com.bralenor.driver.protocol.DeliveryRunResult
import com.bralenor.driver.viewmodels.CallViewModel
import com.bralenor.driver.viewmodels.DeliveryRunViewModel
import com.bralenor.driver.viewmodels.FeedbackState
import com.bralenor.driver.viewmodels.FeedbackViewModel
import com.bralenor.driver.viewmodels.LoginViewModel
import com.bralenor.driver.viewmodels.MapReadinessViewModel
import com.bralenor.driver.viewmodels.RunStatusViewModel
import com.bralenor.driver.viewmodels.TipViewModel
import com.twilio.audioswitch.AudioDevice
import eta2.EtaResult
import java.math.BigDecimal

/**
 * Fragment getters use the fragment's own ViewModelStore, so they return different instances from
 * the FragmentActivity getters below. Share through the activity variant when a fragment and its
 * activity need the same state.
 */
fun Fragment.getLoginViewModel() =
    ViewModelProviders.of(this).get(LoginViewModel::class.java)

fun Fragment.getOrderViewModel() =
    ViewModelProviders.of(this).get(DeliveryRunViewModel::class.java)

fun Fragment.getTipViewModel() =
    ViewModelProviders.of(this).get(TipViewModel::class.java)

fun Fragment.getRunViewModel() =
    ViewModelProviders.of(this).get(RunStatusViewModel::class.java)

fun FragmentActivity.getLoginViewModel() =
    ViewModelProviders.of(this).get(LoginViewModel::class.java)

fun FragmentActivity.getRunViewModel() =
    ViewModelProviders.of(this).get(RunStatusViewModel::class.java)

fun FragmentActivity.getTipViewModel() =
    ViewModelProviders.of(this).get(TipViewModel::class.java)

fun FragmentActivity.getVoiceCallViewModel() =
    ViewModelProviders.of(this).get(CallViewModel::class.java)

/**
 * Takes MapFragment rather than Fragment, so this view model can only be scoped to a map fragment.
 */
fun MapFragment.getMapViewModel() =
    ViewModelProviders.of(this).get(MapReadinessViewModel::class.java)

fun Fragment.getFeedbackViewModel() =
    ViewModelProviders.of(this).get(FeedbackViewModel::class.java)

/**
 * Fragment observers bind to viewLifecycleOwner. Call them only while the fragment has a view
 * (between onCreateView and onDestroyView), or viewLifecycleOwner throws. They are removed when
 * the view is destroyed, so re-registering in onViewCreated does not stack duplicates. The
 * callback gets the latest value only while the owner is at least STARTED.
 */
fun Fragment.observeFetchingStatus(function: (Boolean) -> Unit) {
    getOrderViewModel().fetchingStatusLiveData.observe(viewLifecycleOwner, Observer(function))
}

fun Fragment.observeDeliveryRun(function: (DeliveryRunResult) -> Unit) {
    getOrderViewModel().deliveryRunLiveData.observe(viewLifecycleOwner, Observer(function))
}

fun Fragment.observeTodayTips(function: (TipsState) -> Unit) {
    getTipViewModel().todayTipsLiveData.observe(viewLifecycleOwner, Observer(function))
}

fun Fragment.observeTotalTipSum(function: (BigDecimal?) -> Unit) {
    getTipViewModel().totalTipSumLiveData.observe(viewLifecycleOwner, Observer(function))
}

/**
 * Activity observers live until the activity is destroyed. Registering twice in one activity
 * delivers each value twice.
 */
fun FragmentActivity.observeTipDatabase(function: (List<TipEntity>) -> Unit) {
    getTipViewModel().tipDatabaseLiveData.observe(this, Observer(function))
}

/**
 * Expression body, so this returns Unit like the block-bodied observers.
 */
fun Fragment.observeRunState(function: (RunState) -> Unit) =
    getRunViewModel().runStateLiveData.observe(viewLifecycleOwner, Observer { runState ->
        function.invoke(runState)
    })

fun Fragment.observeSpeedState(function: (SpeedState) -> Unit) {
    getOrderViewModel().speedStateLiveData.observe(viewLifecycleOwner, Observer(function))
}

fun Fragment.observeActiveEta(function: (EtaResult?) -> Unit) {
    getRunViewModel().activeEtaResultLiveData.observe(viewLifecycleOwner, Observer(function))
}

fun Fragment.observeBluetoothConnectivity(function: (Boolean) -> Unit) {
    getRunViewModel().bluetoothLiveData.observe(viewLifecycleOwner, Observer(function))
}

fun FragmentActivity.observeBluetoothConnectivity(function: (Boolean) -> Unit) {
    getRunViewModel().bluetoothLiveData.observe(this, Observer(function))
}

fun Fragment.observeLoginResponse(function: (LoginResponse) -> Unit) {
    getLoginViewModel().loginResponseLiveData.observe(viewLifecycleOwner, Observer(function))
}

fun FragmentActivity.observeLoginStatus(function: (Boolean) -> Unit) {
    getLoginViewModel().loginStatusLiveData.observe(this, Observer(function))
}

fun Fragment.observeTwilioToken(function: (String?) -> Unit) {
    getRunViewModel().twilioTokenLiveData.observe(viewLifecycleOwner, Observer(function))
}

fun FragmentActivity.observeVoiceCall(function: (VoiceCall) -> Unit) {
    getVoiceCallViewModel().voiceCallLiveData.observe(this) { call -> call?.let(function) }
}

fun FragmentActivity.observeIncomingVoiceCall(function: (IncomingVoiceCall) -> Unit) {
    getVoiceCallViewModel().incomingVoiceCallLiveData.observe(this, Observer(function))
}

fun FragmentActivity.observeActiveAudioDevice(function: (AudioDevice) -> Unit) {
    getVoiceCallViewModel().activeAudioDeviceLiveData.observe(this, Observer(function))
}

fun Fragment.observeFeedbackSuccessful(function: (FeedbackState) -> Unit) {
    getFeedbackViewModel().feedbackSuccessfulLiveData.observe(viewLifecycleOwner, Observer(function))
}

fun FragmentActivity.observeFullTelemetryData(function: (Boolean) -> Unit) {
    getRunViewModel().fullTelemetryDataPayload.observe(this, Observer(function))
}

fun FragmentActivity.observeFullLocationAvailability(function: (Boolean) -> Unit) {
    getRunViewModel().fullLocationSettingLiveData.observe(this, Observer(function))
}
