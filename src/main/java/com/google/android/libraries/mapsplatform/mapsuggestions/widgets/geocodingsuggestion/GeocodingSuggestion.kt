package com.google.android.libraries.mapsplatform.mapsuggestions.widgets.geocodingsuggestion

import android.content.Context
import android.content.Intent

import androidx.annotation.Keep

import com.google.android.gms.internal.mapsuggestions.ApiConfig
import com.google.android.gms.internal.mapsuggestions.SuggestionsComponent
import com.google.android.gms.internal.mapsuggestions.zzl
import com.google.android.libraries.mapsplatform.mapsuggestions.api.model.OnResultHandler
import com.google.android.libraries.mapsplatform.mapsuggestions.api.model.Options
import com.google.android.libraries.mapsplatform.mapsuggestions.api.model.UiCustomization

@Keep
/**
 * The entry point of the Geocoding Suggestion module. Use this to start or integrate the Geocoding
 * Suggestion workflow.
 *
 * [resultHandler] is a callback to the client so the client can understand
 * any success or error cases.
 *
 * [uiCustomization] is an object that allows customization of the UI.
 *
 */
object GeocodingSuggestion {
  /**
   * These lateinit fields must be set before they are read; reading one earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var appContext: Context

  private lateinit var mapsApiKey: String

  private lateinit var project: String

  @JvmStatic
  @get:Keep
  @set:Keep
  var resultHandler: OnResultHandler? = null

  @JvmStatic
  @get:Keep
  @set:Keep
  var uiCustomization: UiCustomization? = null

  @JvmStatic
  @Keep
  /**
   * Stores the credentials used for Maps Suggestions requests.
   *
   * @param mapsApiKey API Key used to access Google Maps
   * @param project Project ID
   */
  fun initialize(mapsApiKey: String, project: String) {
    // Call this before startActivity, which reads project and, through createSuggestionsComponent,
    // mapsApiKey.
    this.mapsApiKey = mapsApiKey
    this.project = project
  }

  @JvmStatic
  @Keep
  /**
   * Starts the activity for the user to begin interacting with Geocoding Suggestion.
   *
   * @param context context of activity used to call this function
   * @param options center, postal address and place to suggest a location for
   */
  fun startActivity(context: Context, options: Options) {
    // Keeps the application context rather than the caller, so this singleton holds no activity;
    // CreateEditProposalTask needs it set.
    this.appContext = context.applicationContext
    val intent = Intent(context, GeocodingSuggestionActivity::class.java)
    intent.putExtra("center_latlng_extra", options.center)
    // Copied into an ArrayList because putStringArrayListExtra accepts only that type.
    intent.putStringArrayListExtra("address_lines_extra", ArrayList(options.postalAddress.addressLines))
    intent.putExtra("project_id_extra", project)
    intent.putExtra("place_id_extra", options.placeId)

    createSuggestionsComponent().logger?.logStart()

    context.startActivity(intent)
  }

  @JvmStatic
  fun createSuggestionsComponent(): SuggestionsComponent {
    val builder = zzl.zza()
    builder.withContext(appContext)
    builder.withConfig(ApiConfig(mapsApiKey, "0.1.0", appContext.applicationContext.packageName))
    return builder.build()
  }
}
