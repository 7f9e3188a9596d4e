/*
 * Recolours the base dialog for warnings once its view exists: the primary button gets the warning
 * background tint and white text, and the dialog image gets the warning tint. It runs after
 * super.onViewCreated, so these tints are applied after the base setup.
 */
package com.bralenor.mobile.commons.presentation.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.resources.DialogColors
import app.resources.ViewIds
import com.bralenor.mobile.commons.util.extensions.colorStateList
import com.google.android.material.button.MaterialButton

class WarningDialogFragment : BaseDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<MaterialButton>(ViewIds.primaryButton).backgroundTintList =
                resources.colorStateList(DialogColors.commons_warning_color)
        requireView().findViewById<MaterialButton>(
                ViewIds.primaryButton
        ).setTextColor(resources.colorStateList(DialogColors.commons_white))
        requireView().findViewById<ImageView>(
                ViewIds.dialogImageView
        ).imageTintList = resources.colorStateList(DialogColors.commons_warning_color)
    }
}
