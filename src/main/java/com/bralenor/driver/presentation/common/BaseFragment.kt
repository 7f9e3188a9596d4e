/*
 * Base fragment that gives every subclass the same lifecycle wiring: once the activity is created
 * it watches the run state, the delivery run and the login status, and it reacts to each. The host
 * context must implement ProgressListener, which is held from attach until detach. onStart and
 * onResume report the visible page and the current screen using the fragment's TAG. Subclasses can
 * add back-press behaviour through onBackButtonPressed, which navigateBack calls between tracking
 * the event and popping the back stack.
 */
package com.bralenor.driver.presentation.common

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.analytics.AdobeEventNames
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.domain.run.RunState
import com.bralenor.driver.util.extensions.DialogType
import com.bralenor.driver.util.extensions.hasOrders
import com.bralenor.driver.util.extensions.hasSurpriseFreeOrder
import com.bralenor.driver.util.extensions.observeDeliveryRun
import com.bralenor.driver.util.extensions.observeLoginStatus
import com.bralenor.driver.util.extensions.observeRunState
import com.bralenor.driver.util.extensions.showCustomMessageDialog
import com.bralenor.mobile.commons.presentation.CommonsBaseFragment
import com.bralenor.mobile.commons.util.extensions.TAG
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import timber.log.Timber

@Instrumented
abstract class BaseFragment : CommonsBaseFragment() {

    protected var baseListener: ProgressListener? = null

    /**
     * Hook called from [navigateBack] after the back button event is tracked and before the back stack is popped.
     */
    open fun onBackButtonPressed() { }

    /**
     * Tracks the back button event, calls [onBackButtonPressed] and pops the back stack.
     */
    fun navigateBack() {
        AppContainer.analyticsExecutor.triggerEvent(AdobeEventNames.BACK_BUTTON)
        onBackButtonPressed()
        val navController = findNavController()
        // A NavHostController is popped through New Relic's NavigationController helper, and any
        // other controller is popped directly.
        if (navController is NavHostController) {
            NavigationController.popBackStack(navController)
        } else {
            navController.popBackStack()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only ORDER_ASSIGNED starts a delivery-run fetch; all other states are ignored.
        observeRunState {
            when (it) {
                RunState.ORDER_ASSIGNED -> {
                    AppContainer.orderRepository.fetchDeliveryRunAsync()
                }
                else -> {
                    // no-op
                }
            }
        }

        observeDeliveryRun { deliveryRunResult ->
            if (deliveryRunResult?.successful != true) {
                return@observeDeliveryRun
            }
            deliveryRunResult.deliveryRun?.let { data ->
                Timber.d("observed delivery run in BDF2")
                val hasOrders = data.hasOrders
                val hasSurpriseFreeOrder = data.hasSurpriseFreeOrder
                val surpriseFreeDialogDisplayed = AppContainer.orderRepository.isSurpriseFreesDialogDisplayed
                // The dialog needs orders, a surprise-free order and a cleared repository flag.
                // With one delivery order the single-order text is used, and with any other count
                // (two, three, and so on) the multi-order text is used.
                if (hasOrders && hasSurpriseFreeOrder && !surpriseFreeDialogDisplayed) {
                    showCustomMessageDialog(dialogType = DialogType.SURPRISE_FREES, message =
                    getString(if (data.deliveryOrders.size == 1) {
                        R.string.surprise_frees_delivery_description_single
                    } else {
                        R.string.surprise_frees_delivery_description_multi
                    }))
                    // The flag lives on the shared order repository, so once it is set, later
                    // emissions in this fragment or any other BaseFragment do not show the dialog
                    // again.
                    AppContainer.orderRepository.isSurpriseFreesDialogDisplayed = true
                }
            }
        }

        // When there is no activity, login status is not observed at all.
        activity?.observeLoginStatus { isLoggedIn ->
            if (!isLoggedIn) {
                // A failed navigation to the login screen is caught, tracked as LOGOUT_PUSH and
                // logged, so it does not crash the fragment.
                runCatching {
                    AppContainer.navHostHelper.navigateByActivity(R.id.loginFragment)
                }.onFailure {
                    AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.LOGOUT_PUSH, it.message)
                    LogInstrumentation.i("LOGOUT_PUSH", it.message.orEmpty())
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement ProgressListener, or this cast throws on attach.
        baseListener = context as ProgressListener
    }

    override fun onDetach() {
        // The listener is cleared on detach so the fragment does not keep a reference to the
        // detached host.
        baseListener = null
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        val analyticsExecutor = AppContainer.analyticsExecutor
        val activity = requireActivity()
        val tag = TAG
        analyticsExecutor.setCurrentScreen(activity, tag)
    }

    override fun onStart() {
        super.onStart()
        val container = AppContainer
        val sessionManager = container.sessionManager
        val tag = TAG
        sessionManager.setVisiblePage(tag)
        container.analyticsExecutor.pageLoadEvent()
    }

    /**
     * This is implemented by the hosting context and used to show or hide a progress indicator.
     * The second showProgress overload also takes an allowBackToAirport flag.
     */
    interface ProgressListener {
        fun showProgress(message: String?)
        fun showProgress(message: String?, allowBackToAirport: Boolean)
        fun hideProgress()
    }
}
