/*
 * Returns contentColor with one fixed entry of HarshDrivingEvaluationEvent.alphaLevels applied to
 * it through Configuration2.alphaColor.
 */
package com.google.android.libraries.navigation.internal.mapcolors

import com.google.android.libraries.navigation.internal.colors.Configuration2
import com.google.android.libraries.navigation.internal.colors.HarshDrivingEvaluationEvent
import com.google.android.libraries.navigation.internal.colors.LocationModeChangeEvent
import com.google.android.libraries.navigation.internal.contentalpha.ContentAlphaConstants

import markers.GeneratedMarker

@GeneratedMarker
fun applyContentAlpha(contentColor: LocationModeChangeEvent): LocationModeChangeEvent {
  val alphaMultiplier = ContentAlphaConstants.CONTENT_ALPHA_INDEX

  // The index is a constant, so every call uses the same entry, which is looked up again on each
  // call.
  val ContentAlpha_imp = HarshDrivingEvaluationEvent.alphaLevels.get(alphaMultiplier)
  return Configuration2.alphaColor(contentColor, ContentAlpha_imp)
}
