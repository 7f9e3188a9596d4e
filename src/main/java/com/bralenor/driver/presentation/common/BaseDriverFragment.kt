/*
 * Deprecated base fragment. Once its activity exists, it watches the delivery run to show a
 * surprise-free-order dialog once, and watches login status to send a logged-out user to the login
 * activity. The hosting context must implement Listener: it is cast in onAttach and the reference
 * is cleared on detach. Start and resume report this page to the session manager and analytics.
 */
package com.bralenor.driver.presentation.common

import android.content.Context
import android.os.Bundle
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.util.extensions.DialogType
import com.bralenor.driver.util.extensions.hasOrders
import com.bralenor.driver.util.extensions.hasSurpriseFreeOrder
import com.bralenor.driver.util.extensions.observeDeliveryRun
import com.bralenor.driver.util.extensions.observeLoginStatus
import com.bralenor.driver.util.extensions.showCustomMessageDialog
import com.bralenor.mobile.commons.presentation.BaseMobileFragment
import com.bralenor.mobile.commons.util.extensions.TAG
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
@Deprecated("Use BaseDriverFragmentV2")
abstract class BaseDriverFragment : BaseMobileFragment() {

    /**
     * Non-null only between onAttach and onDetach.
     */
    protected var baseListener: Listener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeDeliveryRun { result ->
            if (result?.successful == true) {
                val deliveryRun = result.deliveryRun
                if (deliveryRun != null && deliveryRun.hasOrders && deliveryRun.hasSurpriseFreeOrder) {
                    // Do not display the pop up if it has already been displayed
                    if (!AppContainer.orderRepository.isSurpriseFreesDialogDisplayed) {
                        // Exactly one delivery order selects surprise_free_dialog_1, and any other
                        // count, such as 3, selects surprise_free_dialog.
                        val message = getString(
                            if (deliveryRun.deliveryOrders.size == 1)
                                R.string.surprise_free_dialog_1
                            else
                                R.string.surprise_free_dialog
                        )
                        showCustomMessageDialog(DialogType.SURPRISE_FREES, message)
                        // The flag is kept on the shared repository, so any fragment built on this
                        // base skips the dialog after the first showing.
                        AppContainer.orderRepository.isSurpriseFreesDialogDisplayed = true
                    }
                }
            }
        }
        // Nothing is observed when the fragment has no activity.
        activity?.observeLoginStatus { loggedIn ->
            if (!loggedIn) {
                try {
                    AppContainer.navHostHelper.navigateByActivity(R.id.loginActivity)
                }
                catch (ex: Throwable) {
                    // Navigation failures are not rethrown; they are reported as a LOGOUT_PUSH
                    // analytics event and logged, with an empty string when the message is null.
                    AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.LOGOUT_PUSH, ex.message)
                    LogInstrumentation.i("LOGOUT_PUSH", ex.message ?: "")
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement Listener.
        baseListener = context as Listener
    }

    override fun onDetach() {
        baseListener = null
        super.onDetach()
    }

    override fun onDetachPresenter() {
    }

    interface Listener {
        fun showProgress(req: String? = null)
        fun showProgress(msg: String?, cancelable: Boolean)
        fun hideProgress()
    }

    override fun onResume() {
        super.onResume()
        AppContainer.analyticsExecutor.setCurrentScreen(requireActivity(), this.TAG)
    }

    override fun onStart() {
        super.onStart()
        // The tag is recorded as the visible page before the page-load event is sent.
        AppContainer.sessionManager.visiblePage = this.TAG
        AppContainer.analyticsExecutor.pageLoadEvent()
    }
}
