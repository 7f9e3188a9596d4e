/*
 * Shows the shared checkbox view, labelled from the pre-populated text argument, and reports its
 * checked state on demand.
 */
package com.bralenor.mobile.commons.presentation.dialog

import android.os.Bundle
import android.view.View
import app.resources.ViewIds
import com.bralenor.mobile.commons.util.extensions.visible
import com.google.android.material.checkbox.MaterialCheckBox

open class CheckBoxDialogFragment : BaseDialogFragment() {

    /**
     * Reads the live checkbox on every access; requireView throws if there is no view yet or it
     * was destroyed.
     */
    val checkedStatus get() = requireView().findViewById<MaterialCheckBox>(
            ViewIds.dialogCheckBox
    ).isChecked

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val checkBox =
            requireView().findViewById<MaterialCheckBox>(
                    ViewIds.dialogCheckBox
            )
        checkBox.visible()
        val args = arguments!!
        checkBox.text = args.get("KEY_DIALOG_PRE_POPULATED_TEXT") as String?
    }
}
