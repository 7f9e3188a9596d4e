/*
 * Hosts the driver's bottom-navigation shell. It inflates a view binding, wires the bottom
 * navigation to a nested NavController, and passes run-state and speed-state updates to a
 * DriverHomePresenter. Child fragments and dialogs call back into it through the listener
 * interfaces it implements, and it forwards order-card and logout actions to the hosting context's
 * Listener. Menu contents depend on session and config values: the DPE menu swap and the profile
 * removal happen once in onAttachedPresenter, while tips visibility is also updated on each config
 * emission. The binding exists only between onCreateView and onDestroyView, so any code that reads
 * it must run inside that window.
 */
package com.bralenor.driver.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.bralenor.deliveryrun.dto.DeliveryOrderDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.analytics.AdobeEventNames
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.domain.run.RunState
import com.bralenor.driver.location.SpeedState
import com.bralenor.driver.presentation.common.BaseDriverFragment
import com.bralenor.driver.presentation.home.HomeFragment
import com.bralenor.driver.presentation.map.MapFragment
import com.bralenor.driver.presentation.map.MapNavDirections
import com.bralenor.driver.presentation.messaging.MessageListViewModel
import com.bralenor.driver.presentation.more.MoreFragment
import com.bralenor.driver.presentation.voicecall.ActionCallFragment
import com.bralenor.driver.protocol.config.dto.ConfigDto
import com.bralenor.driver.util.RunUtils
import com.bralenor.driver.util.extensions.DialogType
import com.bralenor.driver.util.extensions.getNavigationIntent
import com.bralenor.driver.util.extensions.getPulseGUID
import com.bralenor.driver.util.extensions.hideBadge
import com.bralenor.driver.util.extensions.isDialogCheckBoxChecked
import com.bralenor.driver.util.extensions.isPackageExist
import com.bralenor.driver.util.extensions.navigateSafely
import com.bralenor.driver.util.extensions.observeRunState
import com.bralenor.driver.util.extensions.observeSpeedState
import com.bralenor.driver.util.extensions.showBadge
import com.bralenor.driver.util.extensions.showCheckBoxDialog
import com.bralenor.driver.util.extensions.showMapPickerDialog
import com.bralenor.mobile.commons.presentation.dialog.BaseDialogFragment
import com.bralenor.mobile.commons.presentation.dialog.DialogConfig
import com.bralenor.mobile.commons.presentation.dialog.picker.AppPickerDialogFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.binding.DriverLayoutBinding
import app.dialogs.QrCodeBottomSheet
import timber.log.Timber

class DriverFragment :
    BaseDriverFragment(),
    DriverHomeView,
    HomeFragment.HomeFragmentListener,
    MapFragment.MapFragmentListener,
    AppPickerDialogFragment.PackagePickerListener,
    MoreFragment.MoreListener,
    BaseDialogFragment.BaseDialogListener {
    override val layoutId: Int
        get() = R.layout.driver_layout

    /**
     * The presenter is created with the fragment, but it only receives the NavController, this
     * view and the arguments later, in onAttachedPresenter.
     */
    private val presenter = DriverHomePresenter()

    private var listener: Listener? = null

    private var _binding: DriverLayoutBinding? = null
    /**
     * Throws a NullPointerException when read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Resolved on first use from the nested host view, so the first access must come after the
     * view exists, or requireView throws.
     */
    private val navController: NavController by lazy {
        requireView().findViewById<View>(R.id.nav_host_fragment).findNavController()
    }

    private val messageViewModel: MessageListViewModel by activityViewModels()

    // region Lifecycle Events

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context must implement Listener, otherwise this cast throws a
        // ClassCastException during attach.
        listener = context as Listener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onAttachedPresenter(savedInstanceState: Bundle?) {
        presenter.onAttach(
            navController,
            this,
            arguments,
        )

        val bottomNavigationView = binding.driverBottomNavigation
        bottomNavigationView.setupWithNavController(navController)

        navController.addOnDestinationChangedListener { _, _, _ ->
            // Hide progress every time user navigates
            baseListener?.hideProgress()
        }

        bottomNavigationView.setOnItemReselectedListener {
            /* do nothing, avoid doing the normal reselection operation*/
        }
        // Set after setupWithNavController so that this handler replaces the default selection
        // listener, and every tab tap goes through the permission check in onMenuItemSelected.
        bottomNavigationView.setOnItemSelectedListener(::onMenuItemSelected)

        // The More tab badge reflects the session flag only at the time the view is set up.
        if (AppContainer.sessionManager.shouldShowWhatsNewBadge) {
            bottomNavigationView.showBadge(
                R.id.dest_more,
            )
        } else {
            bottomNavigationView.hideBadge(
                R.id.dest_more,
            )
        }

        // Each config emission resets tips visibility, overriding the session-based value set
        // further down; the tips item is looked up again each time, so it acts on whichever menu
        // is inflated then.
        AppContainer.configRepository.configLiveData.observe(viewLifecycleOwner) { config ->
            configTipsHandler(
                bottomNavigationView,
                config,
            )
        }

        // Clearing and reinflating drops every item set up so far, which is why the tips and
        // profile adjustments come after this step.
        if (AppContainer.deviceDataSource.isDPE()) {
            // replace the menu for DPE devices
            bottomNavigationView.menu.clear()
            bottomNavigationView.inflateMenu(R.menu.dpe_main_nav_menu)
        }

        // Tips
        bottomNavigationView.menu.findItem(R.id.dest_tips)?.also { tipsItem ->
            tipsItem.isVisible = AppContainer.sessionManager.isTipsEnabled()
        }

        // hide the Profile menu if the Profile is disabled
        if (!AppContainer.sessionManager.isProfileEnabled()) {
            bottomNavigationView.menu.removeItem(R.id.dest_profile)
        }

        // Speed updates are observed only if safe mode was enabled when the view was set up; run
        // state is always observed.
        if (RunUtils.isSafeModeEnabled(AppContainer.sessionManager.storeInfo)) {
            observeSpeedState(::speedStateHandler)
        }
        observeRunState(::runStateHandler)
    }

    private fun runStateHandler(runState: RunState) {
        presenter.onRunStateChanged(runState)
    }

    private fun speedStateHandler(speedState: SpeedState?) {
        presenter.onReceivedSpeedState(speedState)
    }

    // endregion

    // region User action

    override fun onPositiveButtonClicked(dialogConfig: DialogConfig) {
        // Only the bicycle warning dialog is handled; positive clicks from other dialogs are
        // ignored.
        if (dialogConfig == DialogType.BICYCLE_NAVIGATION) {
            if (childFragmentManager.isDialogCheckBoxChecked(DialogType.BICYCLE_NAVIGATION)) {
                AppContainer.sessionManager.onDoNotShowBicycleWarning()
            }

            // The navigation intent is rebuilt from the stored provider, and nothing is launched
            // when it is null.
            val intent =
                AppContainer.settingsHelper.getMappingProvider().getNavigationIntent()
            intent?.let {
                startActivity(it)
            }
        }
    }

    override fun onCallCustomerClicked(order: DeliveryOrderDto) {
        AppContainer.analyticsExecutor.triggerEvent(
            AdobeEventNames.CALL_CUSTOMER,
            orderId = order.getPulseGUID(),
            stopNumber = order.stopNumber,
        )
        AppContainer.callInteractor.callCustomer(order.orderNumber, requireActivity())
    }

    override fun onOrderCardClicked() {
        listener?.onOrderCardClicked()
    }

    override fun onOrderPullToRefresh() {
        fetchOrders()
    }

    override fun onDetailTapped(latLng: LatLng) {
        val action =
            MapNavDirections.actionToMap()
                .setLatLng(latLng)
        navController.navigateSafely(action)
    }

    /**
     * Only an exception thrown while reading the binding or posting is caught, which is logged
     * before the QR code sheet is shown; selectMoreTab runs later, outside this try.
     */
    override fun onTryOutClicked() {
        try {
            val bottomNavigationView = binding.driverBottomNavigation
            bottomNavigationView.post {
                selectMoreTab(bottomNavigationView)
            }
        } catch (e: Exception) {
            Timber.e(e)
            QrCodeBottomSheet().show(childFragmentManager, tag)
        }
    }

    override fun onNavigateClicked() {
        AppContainer.analyticsExecutor.triggerEvent(
            AdobeEventNames.NAVIGATION_BUTTON,
        )

        // The flag is set before any branch runs, so it is recorded even when no intent exists or
        // a dialog interrupts.
        AppContainer.sessionManager.externalNavigationPressed = true
        val selectedMap = AppContainer.settingsHelper.getMappingProvider()

        val navIntent = selectedMap.getNavigationIntent()

        if (navIntent != null) {
            val packageManager = requireContext().packageManager
            // The selected provider is launched directly only if it is installed and listed by the
            // device data source. For example, with transportationMode "Biking", a provider other
            // than Google Maps and the warning still enabled, the checkbox dialog is shown
            // instead, and onPositiveButtonClicked later launches the intent.
            if (selectedMap.isPackageExist(packageManager) &&
                selectedMap in AppContainer.deviceDataSource.getMapAppPackageNames()
            ) {
                // warning message
                val transportationMode = AppContainer.sessionManager.transportationMode
                if (transportationMode == "Biking" &&
                    selectedMap != "com.google.android.apps.maps" &&
                    AppContainer.sessionManager.shouldShowBicycleWarning
                ) {
                    showCheckBoxDialog(
                        DialogType.BICYCLE_NAVIGATION,
                        getString(R.string.general_warning_bicycle),
                    )
                    return
                }
                // When the stored provider is unusable, the fallback depends on the device list
                // size: one entry is saved and launched through onPackageClicked, zero shows a
                // toast, and two or more open the picker, whose choice returns through
                // onPackageClicked.
                startActivity(navIntent)
            } else if (AppContainer.deviceDataSource.getMapAppPackageNames().size == 1) {
                // Set user navigation app to the only available map app
                onPackageClicked(AppContainer.deviceDataSource.getMapAppPackageNames().first())
            } else if (AppContainer.deviceDataSource.getMapAppPackageNames().isEmpty()) {
                // Displaying no-map apps error message
                AppContainer.resourceHelper.showToast(
                    getString(R.string.general_no_map_apps_in_device),
                    resources,
                )
            } else {
                // if more than one map provider is installed then show the picker
                showMapPickerDialog()
            }
        } else {
            // A null intent launches nothing and is reported as a disabled-button click.
            AppContainer.analyticsExecutor.trackError(
                AnalyticsEventName.DISABLED_NAVIGATION_BUTTON_CLICK,
            )
        }
    }

    // endregion

    // region On Package Clicked

    override fun onPackageClicked(packageName: String) {
        // The choice is persisted first, so later onNavigateClicked calls use this package as the
        // selected provider.
        AppContainer.settingsHelper.setMappingProvider(
            requireContext(),
            packageName,
        )
        packageName.getNavigationIntent()?.let { navIntent ->
            startActivity(navIntent)
        }
    }

    // endregion

    // region Handling Integration Points

    override fun fetchOrders() {
        // Starts an asynchronous fetch and returns nothing; results are not delivered through this
        // fragment.
        AppContainer.orderRepository.fetchDeliveryRunAsync()
    }

    override fun navigateToMapFragment() {
        val bottomNavigationView = binding.driverBottomNavigation
        // Posting defers the tab change to the view's message queue. Setting selectedItemId goes
        // through onMenuItemSelected, which can refuse the change when required permissions are
        // missing.
        bottomNavigationView.post {
            selectMapTab(bottomNavigationView)
        }
    }

    /**
     * This does nothing when the container does not hold an ActionCallFragment. Tips are shown
     * only if both the argument and the session setting allow them.
     */
    fun shouldShowTips(shouldShowTips: Boolean) {
        (childFragmentManager.findFragmentById(R.id.action_call_fragment_container) as? ActionCallFragment)
            ?.apply {
                setUpTips(shouldShowTips && AppContainer.sessionManager.isTipsEnabled())
            }
    }

    override fun onLogoutClicked() {
        listener?.onLogoutClicked()
    }

    override fun onSafeModeChanged(isEnabled: Boolean) {
        // Messaging is enabled or disabled to match the safe mode value passed in.
        messageViewModel.setMessagingEnabled(isEnabled)
    }

    // endregion

    // region Bottom Navigation View

    fun navigateToOrders() {
        // Navigates straight through the NavController, so the permission check in
        // onMenuItemSelected does not apply here.
        navController.navigate(R.id.dest_orders)
    }

    private fun selectMapTab(bottomNavigationView: BottomNavigationView) {
        // The selection happens only while the fragment is attached to an activity, because this
        // runs from a posted callback.
        activity?.let {
            bottomNavigationView.selectedItemId = R.id.dest_map
        }
    }

    private fun selectMoreTab(bottomNavigationView: BottomNavigationView) {
        activity?.let {
            // The static flag is set before the selection, so it is already in place when the
            // selection navigates to More.
            MoreFragment.cameFromDialog = true
            bottomNavigationView.selectedItemId = R.id.dest_more
        }
    }

    /**
     * Navigates to the appropriate destination when a menu item is selected.
     */
    private fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Don't allow the user to navigate before all required permissions are granted
        if (!AppContainer.deviceDataSource.isRequiredPermissionGranted()) return false
        // Returning true shows the tapped item as selected; the early false return keeps the
        // previous item highlighted.
        NavigationUI.onNavDestinationSelected(menuItem, navController)
        return true
    }

    private fun configTipsHandler(
        bottomNavigationView: BottomNavigationView,
        config: ConfigDto?,
    ) {
        // A null config, or one without showTips, hides the tips item.
        bottomNavigationView.menu.findItem(R.id.dest_tips)?.also { tipsItem ->
            tipsItem.isVisible = config?.showTips ?: false
        }
    }
    // endregion

    // region Binding Override Methods

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding =
            DriverLayoutBinding.inflate(
                inflater,
                container,
                false,
            )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding means the binding getter throws from now on, which is why posted
        // callbacks guard on the activity.
        _binding = null
    }

    // endregion

    interface Listener {
        /**
         * Implemented by the hosting context, which receives the order-card and logout actions
         * forwarded from child screens.
         */
        fun onOrderCardClicked()

        fun onLogoutClicked()
    }
}
