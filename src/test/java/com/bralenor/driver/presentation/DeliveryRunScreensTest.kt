/*
 * Checks the run's home and map tabs as a signed-in driver uses them. Each test starts the
 * back-end, marks the device online and runs the remote config's market selection. It assigns a
 * run if it needs one, starts a session through the session manager, launches DriverActivity and
 * navigates to the driver shell. A pull-to-refresh then fetches the run from the back-end. From
 * there, tests tap the tabs' controls or call the run manager directly, and check views,
 * AppContainer state, or what the back-end and the suggestion service received. Waiting uses real
 * time: idle runs the main looper and sleeps, and idleUntil repeats that until a condition holds
 * or 20 s pass. The flag file written in flags is in place before the first test.
 */
package com.bralenor.driver.presentation

import android.Manifest
import com.bralenor.driver.domain.run.ManualCheckInState
import com.bralenor.driver.fcm.PushMessageService
import com.bralenor.driver.presentation.fixlocation.NoInternetActivity
import com.bralenor.driver.presentation.map.MapFragment
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.gms.maps.GoogleMap
import com.google.android.libraries.mapsplatform.mapsuggestions.widgets.geocodingsuggestion.GeocodingSuggestionActivity
import com.google.firebase.messaging.RemoteMessage
import stubs.mapsuggestions.MapSuggestionsStandIn
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.orderdetails.OrderDetailsAdapter
import com.bralenor.deliveryrun.dto.DeliveryRunStoreInfoDto
import com.bralenor.deliveryrun.dto.DriverInfoDto
import com.bralenor.deliveryrun.dto.SessionResponseDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.bindFirebaseSessionsService
import com.bralenor.driver.startBackendOnAppPort
import com.bralenor.driver.core.oauth.OAuthToken
import com.bralenor.driver.presentation.home.HomeFragment
import com.bralenor.driver.presentation.order.OrderAdapter
import com.bralenor.driver.presentation.order.OrderLayout
import com.bralenor.mobile.commons.presentation.CommonViewHolder
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.driverbackend.DriverBackendStandIn

/**
 * The delivery run's screens as a signed-in driver reaches them: DriverActivity shows the driver
 * shell (DriverFragment) with the orders tab, and the run comes from the back-end stand-in on the
 * port the app's setting names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.bralenor.driver"])
class DeliveryRunScreensTest {
    private lateinit var backend: DriverBackendStandIn
    /**
     * Set by showDriverShell; tests read started intents and strings from it.
     */
    private lateinit var activity: DriverActivity

    @Before
    fun setUp() {
        backend = startBackendOnAppPort()
        setOnline(true)
        AppContainer.remoteConfigDataSource.onMarketSelected(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = backend.stop()

    /** The device's network reaches the internet, or not. */
    private fun setOnline(online: Boolean) {
        // Offline means a capabilities object without NET_CAPABILITY_INTERNET on the active
        // network. The network itself remains, so only code that checks capabilities sees the
        // change.
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /**
     * The do-while runs at least once, so idle() with no argument still runs the looper once and
     * sleeps 20 ms. With 500, it loops for about 25 passes, giving background work real time to
     * finish.
     */
    private fun idle(millis: Long = 0) {
        val deadline = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < deadline)
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        // Each pass runs one idle() pass, so a slow response is picked up within about 20 ms of
        // arriving.
        while (!condition() && System.currentTimeMillis() < deadline) idle()
        assertTrue("condition not met in time", condition())
    }

    /** Signs the driver in (as the login's session start does) and shows the driver shell. */
    private fun showDriverShell(): DriverFragment {
        // The store id is set before the session starts; the store and driver ids are the ones the
        // back-end assigns runs for.
        AppContainer.sessionManager.storeId = STORE
        AppContainer.sessionManager.onSessionStarted(
            DRIVER, OAuthToken("Bearer", 3600, "refresh", "access"),
            SessionResponseDto(
                DeliveryRunStoreInfoDto(STORE, "5550100", 40.0, -83.0, null),
                DriverInfoDto("Dana", "Driver", null, STORE, DRIVER)
            ),
            false
        )
        // Bound before the activity is built.
        bindFirebaseSessionsService()
        activity = Robolectric.buildActivity(DriverActivity::class.java).setup().get()
        idle()
        // Navigation from the activity's nav host makes the driver shell that host's primary
        // navigation fragment, which is what the return reads.
        AppContainer.navHostHelper.navigateByActivity(R.id.action_to_driver_fragment)
        idle()
        return activityNavHost().childFragmentManager.primaryNavigationFragment as DriverFragment
    }

    /** The driver has allowed location (the shell's tabs need it), has the run on the home tab and taps the map tab. */
    private fun showMapTab(): MapFragment {
        // Granted before the shell is built, since its tabs need location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val shell = showDriverShell()
        // The run is fetched on the home tab before switching, so the map tab already has the
        // run's orders.
        fetchOnPullToRefresh(shell.tab())
        shell.requireView().findViewById<View>(R.id.dest_map).performClick()
        // The tab switch completes through navigation on the looper, so this waits until the new
        // tab is primary.
        idleUntil { shell.tab<Fragment>() is MapFragment }
        return shell.tab()
    }

    private fun activityNavHost() =
        activity.supportFragmentManager.findFragmentById(R.id.activity_nav_host) as NavHostFragment

    /**
     * Tabs live in the shell's own nav host, nested inside the activity's host. Because T is
     * reified, the cast throws here if the shown tab is not a T.
     */
    private inline fun <reified T : Fragment> DriverFragment.tab(): T {
        val host = childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    /**
     * Only the rows currently laid out are returned, not every adapter item; each child is
     * expected to be an OrderLayout.
     */
    private fun RecyclerView.rows(): List<OrderLayout> =
        (0 until childCount).map { getChildAt(it) as OrderLayout }

    /**
     * Collects texts depth first. isShown is false when any ancestor is hidden, so text inside a
     * hidden group is left out along with hidden text views.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> if (isShown) listOf(text.toString()) else emptyList()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Counts run requests before the refresh, so a request made earlier cannot satisfy the wait.
     * Afterwards, 500 ms more lets the response reach the list.
     */
    private fun fetchOnPullToRefresh(home: HomeFragment) {
        val before = backend.requests.count { it == "das/deliveryRun/$STORE/$DRIVER" }
        home.onRefresh()
        idleUntil { backend.requests.count { it == "das/deliveryRun/$STORE/$DRIVER" } > before }
        idle(500)
    }

    @Test
    fun rearrangedOrdersGetNewStopNumbers() {
        backend.assignRun(STORE, DRIVER)
        val home = showDriverShell().tab<HomeFragment>()
        fetchOnPullToRefresh(home)
        val view = home.requireView()
        val list = view.findViewById<RecyclerView>(R.id.order_recycler_view)

        view.findViewById<View>(R.id.rearrange_start_button).performClick()
        (list.adapter as OrderAdapter).onItemMove(0, 2)
        view.findViewById<View>(R.id.rearrange_done_button).performClick()
        idle()

        val orders = AppContainer.orderRepository.currentDeliveryRun!!.deliveryRun!!.deliveryOrders
        assertEquals(listOf(102, 103, 101), orders.map { it.orderNumber })
        // Stop numbers are reassigned by position rather than staying with each order.
        assertEquals(listOf(1, 2, 3), orders.map { it.stopNumber })
    }

    @Test
    fun backToStoreShowsWhenTheRunIsDone() {
        backend.assignRun(STORE, DRIVER)
        val home = showDriverShell().tab<HomeFragment>()
        fetchOnPullToRefresh(home)

        // Called directly on the run manager, with no UI action.
        AppContainer.runManager.onWayBackToStore()
        idle()

        assertTrue(home.requireView().findViewById<View>(R.id.home_back_to_store_container).isShown)
        assertEquals(activity.getString(R.string.back_to_store),
            home.requireView().findViewById<TextView>(R.id.home_no_order_message_view).text.toString())
    }

    @Test
    fun anExpandedOrderShowsItsCustomerProductsEtaAndAddressError() {
        val run = backend.assignRun(STORE, DRIVER)
        @Suppress("UNCHECKED_CAST")
        val first = (run["deliveryOrders"] as List<MutableMap<String, Any?>>)[0]
        // The run map is edited after assignment but before the fetch, so the fetched first order
        // carries the partial match and the extra drinks line.
        first["navigationProperties"] = (first["navigationProperties"] as Map<String, Any?>) + ("partialMatch" to true)
        // A drinks line taken off the order, left with no quantity.
        first["orderDetails"] = (first["orderDetails"] as Map<String, Any?>) + ("Drinks" to listOf(mapOf("itemCode" to "D1",
            "productType" to "Drinks", "description" to "Cola", "quantity" to "0", "orderLineNumber" to "2")))
        val home = showDriverShell().tab<HomeFragment>()
        fetchOnPullToRefresh(home)
        val row = home.requireView().findViewById<RecyclerView>(R.id.order_recycler_view).rows()[0]

        // Tapping expands the row; 500 ms lets the expansion and its bindings finish.
        row.performClick()
        idle(500)

        val texts = row.texts()
        assertTrue(texts.toString(), texts.any { it.startsWith("Customer") })
        assertTrue(texts.toString(), texts.any { it.contains("Pizza 1") })
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.address_not_found)))
        // The Cola line has quantity "0", so the expanded row leaves it out.
        assertTrue(texts.toString(), texts.none { it.contains("Cola") })

        // The products' first row bound again, as the list does when it recycles it, shows its items once.
        val products = row.findViewById<RecyclerView>(R.id.order_detail_recycler_view)
        (products.adapter as OrderDetailsAdapter).bindViewHolder(products.getChildViewHolder(products.getChildAt(0)) as CommonViewHolder, 0)
        assertEquals(1, products.getChildAt(0).texts().count { it.contains("Pizza 1") })
    }

    @Test
    fun theNavigateButtonHandsTheActiveOrderToThePickedMapsApp() {
        val mapsApp = "com.google.android.apps.maps"
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Installs a package whose activity handles ACTION_VIEW geo intents, so the app can find
        // it as a maps app.
        packageManager.installPackage(PackageInfo().apply { packageName = mapsApp })
        val component = ComponentName(mapsApp, "$mapsApp.Navigate")
        packageManager.addActivityIfNotPresent(component)
        packageManager.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("geo") })
        backend.assignRun(STORE, DRIVER)
        val shell = showDriverShell()
        AppContainer.settingsHelper.setMappingProvider(activity, mapsApp)
        fetchOnPullToRefresh(shell.tab())

        // The refresh before this supplies the order that gets handed over.
        shell.onNavigateClicked()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(mapsApp, intent.`package`)
        // The intent targets the picked package and carries a google.navigation query, not the geo
        // scheme used to find the app.
        assertTrue(intent.dataString!!.startsWith("google.navigation:q="))
    }

    @Test
    fun pullToRefreshListsTheRunsOrdersDeliveredOnesApartAndWithoutARunTheNoOrderMessage() {
        // No run is assigned yet, so the first refresh finds none.
        val home = showDriverShell().tab<HomeFragment>()
        fetchOnPullToRefresh(home)
        val noOrder = home.requireView().findViewById<TextView>(R.id.home_no_order_message_view)
        assertTrue(noOrder.isShown)
        assertEquals(activity.getString(R.string.home_no_orders), noOrder.text.toString())

        @Suppress("UNCHECKED_CAST")
        val orders = backend.assignRun(STORE, DRIVER)["deliveryOrders"] as List<Map<String, Any?>>
        fetchOnPullToRefresh(home)

        val list = home.requireView().findViewById<RecyclerView>(R.id.order_recycler_view)
        assertEquals(3, list.adapter!!.itemCount)
        assertTrue(list.rows()[0].texts().any { it.startsWith("Customer 1") })
        assertTrue(!noOrder.isShown)

        // a delivered order is listed apart (the completed-orders flag is on)
        AppContainer.runManager.completeDelivery(orders[0]["pulseOrderGuid"] as String)
        // Completing the first order drops the main list from 3 to 2.
        idleUntil { list.adapter!!.itemCount == 2 }
        val completed = home.requireView().findViewById<RecyclerView>(R.id.completed_order_recycler_view)
        assertTrue(completed.isShown)
        assertEquals(1, completed.adapter!!.itemCount)
    }

    @Test
    fun aDispatchPushFetchesTheRunAndTheHomeTabListsIt() {
        val home = showDriverShell().tab<HomeFragment>()
        // The run is assigned after the shell is up and no refresh follows, so only the push can
        // bring it to the list.
        val run = backend.assignRun(STORE, DRIVER)

        val service = Robolectric.buildService(PushMessageService::class.java).create().get()
        // The data carries the event type, run id, title and the run's geofences as JSON text.
        service.onMessageReceived(RemoteMessage.Builder("driver@fcm").setData(mapOf(
            "orderEvent" to "DISPATCHED", "runId" to run["runId"] as String, "notificationTitle" to "New run",
            "geofences" to ObjectMapper().writeValueAsString(run["geofences"]),
        )).build())

        val list = home.requireView().findViewById<RecyclerView>(R.id.order_recycler_view)
        idleUntil { list.isShown && list.adapter?.itemCount == 3 }
        // The list was filled through the same run request that a refresh makes.
        assertTrue(backend.requests.contains("das/deliveryRun/$STORE/$DRIVER"))
    }

    @Test
    fun theMapTabShowsTheOrdersAndTheStoreAndKeepsTheChosenLayer() {
        backend.assignRun(STORE, DRIVER)
        val map = showMapTab()
        val pane = map.childFragmentManager.findFragmentById(R.id.map_google_map)!!.requireView()

        // Map labels are compared by first word only: the three order numbers in run order, then
        // the store.
        assertEquals(listOf("#101", "#102", "#103", "Store"), pane.texts().map { it.substringBefore(' ') })

        // The initial layer button opens the layer choice, which shows the satellite button.
        map.requireView().findViewById<View>(R.id.initial_layer_button).performClick()
        assertTrue(map.requireView().findViewById<View>(R.id.satellite_layer_button).isShown)
        map.requireView().findViewById<View>(R.id.satellite_layer_button).performClick()
        // The chosen map type is kept on the session manager.
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, AppContainer.sessionManager.getMapType())
    }

    @Test
    fun fixLocationSendsTheActiveOrdersAddressAndPlaceToTheSuggestionService() {
        val run = backend.assignRun(STORE, DRIVER)
        @Suppress("UNCHECKED_CAST")
        val first = (run["deliveryOrders"] as List<MutableMap<String, Any?>>)[0]
        // Set before showMapTab fetches the run, so the active order carries this address.
        first["customerAddress"] = mapOf("street" to "1 Main St", "city" to "Columbus", "region" to "OH", "postalCode" to "43004")
        val map = showMapTab()
        MapSuggestionsStandIn().use { suggestions ->
            System.setProperty("mapsuggestions.target", suggestions.target)

            map.requireView().findViewById<View>(R.id.map_delivery_fix_location_button).performClick()
            // Builds the widget from the intent the fix-location button started.
            val widget = Robolectric.buildActivity(GeocodingSuggestionActivity::class.java,
                shadowOf(activity).nextStartedActivity).setup().get()
            widget.findViewById<View>(R.id.mapsuggestions_submit).performClick()
            idleUntil { suggestions.requests.isNotEmpty() }

            val location = suggestions.requests.single().editProposal.location
            // The four address parts arrive as separate lines, in order.
            assertEquals(listOf("1 Main St", "Columbus", "OH", "43004"), location.postalAddress.addressLines)
            assertEquals(40.0064, location.latLng.latitude, 1e-9)
            assertEquals(-82.9916, location.latLng.longitude, 1e-9)
        }
        System.clearProperty("mapsuggestions.target")
    }

    @Test
    fun offlineFixLocationOpensNoInternetAndReloadOpensTheWidget() {
        backend.assignRun(STORE, DRIVER)
        val map = showMapTab()
        // Goes offline only after the tab is shown, so the fetch in showMapTab has already
        // succeeded.
        setOnline(false)

        map.requireView().findViewById<View>(R.id.map_delivery_fix_location_button).performClick()
        val noInternet = shadowOf(activity).nextStartedActivity
        assertEquals(NoInternetActivity::class.java.name, noInternet.component!!.className)
        val screen = Robolectric.buildActivity(NoInternetActivity::class.java, noInternet).setup().get()
        screen.findViewById<View>(R.id.noWifiReloadButton).performClick()
        // Reload while offline leaves the screen open.
        assertTrue(!screen.isFinishing)

        setOnline(true)
        screen.findViewById<View>(R.id.noWifiReloadButton).performClick()
        assertTrue(screen.isFinishing)
        // Once online, reload finishes the no-internet screen and starts the suggestion widget in
        // its place.
        assertEquals(GeocodingSuggestionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun completingAnOrderPaidAtTheDoorLocksItOnTheDriverService() {
        // A pay-later run, whose first order is number 101.
        backend.assignPayLaterRun(STORE, DRIVER)
        val map = showMapTab()

        map.requireView().findViewById<View>(R.id.map_delivery_complete_button).performClick()

        idleUntil { backend.lockedOrders.isNotEmpty() }
        // The lock is recorded under the order number as a string.
        assertEquals(listOf("101"), backend.lockedOrders)
    }

    @Test
    fun manualCheckInOnTheWayBackReachesTheEmployeeServiceAndShowsTheResult() {
        backend.assignRun(STORE, DRIVER)
        val map = showMapTab()
        // Puts the run on the way back to the store before the check-in button is tapped.
        AppContainer.runManager.onWayBackToStore()
        idle()

        map.requireView().findViewById<View>(R.id.map_manual_check_in_button).performClick()
        idleUntil { backend.returnRequests.isNotEmpty() }
        // Waits first for the return request to reach the back-end, then for the result card to be
        // shown.
        idleUntil { map.requireView().findViewById<View>(R.id.map_manual_check_in_result_card_view).isShown }

        assertEquals(ManualCheckInState.SUCCESS, AppContainer.runManager.manualCheckInEnableLiveData.value)
    }

    companion object {
        const val STORE = "1234"
        const val DRIVER = "driver1"

        /** The run's switches as LaunchDarkly would serve them for this store. */
        @BeforeClass
        @JvmStatic
        fun flags() {
            // The flags are written to a temp file, and @BeforeClass names it in the system
            // property before any test, so every test's app reads the same switches. The property
            // stays set after the class finishes.
            val file = File.createTempFile("flags", ".properties")
            file.writeText(
                listOf(
                    "a0ef6a6a-cc85-11ec-9d64-0242ac120002=true",
                    "17485e52-e7a7-456f-80e9-bbc832611072=true",
                    "911540ec-ae4d-4b04-9472-87eeaec186c3=true",
                    "9ba9473f-daa7-4f76-a4f6-15f9b9192daf=true",
                    "bccdd226-19e9-4b2d-9544-a89c08752ea3=true", // completed orders (outside the US)
                ).joinToString("\n")
            )
            System.setProperty("launchdarkly.flags", file.path)
        }
    }
}
