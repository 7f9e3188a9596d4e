/*
 * Turns the base dialog into a text-entry dialog: it shows the input field, moves the description
 * text into the field's hint and hides the description, pre-fills the field from arguments, and
 * sets the primary button's click handler. On click it passes the dialog type and the typed text
 * to the listener, then dismisses.
 */
package com.bralenor.mobile.commons.presentation.dialog

import android.os.Bundle
import android.view.View
import app.resources.ViewIds
import com.bralenor.mobile.commons.util.extensions.gone
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import com.bralenor.mobile.commons.util.extensions.visible
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

open class EditableDialogFragment : BaseDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments!!

        val tilView = requireView().findViewById<TextInputLayout>(
            ViewIds.dialogTextInputLayout
        )
        tilView.visible()

        // The description must be read before it is hidden, because its text becomes the floating
        // hint.
        tilView.hint =
            requireView().findViewById<MaterialTextView>(
                ViewIds.dialogDescriptionTextView
            ).text

        (requireView().findViewById(
            ViewIds.dialogDescriptionTextView
        ) as MaterialTextView).gone()

        val editableTextView =
            requireView().findViewById<TextInputEditText>(
                ViewIds.dialogTextInputEditText
            )

        editableTextView.setText(args.getString("KEY_DIALOG_PRE_POPULATED_TEXT"))
        // Moves the cursor to the end of the pre-filled text; a null text gives position 0.
        editableTextView.setSelection(editableTextView.text?.length ?: 0)

        val positiveButton =
            requireView().findViewById<MaterialButton>(ViewIds.primaryButton)

        positiveButton.setOnSingleClickListener {
            // With no listener set, the typed text is dropped, but the dialog still closes.
            listener?.onPositiveButtonClicked(
                args.get("KEY_DIALOG_TYPE") as BaseDialogType,
                requireView().findViewById<TextInputEditText>(
                    ViewIds.dialogTextInputEditText
                ).text?.toString()
            )
            dismissAllowingStateLoss()
        }
    }
}
