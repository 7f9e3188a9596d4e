/*
 * Handles the reload action on the no-internet screen for the map by reopening the geocoding
 * suggestion activity with the stored options. When the device reports no network, the click is
 * ignored and the user stays on that screen.
 */
package com.bralenor.driver.presentation.map

import com.bralenor.driver.AppContainer
import com.bralenor.driver.presentation.fixlocation.NoInternetActivity
import com.google.android.libraries.mapsplatform.mapsuggestions.api.model.Options
import com.google.android.libraries.mapsplatform.mapsuggestions.widgets.geocodingsuggestion.GeocodingSuggestion

class GeocodingReloadListener(
    private val fragment: MapFragment,
    private val options: Options
) : NoInternetActivity.OnReloadListener {
    override fun onReloadClicked() {
        // Reopen the geocoding suggestion screen only once the network is back
        if (AppContainer.deviceDataSource.isNetworkAvailable()) {
            // Uses the fragment's context, so the fragment must still be attached when reload is
            // clicked.
            GeocodingSuggestion.startActivity(fragment.requireContext(), options)
        }
    }
}
