/*
 * Presents the home screen, turning delivery-run results, run-state changes and permission checks
 * into calls on the attached HomeView. A fetched run is split into active and completed orders for
 * the view, and the current run state is then reapplied. When a view attaches, one of several
 * one-time dialogs may be shown, and then the permission dialog or notification warning may be
 * shown. Several methods return Unit or null so callers can tell whether the presenter acted.
 */
package com.bralenor.driver.presentation.home

import android.os.Build
import com.bralenor.deliveryrun.dto.MobileAppStatusTypeDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.domain.run.RunState
import com.bralenor.driver.protocol.DeliveryRunResult
import com.bralenor.driver.util.LogoutReason
import com.bralenor.driver.util.extensions.DialogType
import com.bralenor.driver.util.extensions.hasOrders
import com.bralenor.driver.util.extensions.isHotspotOrder
import com.bralenor.mobile.commons.presentation.BasePresenter
import timber.log.Timber

class HomePresenter : BasePresenter<HomeView>() {

    /**
     * Returns Unit after logging out for a revoked permission, and null when permissions are fine
     * so the caller can carry on.
     */
    fun onDoneClicked(): Unit? = AppContainer.run {
        if (!deviceDataSource.isRequiredPermissionGranted()) {
            sessionManager.logOut(LogoutReason.PERMISSION_REVOKED)
            Unit
        } else {
            null
        }
    }

    /**
     * Returns Unit only when fetching has stopped and the refresh indicator was hidden. It throws
     * if no view is attached.
     */
    fun onFetchingStatusChanged(isFetching: Boolean): Unit? {
        if (!isFetching) {
            view!!.hideRefresh()
            return Unit
        }
        return null
    }

    fun onReceivedDeliveryRun(deliveryRunResult: DeliveryRunResult): Unit? {
        // Returns null and tracks nothing when no view is attached.
        return view?.let { view ->
            if (deliveryRunResult.successful) {
                Timber.d(AnalyticsEventName.GET_DELIVERY_RUN_SUCCESS.toString(), "Success to receive orders")
                AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.GET_DELIVERY_RUN_SUCCESS)

                deliveryRunResult.deliveryRun?.let { deliveryRun ->

                    if (deliveryRun.hasOrders) {
                        // Example: statuses [COMPLETE, A, COMPLETE] give one active order here
                        // and, if the flag is on, two completed ones.
                        val activeOrders = deliveryRun.deliveryOrders.filter {
                            it.mobileAppStatus !== MobileAppStatusTypeDto.COMPLETE
                        }.toMutableList()

                        view.setAdapter(activeOrders)

                        if (AppContainer.remoteConfigDataSource.showCompletedOrdersEnabled) {
                            val completeOrders = deliveryRun.deliveryOrders.filter {
                                it.mobileAppStatus === MobileAppStatusTypeDto.COMPLETE
                            }.toMutableList()

                            view.showCompletedOrder(completeOrders)
                        }

                        // startReport runs once for each active hotspot order, so two such orders
                        // call it twice.
                        activeOrders.forEach {
                            if (it.isHotspotOrder()) {
                                AppContainer.googleSdkManager.startReport()
                            }
                        }
                    }
                }

                // This runs even when the run is null or has no orders, so the view still reflects
                // the current run state.
                onRunStateChanged(AppContainer.runManager.runState)
            } else {
                Timber.d(AnalyticsEventName.GET_DELIVERY_RUN_FAILED.toString(), "Failed to receive orders")
                AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.GET_DELIVERY_RUN_FAILED)

                view.onNoOrderAssigned(R.string.get_first_order_assignment_failure_message)
            }
        }
    }

    /**
     * Only dismisses the dialog here; showing it happens in onAttach.
     */
    fun onResume() {
        if (AppContainer.deviceDataSource.isRequiredPermissionGranted()) {
            view!!.dismissPermissionRevokedDialog()
        }
    }

    /**
     * Throws if no view is attached. Any state other than these three leaves the view unchanged.
     */
    fun onRunStateChanged(runState: RunState) {
        view!!.run {
            when (runState) {
                RunState.BACK_TO_STORE -> {
                    onNoOrderAssigned(R.string.back_to_store)
                    showBackToStore()
                }
                RunState.LEFT_STORE -> {
                    showLeftStore()
                }
                RunState.NO_ORDER -> {
                    onNoOrderAssigned(R.string.home_no_orders)
                    hideBackToStore()
                }
                else -> {
                    // Do nothing
                }
            }
        }
    }

    override fun onAttach(view: HomeView) {
        super.onAttach(view)

        // The if/else chain shows at most one item per attach, in priority order. Each flag is set
        // once its dialog is shown, so that dialog does not repeat. The heatwave branch only
        // stores its flag, yet it still prevents the survey on that attach. No flag is set for the
        // survey here.
        this.view?.let {
            val sessionManager = AppContainer.sessionManager

            if (!sessionManager.isAndroidNotSupportedShown() &&
                AppContainer.remoteConfigDataSource.showAndroidNotSupported
            ) {
                it.showDialogType(DialogType.ANDROID_SUPPORT_REMOVAL)
                sessionManager.setAndroidNotSupportedShown(true)
            } else if (!sessionManager.isPhoneNumberDisclaimerShown() &&
                AppContainer.remoteConfigDataSource.phoneNumberDisclaimerEnabled
            ) {
                it.showDialogType(DialogType.PHONE_NUMBER_DISCLAIMER)
                sessionManager.setPhoneNumberDisclaimerShown(true)
            } else if (!sessionManager.isHeatwaveDispatchStore() &&
                AppContainer.remoteConfigDataSource.heatwaveBagDeliveryEnabled
            ) {
                sessionManager.setHeatwaveDispatchStore(true)
            } else if (sessionManager.isShouldShowSurvey()) {
                it.showDialogType(DialogType.SURVEY)
            }

            AppContainer.run {
                // The notification warning is only reached when required permissions are granted
                // or the permission dialog is already open. It also needs API 33 or later, and its
                // shown flag is not set here.
                if (!deviceDataSource.isRequiredPermissionGranted() && !(it.isPermissionDialogOpen())) {
                    it.showPermissionRevokedDialog()
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    !sessionManager.isNotificationPermissionWarningShown() &&
                    deviceDataSource.isNotificationPermissionGranted().not()
                ) {
                    it.showNotificationPermissionWarning()
                }
            }
        }
    }
}
