/*
 * Runs the driver's map screen during a delivery run. It shows a Google map with markers, camera
 * moves and padding, and the cards below it: order summary, ETA, the swipe-up completion sheet,
 * manual and automatic check-in results, back-to-store, and a fix-location launcher. MapPresenter
 * drives the map through the MapView methods here, while LiveData from the run, check-in and
 * delivery-run view models feeds either the presenter or the bindings directly. Map observers are
 * registered only in onMapReady, once the readiness helper hands over a map. The complete button
 * asks MapViewModel for a pay-later check, and the answer comes back through its actions flow as
 * either the pay-later sheet or doOnComplete.
 */
package com.bralenor.driver.presentation.map

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bralenor.deliveryrun.dto.DeliveryOrderDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.analytics.AdobeEventNames
import com.bralenor.driver.analytics.AnalyticsEventCategory
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.analytics.AnalyticsEventType
import com.bralenor.driver.domain.run.ManualCheckInState
import com.bralenor.driver.features.paylater.presentation.PayLaterFragment
import com.bralenor.driver.features.paylater.presentation.PayLaterViewModel
import com.bralenor.driver.presentation.DriverActivity
import com.bralenor.driver.presentation.DriverFragment
import com.bralenor.driver.presentation.common.BaseDriverFragment
import com.bralenor.driver.presentation.fixlocation.NoInternetActivity
import com.bralenor.driver.presentation.order.OrderSummaryClickListener
import com.bralenor.driver.presentation.tips.TipNavDirections
import com.bralenor.driver.util.RunUtils
import com.bralenor.driver.util.extensions.DialogType
import com.bralenor.driver.util.extensions.getMapViewModel
import com.bralenor.driver.util.extensions.getOrderFromEta
import com.bralenor.driver.util.extensions.observeDeliveryRun
import com.bralenor.driver.util.extensions.observeFlow
import com.bralenor.driver.util.extensions.setInstructionExpandCollapseDrawable
import com.bralenor.driver.util.extensions.setInstructions
import com.bralenor.driver.util.extensions.showDialog
import com.bralenor.driver.viewmodels.CheckInViewModel
import com.bralenor.driver.viewmodels.DeliveryRunViewModel
import com.bralenor.driver.viewmodels.MapReadinessViewModel
import com.bralenor.driver.viewmodels.RunStatusViewModel
import com.bralenor.mobile.commons.util.ViewVisibility
import com.bralenor.mobile.commons.util.extensions.TAG
import com.bralenor.mobile.commons.util.extensions.addCallback
import com.bralenor.mobile.commons.util.extensions.gone
import com.bralenor.mobile.commons.util.extensions.isNotNull
import com.bralenor.mobile.commons.util.extensions.removeCallback
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import com.bralenor.mobile.commons.util.extensions.setVisibility
import com.bralenor.mobile.commons.util.extensions.toggleState
import com.bralenor.mobile.commons.util.extensions.visible
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.mapsplatform.mapsuggestions.api.model.ApiException
import com.google.android.libraries.mapsplatform.mapsuggestions.api.model.OnResultHandler
import com.google.android.libraries.mapsplatform.mapsuggestions.api.model.Options
import com.google.android.libraries.mapsplatform.mapsuggestions.api.model.PostalAddress
import com.google.android.libraries.mapsplatform.mapsuggestions.api.model.UiCustomization
import com.google.android.libraries.mapsplatform.mapsuggestions.widgets.geocodingsuggestion.GeocodingSuggestion
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView
import app.binding.MapScreenBinding
import composables.FloatingSnackBar
import eta2.EtaResult
import timber.log.Timber

/**
 * Plays two roles: it is the view MapPresenter calls to draw markers, move the camera and toggle
 * cards, and it is the ready callback handed to the map readiness helper in onViewCreated.
 */
class MapFragment : BaseDriverFragment(), MapView,
    MapReadinessViewModel.MapReadyCallback {

    /**
     * Must be implemented by the grandparent fragment, because onAttach casts
     * parentFragment?.parentFragment to this type and attaching throws if that fragment is missing
     * or does not implement it.
     */
    interface MapFragmentListener : OrderSummaryClickListener {
        override fun onCallCustomerClicked(order: DeliveryOrderDto)
        override fun onNavigateClicked()
        /**
         * Called when the navigation card is tapped.
         */
        fun onOrderCardClicked()
    }

    /**
     * Set in onAttach and cleared in onDetach. showOrderSummary also hands it to the order summary
     * view as its click listener.
     */
    private var listener: MapFragmentListener? = null
    /**
     * Created with the fragment. It is attached in onAttachedPresenter, which also tells it
     * whether a map already exists, and detached in onDetachPresenter.
     */
    private val presenter = MapPresenter()
    override val layoutId: Int
        get() = R.layout.map_screen
    private val runViewModel: RunStatusViewModel by viewModels()
    private val orderViewModel: DeliveryRunViewModel by viewModels()
    /**
     * Replaced on every onCreateView, so views from an earlier binding must not be kept.
     */
    private lateinit var binding: MapScreenBinding
    private val checkInViewModel: CheckInViewModel by viewModels()
    private val mapFragmentViewModel: MapViewModel by viewModels()
    /**
     * Activity-scoped, so fragments of the same activity that request it share one instance;
     * showPayLater stores the order here before opening PayLaterFragment.
     */
    private val payLaterViewModel by activityViewModels<PayLaterViewModel>()
    /**
     * Stays null until setAdobeAnalyticsCallback runs, and every use is null-safe, so sheet
     * actions before then do nothing.
     */
    private var swipeUpSheetBehavior: BottomSheetBehavior<MaterialCardView>? = null
    /**
     * Stays null until onMapReady accepts a map while visible; until then the marker and camera
     * methods return null and do nothing.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Set by autoOpenOnArrive and read, then reset, by the sheet callback, so the next sheet
     * opening is tagged as an automatic open.
     */
    private var automaticallySwiped = false
    private var colorAnimation: ValueAnimator? = null
    /**
     * Decides whether checkInResultLiveData results are acted on: false while manual check-in is
     * only offered or auto check-in is reset, true after a tap or any shown result.
     */
    private var shouldHandleManualCheckInResult = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A non-null cast, so a missing grandparent or one that does not implement the listener
        // makes attach throw.
        listener = parentFragment?.parentFragment as MapFragmentListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // On a recreated view, the old root's children are removed before the new binding replaces
        // it.
        if (::binding.isInitialized) {
            binding.root.removeAllViews()
        }
        binding = MapScreenBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The SupportMapFragment must exist under R.id.map_google_map in the layout, or the cast
        // throws; passing this makes onMapReady the ready callback.
        getMapViewModel()
            .initialize(
                childFragmentManager.findFragmentById(R.id.map_google_map)
                        as SupportMapFragment, this)
        // Null delivery runs are ignored, so the presenter keeps whatever it last drew.
        observeDeliveryRun { result ->
            if (result != null) {
                presenter.onReceivedDeliveryRun(result)
            }
        }
        addMapButtonsMargin()
        // Turns one-shot view-model actions into UI: progress, the pay-later sheet, a timeout
        // dialog, or completion.
        mapFragmentViewModel.actions.observeFlow(viewLifecycleOwner) { action ->
            when (action) {
                is MapViewModel.MapAction.ShowProgress -> baseListener?.showProgress()
                is MapViewModel.MapAction.ShowPayLaterFlow -> showPayLater(action.order)
                is MapViewModel.MapAction.ShowError -> {
                    // Hides any progress shown by an earlier ShowProgress action before the
                    // network-timeout dialog appears.
                    baseListener?.hideProgress()
                    showDialog(DialogType.NETWORK_TIMED_OUT)
                }

                is MapViewModel.MapAction.CompleteOrder -> doOnComplete(action.orderId)
            }
        }
    }

    /**
     * Final step of completion, reached from the CompleteOrder action. With tips enabled it hands
     * the order to the tip input screen; otherwise it closes the sheet and completes the delivery
     * itself.
     */
    private fun doOnComplete(activeOrderGUID: String) {
        AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.COMPLETE_BUTTON)
        AppContainer.notificationHelper.cancelArrivedNotification()
        presenter.checkCurrentTips(AppContainer.sessionManager.isTipsEnabled)
        if (AppContainer.sessionManager.isTipsEnabled) {
            AppContainer.navHostHelper.navigateByActivity(
                TipNavDirections.actionToTipInput(activeOrderGUID, true)
            )
        } else {
            baseListener?.showProgress(getString(R.string.processing))
            swipeUpSheetBehavior?.toggleState()
            // The delivery is completed, and progress hidden, one second (1000 ms) after the sheet
            // toggles, so the processing message stays up meanwhile.
            Handler().postDelayed({
                AppContainer.etaRepository.completeDelivery()
                baseListener?.hideProgress()
            }, 1000L)
        }
    }

    /**
     * Wires LiveData observers and click listeners on the binding, so it must run after
     * onCreateView.
     */
    override fun onAttachedPresenter(savedInstanceState: Bundle?) {
        presenter.onAttach(this, resources, googleMap.isNotNull())
        setAdobeAnalyticsCallback()
        runViewModel.activeEtaResultLiveData.observe(
            viewLifecycleOwner) { presenter.onEtaResultChanged(it) }
        // A true value shows the auto check-in success card and lets later check-in results
        // through. A false value blocks them and resets the auto check-in view.
        runViewModel.autoCheckInLiveData.observe(viewLifecycleOwner) { isAutoCheckIn ->
            if (isAutoCheckIn) {
                shouldHandleManualCheckInResult = true
                binding.mapManualCheckInResultCardView.visible()
                binding.mapManualCheckInResultView.checkInSuccess(
                    driverName = AppContainer.sessionManager.getDriverNameTitle(),
                    isAutoCheckIn = true)
            } else {
                shouldHandleManualCheckInResult = false
                binding.mapManualCheckInResultView.resetAutoCheckInView()
            }
        }
        // Only true values act: they show the store-arrival failure text with the manual hint,
        // hide the manual check-in and no-order cards, and show the back-to-store container.
        runViewModel.autoCheckFailedInLiveData.observe(viewLifecycleOwner) { isError ->
            if (isError) {
                shouldHandleManualCheckInResult = true
                binding.mapManualCheckInResultCardView.visible()
                binding.mapManualCheckInResultView.setCheckinFailed(
                    manualBannerText = resources.getString(R.string.store_arrival_failure),
                    autoBannerText = resources.getString(R.string.manual_checkin_hint))
                binding.mapManualCheckInCardView.gone()
                binding.mapNoOrderCardView.gone()
                binding.mapBackToStoreContainer.backToStoreContainer.visible()
            }
        }
        runViewModel.manualCheckInLiveData.observe(viewLifecycleOwner) { manualCheckInState ->
            when (manualCheckInState) {
                // Offering manual check-in first blocks stale results. The click listener is set
                // again on each ENABLE and turns the gate back on just before requesting check-in
                // for the stored store number and driver id.
                ManualCheckInState.ENABLE -> {
                    shouldHandleManualCheckInResult = false
                    binding.mapManualCheckInCardView.visible()
                    binding.mapManualCheckInButton.setOnClickListener {
                        shouldHandleManualCheckInResult = true
                        checkInViewModel.onManualCheckInClicked(
                            AppContainer.sessionManager.getStoreInfo()?.storeNumber,
                            AppContainer.sessionManager.getDriverId())
                        AppContainer.analyticsExecutor.triggerEvent(AdobeEventNames.MANUAL_CHECK_IN_BUTTON)
                    }
                }

                // SUCCESS and FAILED both keep the gate open, show the result card in place of the
                // manual check-in card, and track matching analytics events.
                ManualCheckInState.SUCCESS -> {
                    shouldHandleManualCheckInResult = true
                    binding.mapManualCheckInResultCardView.visible()
                    binding.mapManualCheckInResultView.checkInSuccess(
                        driverName = AppContainer.sessionManager.getDriverNameTitle(),
                        isAutoCheckIn = false)
                    binding.mapManualCheckInCardView.gone()
                    AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.MANUAL_CHECK_IN_SUCCESS)
                }

                ManualCheckInState.FAILED -> {
                    shouldHandleManualCheckInResult = true
                    binding.mapManualCheckInResultCardView.visible()
                    binding.mapManualCheckInResultView.setCheckinFailed(
                        manualBannerText = resources.getString(R.string.manual_checkin_failure),
                        autoBannerText = resources.getString(R.string.manual_checkin_hint))
                    binding.mapManualCheckInCardView.gone()
                    AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.MANUAL_CHECK_IN_FAIL)
                }

                // Hides both check-in cards and leaves shouldHandleManualCheckInResult unchanged.
                ManualCheckInState.NOT_AVAILABLE -> {
                    binding.mapManualCheckInResultCardView.gone()
                    binding.mapManualCheckInCardView.gone()
                }
            }
        }
        // Ignored while the gate is off. With errorDaps set, the driver is logged out through
        // DriverActivity. Otherwise isSuccess picks the state passed to runManager, e.g. errorDaps
        // false and isSuccess false gives FAILED.
        checkInViewModel.checkInResultLiveData.observe(viewLifecycleOwner) { checkInResult ->
            if (shouldHandleManualCheckInResult) {
                if (checkInResult.errorDaps) {
                    (requireActivity() as DriverActivity).onLogoutClicked()
                } else {
                    val manualCheckinState = if (checkInResult.isSuccess) {
                        ManualCheckInState.SUCCESS
                    } else {
                        ManualCheckInState.FAILED
                    }
                    AppContainer.runManager.checkInAlready(manualCheckinState)
                }
            }
        }
        binding.mapCompleteDeliveryContainer.setOnSingleClickListener {
            swipeUpSheetBehavior?.toggleState()
        }
        binding.mapNavigationCardView.setOnSingleClickListener {
            listener?.onOrderCardClicked()
        }
        // A single tap and a long press go to separate presenter handlers; the long-press result
        // is returned to the view as its consumed flag.
        binding.mapMyLocationButton.apply {
            setOnSingleClickListener { presenter.onLocationButtonClicked() }
            setOnLongClickListener { presenter.onLocationButtonLongClicked() }
        }
        // The remote config flag is read once per onAttachedPresenter, so a later change shows
        // only after this runs again.
        binding.mapDeliveryFixLocationButton.setVisibility(
            if (AppContainer.remoteConfigDataSource.isFixLocationWidgetEnabled)
                View.VISIBLE
            else View.GONE
        )
        // Builds a geocoding-suggestion request from the active order and opens it now, or after
        // connectivity returns through NoInternetActivity.
        binding.mapDeliveryFixLocationButton.setOnClickListener {
            // With no active order, an empty GUID is used for analytics.
            val activeOrderGUID = AppContainer.etaRepository.activeOrderGUID ?: ""
            val latLng = AppContainer.etaRepository.activeEtaResult?.latLng
            // Without a customer address the latitude and longitude are passed as the address line
            val addressLines = AppContainer.etaRepository.activeEtaResult?.getOrderFromEta()
                ?.customerAddress?.let {
                    // listOfNotNull drops missing parts, e.g. an address with only street and city
                    // set gives a two-element list.
                    listOfNotNull(
                        it.street, it.suite, it.addressLine2, it.addressLine3,
                        it.addressLine4, it.city, it.region, it.postalCode
                    )
                } ?: listOf("${latLng?.latitude ?: 0.0},${latLng?.longitude ?: 0.0}")
            // With no active ETA result, both coordinates fall back to 0.0.
            val options = Options.builder(
                LatLng(latLng?.latitude ?: 0.0, latLng?.longitude ?: 0.0),
                PostalAddress.builder(addressLines).build()
            ).build()
            // uiCustomization and resultHandler are assigned on GeocodingSuggestion itself, so
            // each tap replaces the previous values for the next launch.
            GeocodingSuggestion.uiCustomization =
                UiCustomization.builder().apply {
                    val typeface = Typeface.DEFAULT_BOLD
                    setDialogHeadingLabelTypeface(typeface)
                    setToolTipTypeface(typeface)
                    setHeadingLabelTypeface(typeface)
                    setSubtextLabelTypeface(typeface)
                }.build()
            GeocodingSuggestion.resultHandler = object : OnResultHandler {
                // Tracks the fix-location outcome under FIX_DELIVERY_NAME. The location is read
                // again at response time, and the exception message is null on success.
                override fun geocodingSuggestionResponse(isSuccess: Boolean, exception: ApiException?) {
                AppContainer.analyticsExecutor.trackFixLocationEvent(
                    FIX_DELIVERY_NAME,
                    activeOrderGUID,
                    AppContainer.etaRepository.activeEtaResult?.latLng?.toString() ?: "",
                    "",
                    exception?.message,
                    "")
                }
            }
            // Network availability is checked once at tap time.
            if (AppContainer.deviceDataSource.isNetworkAvailable) {
                GeocodingSuggestion.startActivity(requireContext(), options)
            } else {
                // Opens the suggestion screen once the connection is back
                NoInternetActivity.Companion.setListener {
                    GeocodingSuggestion.startActivity(requireContext(), options)
                }
                val context = requireContext()
                val intent = Intent(getContext(), NoInternetActivity::class.java)
                // Launched as a new task with SINGLE_TOP, so an instance already at the top of its
                // task is reused rather than stacked.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                context.startActivity(intent)
            }
        }
        // The same repository as AppContainer.etaRepository, captured for the click listener
        // below.
        val etaRepository = AppContainer.etaRepository
        binding.mapDeliveryCompleteButton.setOnSingleClickListener {
            AppContainer.etaRepository.getEtaResultByGUID(AppContainer.etaRepository.activeOrderGUID)
            // The pay-later check runs for the active order, or for an empty GUID if none; its
            // outcome arrives through mapFragmentViewModel.actions.
            mapFragmentViewModel.checkPayLater(etaRepository.activeOrderGUID ?: "")
        }
        binding.mapBackToStoreContainer.backToStoreNumberView.text =
            AppContainer.resourceHelper.getPoundString(AppContainer.sessionManager.getStoreId())
        binding.mapBackToStoreContainer.backToStoreNavigationButton.setOnClickListener {
            listener?.onNavigateClicked()
        }
        binding.mapOrderSummaryContainer.fromMaps = true
    }

    /**
     * Cancels animation, removes the sheet callback and detaches the presenter, so sheet events
     * after this do not reach analytics.
     */
    override fun onDetachPresenter() {
        colorAnimation?.cancel()
        swipeUpSheetBehavior?.let { it.removeCallback() }
        presenter.onDetach()
    }

    override fun onDestroyView() {
        // Disposes the map readiness helper before the view is destroyed.
        getMapViewModel().dispose()
        super.onDestroyView()
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    /**
     * The tips setting is pushed to the grandparent only if it is a DriverFragment; the safe-mode
     * blink restarts on every resume.
     */
    override fun onResume() {
        super.onResume()
        (parentFragment?.parentFragment as? DriverFragment)
            ?.shouldShowTips(AppContainer.sessionManager.isTipsEnabled)
        startMapSafeModeAnimation()
    }

    /**
     * Does nothing when safe mode is off; otherwise the blink animation restarts from the
     * beginning.
     */
    private fun startMapSafeModeAnimation() {
        if (!AppContainer.sessionManager.isSafeModeOn) {
            return
        }
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.safe_mode_blink)
        binding.mapSafeModeView.startAnimation(animation)
    }

    /**
     * BottomSheetBehavior.from requires the card's layout params to carry that behavior and throws
     * otherwise. Each callback run with the sheet not collapsed sends a swipe-up event, tagged as
     * auto-open when autoOpenOnArrive caused it.
     */
    private fun setAdobeAnalyticsCallback() {
        val behavior = BottomSheetBehavior.from(binding.mapCompleteDeliveryCardView)
        behavior.addCallback {
            if (swipeUpSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                return@addCallback
            }
            if (automaticallySwiped) {
                AppContainer.analyticsExecutor.triggerEvent(
                    AdobeEventNames.SWIPE_UP,
                    AnalyticsEventType.AUTO_OPEN,
                    AnalyticsEventCategory.AUTO)
                automaticallySwiped = false
            } else {
                AppContainer.analyticsExecutor.triggerEvent(AdobeEventNames.SWIPE_UP)
            }
        }
        // Assigned after registration; the callback reads this field, which then points to the
        // same behavior.
        swipeUpSheetBehavior = behavior
    }

    /**
     * A call while invisible or with a null map leaves googleMap null, so nothing map-related is
     * registered or drawn.
     */
    override fun onMapReady(map: GoogleMap?) {
        if (!isVisible) {
            Timber.d("onMapReady called when fragment is not visible")
            return
        }
        map ?: return
        map.mapType = AppContainer.sessionManager.getMapType()
        googleMap = map
        // After the map finishes loading, the full safe-mode overlay is hidden, speed updates are
        // observed only when the store has safe mode, and the camera goes back to following.
        map.setOnMapLoadedCallback {
            if (!isVisible) {
                Timber.d(TAG, "onMapLoaded called when fragment is not visible")
                return@setOnMapLoadedCallback
            }

            binding.mapSafeMode.gone()
            if (RunUtils.isSafeModeEnabled(AppContainer.sessionManager.getStoreInfo()))
                orderViewModel.speedStateLiveData.observe(viewLifecycleOwner) {
                    presenter.onReceivedSpeedState(it)
                }
            presenter.shouldFollow = true
        }

        // Map settings, logo padding and button visibility are applied before the data observers
        // start adding markers.
        map.setMapSettings()
        moveGoogleLogo()
        binding.mapMyLocationButton.visible()
        binding.mapExpandableButton.visible()
        runViewModel.currentLocationLiveData.observe(viewLifecycleOwner) {
            presenter.onLocationChanged(it?.latLng)
        }
        runViewModel.etaListLiveData.observe(viewLifecycleOwner) {
            presenter.setMarkers(it)
        }
        runViewModel.storeInfoLiveData.observe(viewLifecycleOwner) {
            presenter.showStoreMarker()
            // The store fence polyline is drawn only on DPE devices with the custom fence setting
            // on.
            if (AppContainer.deviceDataSource.isDPE && AppContainer.sessionManager.showCustomStoreFence) {
                map.addPolyline(AppContainer.storeFenceManager.getPloyline())
            }
        }
        // Only user gestures stop following; camera moves made by the presenter itself do not.
        map.setOnCameraMoveStartedListener { reason ->
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                presenter.shouldFollow = false
            }
        }
        map.setOnMapClickListener { presenter.shouldFollow = false }

        // Each layer button switches the map type and saves it, so the next onMapReady starts with
        // that type.
        binding.mapExpandableButton.apply {
            setOnExpandButtonClickListener()
            setOnDefaultLayerButtonClickListener { setMapType(map, GoogleMap.MAP_TYPE_NORMAL) }
            setOnSatelliteLayerButtonClickListener { setMapType(map, GoogleMap.MAP_TYPE_SATELLITE) }
            setOnHybridLayerButtonClickListener { setMapType(map, GoogleMap.MAP_TYPE_HYBRID) }
        }

        // A latLng argument focuses the presenter on that point. A true "Map Auto Open" entry
        // expands the sheet once and is removed, so a later onMapReady does not reopen it.
        arguments?.let { it ->
            MapFragmentArgs.fromBundle(it).latLng?.let { presenter.onStaticMapClicked(it) }
            it["Map Auto Open"]?.let { autoOpen ->
                if (autoOpen == true) {
                    autoOpenOnArrive()
                    arguments?.remove("Map Auto Open")
                }
            }
        }
    }

    /**
     * Returns setMapStyle's result. Enabling my-location needs location permission, which the Maps
     * API enforces with a SecurityException. The marker click handler returns true, which skips
     * the default camera move and leaves only the info window.
     */
    private fun GoogleMap.setMapSettings(): Boolean {
        uiSettings.apply {
            isMyLocationButtonEnabled = false
            isCompassEnabled = false
        }
        isMyLocationEnabled = true
        isTrafficEnabled = true
        setOnMarkerClickListener { marker ->
            marker.showInfoWindow()
            true
        }
        return setMapStyle(
            when {
                // The dark style loads only while a context is attached; otherwise null keeps the
                // default style.
                AppContainer.settingsHelper.isDarkModeRunning(resources) -> context?.let {
                    MapStyleOptions.loadRawResourceStyle(it, R.raw.styles_dark)
                }
                else -> null // default light theme
            }
        )
    }

    /**
     * Saves the type in the session as well, so it survives the next map creation.
     */
    private fun setMapType(googleMap: GoogleMap, mapType: Int) {
        googleMap.mapType = mapType
        AppContainer.sessionManager.setMapType(mapType)
    }

    /**
     * Re-pads the map first; the banner follows visibility, and the full overlay shows only in
     * full safe mode and is hidden otherwise.
     */
    override fun setSafeMode(visibility: ViewVisibility, isFullSafeMode: Boolean) {
        Timber.d(TAG, "Safe Mode visibility :$visibility")
        moveGoogleLogo()
        binding.mapSafeModeView.setVisibility(visibility)
        when {
            isFullSafeMode -> binding.mapSafeMode.setVisibility(visibility)
            else -> binding.mapSafeMode.gone()
        }
    }

    override fun addMarker(marker: MarkerOptions): Marker? = googleMap?.addMarker(marker)

    /**
     * Fits the bounds instantly using the screen size in pixels and a 25-unit density-aware
     * padding, so no map layout size is needed.
     */
    override fun setBounds(latLngBounds: LatLngBounds) = googleMap?.moveCamera(
        CameraUpdateFactory.newLatLngBounds(
            latLngBounds,
            AppContainer.resourceHelper.getDeviceWidthPixels(),
            AppContainer.resourceHelper.getDeviceHeightPixels(),
            AppContainer.resourceHelper.getDensityAwareDimensionInt(25)))

    override fun animateCameraToBounds(bounds: LatLngBounds) = googleMap?.animateCamera(
        CameraUpdateFactory.newLatLngBounds(
            bounds,
            AppContainer.resourceHelper.getDeviceWidthPixels(),
            AppContainer.resourceHelper.getDeviceHeightPixels(),
            AppContainer.resourceHelper.getDensityAwareDimensionInt(25)))

    /**
     * Zoom 16 is used, whatever the current zoom level.
     */
    override fun animateCameraToCurrentLocation(latLng: LatLng) = googleMap?.animateCamera(
        CameraUpdateFactory.newLatLngZoom(latLng, 16.0f))

    /**
     * GoogleMap.clear removes every marker and shape, including the store fence polyline.
     */
    override fun clearMarker() = googleMap?.clear()

    /**
     * Pads the map so its logo and controls clear the overlays, in pixels. Example: visible sheet
     * with peek 200, safe-mode view 40 high, button 56 wide gives top 240, right 56, bottom 200.
     */
    override fun moveGoogleLogo() {
        var peekHeight = 0
        if (binding.mapCompleteDeliveryCardView.isVisible ||
            binding.mapManualCheckInCardView.isVisible
        ) {
            peekHeight = swipeUpSheetBehavior?.peekHeight ?: 0
        }
        googleMap?.setPadding(
            0,
            peekHeight + binding.mapSafeModeView.height,
            binding.mapMyLocationButton.width,
            peekHeight
        )
    }

    /**
     * Marks the open as automatic before expanding, so the sheet callback reports AUTO_OPEN; if
     * the sheet is not set up yet, the flag waits for the next callback.
     */
    override fun autoOpenOnArrive() {
        automaticallySwiped = true
        swipeUpSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun addMapButtonsMargin() {
        // Once the navigation card is laid out, shifts the location button by its height minus the instructions height
        binding.mapNavigationCardView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // Removing itself first makes this run once per call, because the margin is added
                // rather than set. Example: card 300 high and instructions 100 high raise the
                // margin by 200.
                view.removeOnLayoutChangeListener(this)
                val params = binding.mapMyLocationButton.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin += view.height - binding.mapCustomerInstructionsView.height
                binding.mapMyLocationButton.layoutParams = params
            }
        })
    }

    /**
     * Has no effect before the sheet behavior is set.
     */
    override fun collapseSwipeUpPanel() {
        swipeUpSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun setBackToStoreEta(etaResult: EtaResult) =
        binding.mapBackToStoreContainer.backToStoreEtaContainer.bind(etaResult)

    override fun showOrderSummary(order: DeliveryOrderDto, etaResult: EtaResult?) {
        // The card is only shown here; setCardVisibility hides it, so it appears only if this call
        // follows one.
        binding.mapOrderSummaryContainer.bind(order, listener as OrderSummaryClickListener)
        binding.mapEtaContainer.bind(etaResult, order)
        if (order.newCustomer) {
            binding.mapNewCustomerLayout.visible()
        }
    }

    override fun showCustomerInstructions(deliveryInstructions: String,
                                          isContactlessDelivery: Boolean,
                                          isSurpriseFreeAwarded: Boolean) {
        // Calls while invisible are dropped, leaving the instructions view as it was.
        if (!isVisible) {
            Timber.d("showCustomerInstructions called when fragment is not visible")
            return
        }
        // Contactless delivery shows the view even with blank instructions.
        val showInstructions = deliveryInstructions.isNotBlank() || isContactlessDelivery
        if (showInstructions) {
            binding.mapCustomerInstructionsView.run {
                var initialMaxLines = 0
                setInstructions(
                    instructions = deliveryInstructions,
                    isActive = true)
                visible()
                // The line count is known only after layout, so it is read in a post; the click
                // handler sees the updated initialMaxLines because both lambdas share that
                // variable.
                post {
                    initialMaxLines = lineCount
                    setInstructionExpandCollapseDrawable(true, initialMaxLines)
                }
                setOnClickListener {
                    // Toggling the expand or collapse state depends on whether the text currently
                    // takes more than one line.
                    setInstructionExpandCollapseDrawable(lineCount > 1, initialMaxLines)
                }
            }
        } else {
            binding.mapCustomerInstructionsView.gone()
        }
    }

    /**
     * Applies all four card states at once and resets the new-customer card to hidden.
     */
    override fun setCardVisibility(
        completeDeliveryVisibility: ViewVisibility, noOrderVisibility: ViewVisibility,
        activeOrderVisibility: ViewVisibility, backToStoreVisibility: ViewVisibility
    ) {
        binding.mapCompleteDeliveryCardView.setVisibility(completeDeliveryVisibility)
        binding.mapNoOrderCardView.setVisibility(noOrderVisibility)
        binding.mapOrderSummaryCardView.setVisibility(activeOrderVisibility)
        binding.mapBackToStoreContainer.root.setVisibility(backToStoreVisibility)
        // Hide this card by default; showOrderSummary shows it for new customers
        binding.mapNewCustomerLayout.gone()
    }

    /**
     * Stores the order for the pay-later sheet and hides progress before showing it. The block
     * passed to show displays an "Order # completed" snackbar for 2000 ms, then hides it only if
     * the fragment is still resumed.
     */
    private fun showPayLater(order: DeliveryOrderDto) {
        payLaterViewModel.setOrder(order)
        baseListener?.hideProgress()
        PayLaterFragment().show(childFragmentManager) {
            binding.composeView.visible()
            binding.composeView.setContent {
                FloatingSnackBar(text = "Order #${order.orderNumber} completed") {
                }
            }
            Handler(Looper.getMainLooper()).postDelayed({
                if (isResumed) {
                    binding.composeView.gone()
                }
            }, 2000L)
        }
    }

    companion object {
        /**
         * Event name passed to fix-location analytics.
         */
        const val FIX_DELIVERY_NAME = "Fix Delivery Location"
    }

}
