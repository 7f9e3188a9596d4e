package com.google.android.libraries.mapsplatform.mapsuggestions.widgets.geocodingsuggestion

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.Button
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.bralenor.driver.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.mapsplatform.mapsuggestions.api.model.ApiException
import com.google.android.libraries.mapsplatform.mapsuggestions.api.model.OnResultHandler
import com.google.android.libraries.mapsplatform.mapsuggestions.api.model.Options
import com.google.android.libraries.mapsplatform.mapsuggestions.api.model.PostalAddress
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.mapsuggestions.MapSuggestionsStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeocodingSuggestionTest {
  private val standIn = MapSuggestionsStandIn()
  /**
   * The handler may be called off the test thread, so a blocking queue collects its results.
   */
  private val results = LinkedBlockingQueue<Pair<Boolean, ApiException?>>()

  @Before
  fun setUp() {
    // Cleared in tearDown so that it does not leak into other tests.
    System.setProperty("mapsuggestions.target", standIn.target)
    val app = Robolectric.buildActivity(Activity::class.java).get().application
    // WorkManager.initialize fails if WorkManager is already set up, which is why tearDown clears
    // the delegate.
    WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
    GeocodingSuggestion.initialize("YOUR_MAPS_API_KEY", "YOUR_PROJECT_NUMBER")
    GeocodingSuggestion.resultHandler = object : OnResultHandler {
      override fun geocodingSuggestionResponse(isSuccess: Boolean, apiException: ApiException?) {
        results.add(isSuccess to apiException)
      }
    }
  }

  @After
  fun tearDown() {
    standIn.close()
    System.clearProperty("mapsuggestions.target")
    WorkManagerImpl.setDelegate(null)
  }

  /** Opens the widget from an activity, submits, and waits for the result handler. */
  private fun submitAt(center: LatLng): Pair<Boolean, ApiException?> {
    val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
    val options = Options.builder(center, PostalAddress.builder(listOf("12 Mill Lane")).build()).build()
    GeocodingSuggestion.startActivity(caller, options)
    // The intent the caller just started carries the options into the widget activity.
    val widget = Robolectric.buildActivity(
      GeocodingSuggestionActivity::class.java, shadowOf(caller).nextStartedActivity
    ).setup().get()
    widget.findViewById<Button>(R.id.mapsuggestions_submit).performClick()
    // Idles the main looper each round so main-thread work posted by the submission runs. The loop
    // gives up after 20 s.
    val deadline = System.currentTimeMillis() + 20_000
    while (results.isEmpty() && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
    // Submitting finishes the widget whatever the result.
    assertTrue(widget.isFinishing)
    // An empty queue after the deadline fails the test.
    return results.poll() ?: error("no result")
  }

  @Test
  fun proposalNearAHeldAddressIsSentWithTheAppSettingsAndSucceeds() {
    val (success, error) = submitAt(LatLng(52.20500, 0.11930))

    assertTrue(success)
    assertNull(error)
    val request = standIn.requests.single()
    // The parent is "projects/" followed by the project number given to initialize.
    assertEquals("projects/YOUR_PROJECT_NUMBER", request.parent)
    assertEquals(listOf("12 Mill Lane"), request.editProposal.location.postalAddress.addressLines)
    assertEquals(52.20500, request.editProposal.location.latLng.latitude, 1e-9)
    // Exactly one request came in, carrying the key given to initialize.
    assertEquals(listOf("YOUR_MAPS_API_KEY"), standIn.apiKeys)
  }

  @Test
  fun proposalFarFromEveryAddressReportsNotFound() {
    val (success, error) = submitAt(LatLng(0.0, 0.0))

    assertFalse(success)
    // The status code this test expects for an address that is not found.
    assertEquals(5, error!!.statusCode)
  }
}
