package com.google.android.libraries.mapsplatform.mapsuggestions.widgets.geocodingsuggestion

import android.view.View

import androidx.fragment.app.DialogFragment

/**
 * The dismiss action object to allow the dialog to be closed.
 */
internal class DismissClickListener(
  private val dialog: DialogFragment
): View.OnClickListener {
  /**
   * Any click on any view closes the dialog.
   */
  override fun onClick(view: View?) {
    dialog.dismiss()
  }
}
