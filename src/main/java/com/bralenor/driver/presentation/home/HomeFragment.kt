/*
 * Shows the driver's current delivery orders in a list that can be dragged into a new order, along
 * with completed orders, a no-order message and a back-to-store panel. HomePresenter receives the
 * run-state, fetching-status and delivery-run updates observed here and calls back into the
 * HomeView methods to decide what is shown. The hasLeftStore and canRearrangeOrders flags are
 * shared by setAdapter and showLeftStore, so the rearrange controls come out right whichever of
 * the two runs first. When the user is logged in at a heatwave dispatch store and Bluetooth
 * settings allow it, a Ruuvi range notifier scans for tags and each tag found is pinged through
 * DeviceScannerViewModel. Clicks are forwarded to the grandparent fragment through
 * HomeFragmentListener.
 */
package com.bralenor.driver.presentation.home

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bralenor.deliveryrun.dto.DeliveryOrderDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.analytics.AdobeEventNames
import com.bralenor.driver.presentation.DriverFragment
import com.bralenor.driver.presentation.common.BaseDriverFragment
import com.bralenor.driver.presentation.order.DragStartListener
import com.bralenor.driver.presentation.order.OrderAdapter
import com.bralenor.driver.presentation.order.OrderItemTouchCallback
import com.bralenor.driver.presentation.order.OrderLayout
import com.bralenor.driver.util.LogoutReason
import com.bralenor.driver.util.RuuviRangeNotifierImpl
import com.bralenor.driver.util.extensions.DialogType
import com.bralenor.driver.util.extensions.dismissDialog
import com.bralenor.driver.util.extensions.getPulseGUID
import com.bralenor.driver.util.extensions.isDialogOpen
import com.bralenor.driver.util.extensions.navigateTo
import com.bralenor.driver.util.extensions.observeActiveEta
import com.bralenor.driver.util.extensions.observeBluetoothConnectivity
import com.bralenor.driver.util.extensions.observeDeliveryRun
import com.bralenor.driver.util.extensions.observeFetchingStatus
import com.bralenor.driver.util.extensions.observeLoginStatus
import com.bralenor.driver.util.extensions.observeRunState
import com.bralenor.driver.util.extensions.showDialog
import com.bralenor.driver.util.extensions.showPermissionsDialog
import com.bralenor.driver.util.helpers.MapSnapshotHelper
import com.bralenor.driver.viewmodels.DeviceScannerViewModel
import com.bralenor.mobile.commons.presentation.dialog.BaseDialogFragment
import com.bralenor.mobile.commons.presentation.dialog.DialogConfig
import com.bralenor.mobile.commons.presentation.dialog.permission.v1.PermissionDialogFragment
import com.bralenor.mobile.commons.util.extensions.getTAG
import com.bralenor.mobile.commons.util.extensions.gone
import com.bralenor.mobile.commons.util.extensions.visible
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import app.binding.HomeBinding
import app.dialogs.TryOutBottomSheet
import app.util.navigateToSettings
import app.util.requestRequiredPermissions
import ruuvi.RuuviRangeNotifier
import ruuvi.SensorTag
import timber.log.Timber
import java.lang.ref.WeakReference

/**
 * Covers deprecated APIs used in this class, such as the no-argument Handler constructor in
 * hideRefresh.
 */
@Suppress("DEPRECATION")
class HomeFragment :
    BaseDriverFragment(),
    HomeView,
    OrderLayout.OrderLayoutListener,
    BaseDialogFragment.BaseDialogListener,
    PermissionDialogFragment.PermissionDialogListener,
    SwipeRefreshLayout.OnRefreshListener,
    DragStartListener,
    OrderAdapter.ItemDragListener,
    RuuviRangeNotifier.RangeListener {

    /**
     * Set by showLeftStore and cleared by onNoOrderAssigned; setAdapter reads it to show the
     * disabled rearrange layout instead of the rearrange button.
     */
    private var hasLeftStore = false
    /**
     * True only while the current adapter holds more than one order, so showLeftStore swaps the
     * rearrange layouts only when they are actually visible.
     */
    private var canRearrangeOrders = false

    private val presenter = HomePresenter()

    /**
     * The grandparent fragment, set in onAttach and cleared in onDetach, so any callback that
     * arrives after detach does nothing.
     */
    private var listener: HomeFragmentListener? = null

    /**
     * Reassigned on every onCreateView, so views from an earlier inflation must not be kept
     * elsewhere.
     */
    private lateinit var binding: HomeBinding

    /**
     * Rebuilt in setAdapter for each new OrderAdapter, because the touch callback is bound to one
     * adapter instance.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    private var callback: OrderItemTouchCallback? = null
    /**
     * Cancelled in onPause so a pending map snapshot does not finish after the fragment leaves the
     * screen.
     */
    private var snapshotHelper = MapSnapshotHelper()

    private var ruuviRangeNotifier: RuuviRangeNotifier? = null

    private val deviceViewModel: DeviceScannerViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Requires that this fragment sits two levels inside a fragment that implements
        // HomeFragmentListener.
        listener = parentFragment?.parentFragment as HomeFragmentListener
    }

    override fun onAttachedPresenter(savedInstanceState: Bundle?) {
        presenter.onAttach(this)
        context?.let {
            // Stops any earlier notifier before replacing it, so a repeated attach does not leave
            // an older scanner running without a reference.
            ruuviRangeNotifier?.stopScanning()
            ruuviRangeNotifier = RuuviRangeNotifierImpl(it)
        }
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        if (context != null) {
            // The custom divider drawable replaces the default one only when it resolves.
            ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.let {
                dividerItemDecoration.setDrawable(it)
            }
        }
        binding.orderRecyclerView.addItemDecoration(dividerItemDecoration)
        with(binding) {
            homeSwipeRefreshLayout.setOnRefreshListener(this@HomeFragment)
            homeNoOrderSwipeRefreshLayout.setOnRefreshListener(this@HomeFragment)
            homeBackToStoreContainer.backToStoreNavigationButton.setOnClickListener {
                listener?.onNavigateClicked()
            }
        }
        // These three observers feed the presenter, which reacts through setAdapter,
        // onNoOrderAssigned, showLeftStore and the other HomeView callbacks.
        observeRunState {
            presenter.onRunStateChanged(it)
        }
        observeFetchingStatus {
            presenter.onFetchingStatusChanged(it)
        }
        // A login change re-evaluates heatwave scanning and reloads the Bluetooth settings that
        // manageHeatwave reads.
        activity?.observeLoginStatus {
            manageHeatwave()
            deviceViewModel.updateBluetoothSettingsLiveData()
        }
        // Every emission, including null, restarts the device view model and re-evaluates
        // scanning; only non-null runs reach the presenter.
        observeDeliveryRun { result ->
            result?.let { presenter.onReceivedDeliveryRun(it) }
            deviceViewModel.start()
            manageHeatwave()
            deviceViewModel.updateBluetoothSettingsLiveData()
        }
        observeActiveEta {
            // A change to the active ETA redraws every row, because any order's ETA text may
            // depend on it.
            binding.orderRecyclerView.adapter?.notifyDataSetChanged()
        }
        val sessionManager = AppContainer.sessionManager
        binding.homeBackToStoreContainer.backToStoreNumberView.text = AppContainer.resourceHelper.getPoundString(sessionManager.storeId)

        val isBottomSheetFlagEnabled = AppContainer.remoteConfigDataSource.isBottomSheetFlagEnabled

        // The try-out sheet appears only when the remote flag is on, this driver has not clicked
        // the awareness banner, and Later has not been tapped.
        if (isBottomSheetFlagEnabled &&
            !sessionManager.wasAwarenessBannerClicked(sessionManager.driverId) &&
            !TryOutBottomSheet.laterButtonClicked
        ) {
            // Posted 3000 ms later on the main looper; the activity is looked up when the post
            // runs, so nothing is shown if the fragment has lost its activity by then.
            Handler(Looper.getMainLooper()).postDelayed({
                activity?.supportFragmentManager?.let { fragmentManager ->
                    TryOutBottomSheet(HomeFragmentAwarenessListener()).safeShow(fragmentManager, tag)
                }
            }, 3000L)
        }

        // A Bluetooth connectivity change starts or stops tag scanning through manageHeatwave.
        activity?.observeBluetoothConnectivity {
            manageHeatwave()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // On view recreation, the old root's children are removed before the new binding replaces
        // it.
        if (::binding.isInitialized) {
            binding.root.removeAllViews()
        }
        binding = HomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        // Scanning is stopped and device data cleared here, not in onDestroyView, so both last as
        // long as the fragment instance does.
        ruuviRangeNotifier?.stopScanning()
        deviceViewModel.clearData()
        super.onDestroy()
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onDetailTapped(latLng: LatLng) {
        listener?.onDetailTapped(latLng)
    }

    override fun onCallCustomerClicked(order: DeliveryOrderDto) {
        AppContainer.analyticsExecutor.triggerEvent(
            AdobeEventNames.CALL_CUSTOMER,
            orderId = order.getPulseGUID(),
            stopNumber = order.stopNumber
        )
        listener?.onCallCustomerClicked(order)
    }

    override fun onExpanded(orderLayout: WeakReference<OrderLayout>, order: DeliveryOrderDto) {
        // The order layout is held weakly and may call back after this fragment has been removed,
        // so the call is ignored when it is not added.
        if (!isAdded) {
            return
        }
        with(binding.orderRecyclerView) {
            val adapter = adapter as OrderAdapter
            // Scrolls to the expanded order's adapter position so the expanded row stays in view.
            scrollToPosition(adapter.getPosition(order))
        }
        // Draws a map snapshot from the map_route fragment into the weakly held order layout,
        // keyed by the order's pulse GUID or an empty string.
        snapshotHelper.setSnapshot(
            (childFragmentManager.findFragmentById(R.id.map_route) as SupportMapFragment),
            requireContext(),
            orderLayout,
            order.getPulseGUID().orEmpty()
        )
    }

    /**
     * Switches to the no-order refresh layout, hides the rearrange controls and completed list,
     * and resets hasLeftStore so the next run starts with rearranging allowed.
     */
    override fun onNoOrderAssigned(@StringRes messageId: Int) {
        binding.homeSwipeRefreshLayout.gone()
        binding.homeNoOrderSwipeRefreshLayout.visible()
        binding.homeNoOrderMessageView.run {
            visible()
            text = getString(messageId)
        }
        binding.rearrangeButtonLayout.setVisibility(View.GONE)
        binding.rearrangeDisabledLayout.setVisibility(View.GONE)
        hasLeftStore = false
        binding.completedOrderRecyclerView.gone()
    }

    override fun onNavigateClicked() {
        listener?.onNavigateClicked()
    }

    override fun onPause() {
        super.onPause()
        snapshotHelper.cancel()
    }

    override fun onPermissionResultReceived(requestCode: Int?, permissions: Array<String>) {
        AppContainer.locationRepository.checkLocationPermissionAndRequest(permissions)
    }

    override fun onRefresh() {
        // Stops both pull spinners at once and shows this fragment's own progress instead, which
        // hideRefresh removes after a delay.
        binding.homeSwipeRefreshLayout.isRefreshing = false
        binding.homeNoOrderSwipeRefreshLayout.isRefreshing = false
        baseListener?.showProgress(getString(R.string.refreshing), true)
        deviceViewModel.start()
        listener?.onOrderPullToRefresh()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        manageHeatwave()

        (parentFragment?.parentFragment as? DriverFragment)?.shouldShowTips(AppContainer.sessionManager.isTipsEnabled)
    }

    /**
     * Example: three orders while hasLeftStore is false show the rearrange button and set
     * canRearrangeOrders; with one order both rearrange layouts are hidden and the flag stays
     * false.
     */
    override fun setAdapter(list: List<DeliveryOrderDto>) {
        Timber.tag(getTAG()).d("Setting Adapter")
        canRearrangeOrders = false
        binding.homeSwipeRefreshLayout.run {
            visible()
            binding.homeNoOrderSwipeRefreshLayout.gone()
            binding.homeNoOrderMessageView.gone()
            // shouldExpand comes from the navigation arguments and falls back to false when the
            // fragment has no arguments.
            val shouldExpand = arguments?.let {
                HomeFragmentArgs.fromBundle(it).shouldExpand
            } ?: false
            binding.orderRecyclerView.adapter = OrderAdapter(list, this@HomeFragment , shouldExpand)
            if (list.size > 1) {
                canRearrangeOrders = true
                if (hasLeftStore) {
                    Timber.tag(getTAG()).d("Setting Adapter LEFT STORE")
                    binding.rearrangeDisabledLayout.visibility = View.VISIBLE
                    binding.rearrangeButtonLayout.visibility = View.GONE
                } else {
                    binding.run {
                        rearrangeDisabledLayout.visibility = View.GONE
                        rearrangeButtonLayout.visibility = View.VISIBLE
                        // Both buttons call the same adapter method with this fragment, so the
                        // adapter decides whether the tap starts or finishes rearranging.
                        rearrangeStartButton.setOnClickListener {
                            (binding.orderRecyclerView.adapter as OrderAdapter).onRearrangeButtonClicked(this@HomeFragment)
                        }
                        rearrangeDoneButton.setOnClickListener {
                            (binding.orderRecyclerView.adapter as OrderAdapter).onRearrangeButtonClicked(this@HomeFragment)
                        }
                    }
                }
            } else {
                canRearrangeOrders = false
                binding.rearrangeButtonLayout.visibility = View.GONE
                binding.rearrangeDisabledLayout.visibility = View.GONE
            }
        }
        // Detaches the previous helper first, so its callback, bound to the old adapter, stops
        // receiving gestures before the new one attaches.
        itemTouchHelper?.attachToRecyclerView(null)
        callback = OrderItemTouchCallback(binding.orderRecyclerView.adapter as OrderAdapter)
        itemTouchHelper = callback?.let { ItemTouchHelper(it) }
        itemTouchHelper?.attachToRecyclerView(binding.orderRecyclerView)
    }

    override fun showCompletedOrder(list: List<DeliveryOrderDto>) {
        binding.completedOrderRecyclerView.visible()
        // Completed orders get their own adapter flagged as completed, separate from the draggable
        // active list.
        binding.completedOrderRecyclerView.adapter = OrderAdapter(list, this@HomeFragment , completedOrder = true)
    }

    override fun showDialogType(dialogType: DialogType) {
        showDialog(dialogType)
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        // Both the drag-handle path and onItemDragged end here, so every drag runs through the
        // current helper; if setAdapter has not run yet, nothing happens.
        itemTouchHelper?.startDrag(viewHolder)
    }

    override fun onItemDragged(viewHolder: RecyclerView.ViewHolder) {
        onStartDrag(viewHolder)
    }

    override fun showPermissionRevokedDialog() {
        showDialog(DialogType.PERMISSION_REVOKED)
    }

    override fun dismissPermissionRevokedDialog() {
        dismissDialog(DialogType.PERMISSION_REVOKED)
    }

    override fun isPermissionDialogOpen(): Boolean {
        // Looks up the permission dialog by the "PERMISSION_REQUEST" tag rather than by a
        // DialogType.
        return isDialogOpen("PERMISSION_REQUEST")
    }

    override fun showLeftStore() {
        // The flag is always recorded; if rearranging is not currently possible, the next
        // setAdapter applies it instead.
        hasLeftStore = true
        if (canRearrangeOrders) {
            binding.rearrangeDisabledLayout.visibility = View.VISIBLE
            binding.rearrangeButtonLayout.visibility = View.GONE
        }
    }

    override fun showAndroidSupportRemovalPopup() {
        showDialog(DialogType.ANDROID_SUPPORT_REMOVAL)
    }

    override fun showNotificationPermissionWarning() {
        showDialogType(DialogType.NOTIFICATION_PERMISSION_WARNING)
        // Records in the session that the warning was shown, right after showing it.
        AppContainer.sessionManager.isNotificationPermissionWarningShown = true
    }

    /**
     * Enters rearrange mode and disables pull-to-refresh, so a pull gesture cannot trigger
     * onRefresh while orders are being dragged.
     */
    fun onRearrangeDeliveryClicked() {
        binding.rearrangeStartButton.visibility = View.GONE
        binding.rearrangeDoneButton.visibility = View.VISIBLE
        binding.rearrangeHelpText.visibility = View.VISIBLE
        binding.homeSwipeRefreshLayout.isEnabled = false
    }

    fun onSaveClicked() {
        binding.rearrangeStartButton.visibility = View.VISIBLE
        binding.rearrangeDoneButton.visibility = View.GONE
        binding.rearrangeHelpText.visibility = View.GONE
        binding.homeSwipeRefreshLayout.isEnabled = true
        AppContainer.analyticsExecutor.triggerEvent(AdobeEventNames.CONFIRM_REARRANGE)
        // Sends the adapter's rearranged list to the order repository once rearranging ends.
        AppContainer.orderRepository.onRearrangedOrders((binding.orderRecyclerView.adapter as OrderAdapter).rearrangedOrderList)
    }

    override fun onPermissionNeverShownAgain(requestCode: Int?, permissions: Array<String>) {
        showDialog(DialogType.PERMISSION_NEVER_SHOW_AGAIN)
    }

    override fun onRequestPermissions(permissions: Array<String>, permissionRequestCode: Int) {
        requestRequiredPermissions(this, permissions, permissionRequestCode)
    }

    override fun onPermissionDoneClicked(requestCode: Int?) {
        presenter.onDoneClicked()
    }

    override fun onPositiveButtonClicked(dialogType: DialogConfig) {
        when (dialogType) {
            DialogType.PERMISSION_REVOKED -> showPermissionsDialog()
            DialogType.PERMISSION_NEVER_SHOW_AGAIN -> requireContext().navigateToSettings()
            DialogType.INCORRECT_LOCATION_ACCURACY -> requireContext().navigateToSettings()
            DialogType.SURVEY -> {
                val surveyUrl = AppContainer.configRepository.config?.links?.survey
                if (surveyUrl != null) {
                    // Only a device language of "es" maps to "es-es"; any other value, for example
                    // "fr", gets "en-en", and the parameter is joined to the configured URL with
                    // "&".
                    val language = if (AppContainer.deviceDataSource.language == "es") "es-es" else "en-en"
                    navigateTo("$surveyUrl&lang=$language", getString(R.string.id_check_store_performance_title))
                }
            }
            DialogType.NOTIFICATION_PERMISSION_WARNING -> requireContext().navigateToSettings()
            else -> return
        }
    }

    override fun onNegativeButtonClicked(dialogType: DialogConfig) {
        when (dialogType) {
            // Declining the permission-revoked dialog logs the driver out with a
            // PERMISSION_REVOKED reason.
            DialogType.PERMISSION_REVOKED -> AppContainer.sessionManager.logOut(LogoutReason.PERMISSION_REVOKED)
            // Declining the survey opens a follow-up SURVEY_DENIED dialog.
            DialogType.SURVEY -> showDialog(DialogType.SURVEY_DENIED)
            else -> return
        }
    }

    override fun showBackToStore() {
        binding.homeBackToStoreContainer.root.visible()
        // The back-to-store panel is shown without its ETA part, and the completed-orders list is
        // hidden.
        binding.homeBackToStoreContainer.backToStoreEtaContainer.gone()
        binding.completedOrderRecyclerView.gone()
    }

    override fun hideBackToStore() {
        binding.homeBackToStoreContainer.root.gone()
    }

    override fun hideRefresh() {
        // Progress is removed 1000 ms later on the calling thread's looper, so the refresh
        // indicator stays visible for at least that long.
        Handler().postDelayed({
            baseListener?.hideProgress()
        }, 1000L)
    }

    override val layoutId: Int
        get() = R.layout.home

    override fun onTagFound(tag: SensorTag) {
        // Every tag the range notifier reports is passed to the device view model as a ping.
        deviceViewModel.pingDevice(tag)
    }

    // region private methods

    private fun manageHeatwave() {
        // Scanning runs only for a logged-in user at a heatwave dispatch store whose Bluetooth
        // settings allow it; in every other case scanning and the update timer are both stopped.
        if (AppContainer.sessionManager.isUserLoggedIn && AppContainer.sessionManager.isHeatwaveDispatchStore) {
            // The notifier is stopped before startScanning, so repeated calls from the several
            // observers never stack a second scan.
            ruuviRangeNotifier?.stopScanning()
            if (deviceViewModel.getBluetoothSettings()) {
                startScanning()
            } else {
                ruuviRangeNotifier?.stopScanning()
                deviceViewModel.stopUpdateTimer()
            }
        } else {
            ruuviRangeNotifier?.stopScanning()
            deviceViewModel.stopUpdateTimer()
        }
    }

    private fun startScanning() {
        // Registers this fragment as the range listener, so found tags arrive in onTagFound.
        ruuviRangeNotifier?.startScanning(this)
        deviceViewModel.startUpdateTimer()
    }

    // endregion private methods

    interface HomeFragmentListener {
        fun onNavigateClicked()
        fun onCallCustomerClicked(order: DeliveryOrderDto)
        fun onDetailTapped(latLng: LatLng)
        fun onOrderPullToRefresh()
        /**
         * Called from HomeFragmentAwarenessListener when the try-out sheet's main action is
         * tapped.
         */
        fun onTryOutClicked()
    }

    /**
     * Listener for handling Tryout bottom sheet actions
     */
    inner class HomeFragmentAwarenessListener : TryOutBottomSheet.Listener {
        override fun onTryOutClicked() {
            listener?.onTryOutClicked()
            // Saving the click for this driver makes the condition in onAttachedPresenter skip the
            // sheet from then on.
            AppContainer.sessionManager.setAwarenessBannerClicked(AppContainer.sessionManager.driverId)
        }

        override fun onLaterClicked() {
            // Sets the flag that the sheet's show condition checks, so the sheet is not offered
            // again while this flag stays set.
            TryOutBottomSheet.laterButtonClicked = true
        }
    }
}
