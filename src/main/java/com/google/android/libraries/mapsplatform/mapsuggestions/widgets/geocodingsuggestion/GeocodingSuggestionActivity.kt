/*
 * Shows the address lines passed in the intent, applies any custom typefaces, and on submit queues
 * a one-time WorkManager job with the lines, place ID, project ID, user ID and optional center
 * before closing; cancel logs and closes.
 */
package com.google.android.libraries.mapsplatform.mapsuggestions.widgets.geocodingsuggestion

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.bralenor.driver.R
import com.google.android.gms.internal.mapsuggestions.UniqueIdProvider
import com.google.android.gms.maps.model.LatLng

/**
 * The "fix location" screen that [GeocodingSuggestion.startActivity] opens: it shows the address
 * lines to be placed at the given center and, on submit, hands them to [CreateEditProposalTask].
 */
class GeocodingSuggestionActivity : Activity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.mapsuggestions_activity)
    val heading = findViewById<TextView>(R.id.mapsuggestions_heading)
    val address = findViewById<TextView>(R.id.mapsuggestions_address)
    val submit = findViewById<Button>(R.id.mapsuggestions_submit)
    val cancel = findViewById<Button>(R.id.mapsuggestions_cancel)
    // A missing extra gives an empty list, so a blank address is shown and an empty array
    // submitted.
    val addressLines = intent.getStringArrayListExtra("address_lines_extra") ?: arrayListOf()
    // One text line per address line.
    address.text = addressLines.joinToString("\n")
    address.viewTreeObserver.addOnGlobalLayoutListener(TextViewLayoutListener(address))
    // With no customization, or a null typeface, the layout's default stays.
    GeocodingSuggestion.uiCustomization?.let { ui ->
      ui.headingLabelTypeface?.let { heading.typeface = it }
      ui.subtextLabelTypeface?.let { address.typeface = it }
      ui.primaryButtonTypeface?.let { submit.typeface = it }
      ui.secondaryButtonTypeface?.let { cancel.typeface = it }
    }
    // Both buttons close the screen through the same callback.
    val finishCallback: FinishCallback = ActivityFinishCallback(this)
    // The job is queued before finishing; WorkManager runs it apart from this activity.
    submit.setOnClickListener {
      submitProposal(addressLines)
      finishCallback.onFinish()
    }
    cancel.setOnClickListener {
      // A null logger skips the cancel event.
      GeocodingSuggestion.createSuggestionsComponent().logger?.logCancel()
      finishCallback.onFinish()
    }
  }

  /** Queues the proposal: the inputs [CreateEditProposalTask] reads, taken from the extras. */
  private fun submitProposal(addressLines: List<String>) {
    val center: LatLng? = intent.getParcelableExtra("center_latlng_extra")
    // The keys here are the names CreateEditProposalTask reads, so renaming one needs the same
    // change there.
    val input = Data.Builder()
      .putStringArray("addressLines", addressLines.toTypedArray())
      .putString("placeId", intent.getStringExtra("place_id_extra"))
      .putString("projectId", intent.getStringExtra("project_id_extra"))
      .putString("userUuid", UniqueIdProvider.getUniqueId(this))
    // Without a center, the latitude and longitude keys are left out.
    if (center != null) {
      input.putDouble("latitude", center.latitude).putDouble("longitude", center.longitude)
    }
    WorkManager.getInstance(applicationContext).enqueue(
      OneTimeWorkRequest.Builder(CreateEditProposalTask::class.java).setInputData(input.build()).build()
    )
  }
}
