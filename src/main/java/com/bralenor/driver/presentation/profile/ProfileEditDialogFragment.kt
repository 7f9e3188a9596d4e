package com.bralenor.driver.presentation.profile

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import app.resources.ViewIds
import com.bralenor.mobile.commons.presentation.dialog.EditableDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

/**
 * The profile's edit dialog: the editable dialog whose save button is enabled only while the text
 * matches the KEY_DIALOG_REGEX_TEXT argument (any text without one).
 */
class ProfileEditDialogFragment : EditableDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val regex = requireArguments().getString("KEY_DIALOG_REGEX_TEXT")?.toRegex() ?: return
        val positiveButton = view.findViewById<MaterialButton>(ViewIds.primaryButton)
        val editText = view.findViewById<TextInputEditText>(ViewIds.dialogTextInputEditText)
        positiveButton.isEnabled = regex.matches(editText.text?.toString().orEmpty())
        editText.doAfterTextChanged { positiveButton.isEnabled = regex.matches(it?.toString().orEmpty()) }
    }
}
