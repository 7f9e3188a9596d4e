package com.bralenor.mobile.commons.presentation.dialog

import android.os.Bundle
import android.view.View
import app.resources.ViewIds
import com.bralenor.mobile.commons.util.extensions.setTextAndShow
import com.google.android.material.textview.MaterialTextView

/**
 * Extend this if you simply need to show a dialog with text content (i.e no edit text boxes)
 */
open class TextDialogFragment : BaseDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val description =
                requireView().findViewById<MaterialTextView>(
                        ViewIds.dialogDescriptionTextView
                )

        // The dialog must be created with arguments, or this line throws.
        arguments!!.apply {
            // A value under this key that is not a String makes the cast throw.
            description.setTextAndShow(get("KEY_DIALOG_PRE_POPULATED_TEXT") as String?)
        }
    }
}
