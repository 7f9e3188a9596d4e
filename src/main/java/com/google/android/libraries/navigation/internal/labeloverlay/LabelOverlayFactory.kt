/*
 * Builds a new LabelOverlay on each call from the given icon and position, using the LabelManager
 * that labelManager.a() returns at that call.
 */
package com.google.android.libraries.navigation.internal.labeloverlay

import com.google.android.libraries.navigation.internal.aan.gi
import com.google.android.libraries.navigation.internal.ahz.a_2
import com.google.android.libraries.navigation.internal.geo.LatLng
import com.google.android.libraries.navigation.internal.labels.LabelManager

/** Creates [LabelOverlay] objects. */
class LabelOverlayFactory(private val labelManager: a_2<LabelManager>) {
    fun createLabelOverlay(zoomToIcon: gi, latlng: LatLng): LabelOverlay =
        LabelOverlay(zoomToIcon, latlng, labelManager.a())
}
