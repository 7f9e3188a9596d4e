package com.bralenor.mobile.commons.presentation.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.resources.ViewIds
import app.theme.ThemeOption
import com.bralenor.mobile.commons.R
import com.bralenor.mobile.commons.util.extensions.getPositiveButtonText
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import com.bralenor.mobile.commons.util.extensions.setTextAndShow
import com.bralenor.mobile.commons.util.extensions.setUpMultipleOption
import com.bralenor.mobile.commons.util.extensions.visible
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * A dialog built from the [DialogConfig] in its KEY_DIALOG_TYPE argument: title, message, icon,
 * custom body and up to two buttons. Clicks go to the parent fragment, or else the activity, when
 * it is a [BaseDialogListener]; either button closes the dialog.
 */
open class BaseDialogFragment : DialogFragment() {

    interface BaseDialogListener {
        fun onPositiveButtonClicked(dialogType: DialogConfig) {}
        fun onPositiveButtonClicked(dialogType: DialogConfig, savedText: String?) {}
        fun onNegativeButtonClicked(dialogType: DialogConfig) {}
        fun onThemeClicked(theme: ThemeOption) {}
    }

    protected var listener: BaseDialogListener? = null

    protected val dialogType: DialogConfig
        get() = requireArguments().get("KEY_DIALOG_TYPE") as DialogConfig

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = parentFragment as? BaseDialogListener ?: context as? BaseDialogListener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_base, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = dialogType
        view.findViewById<MaterialTextView>(ViewIds.dialogTitleTextView)
            .setTextAndShow(type.titleResourceId?.let { getString(it) } ?: type.titleString)
        view.findViewById<MaterialTextView>(ViewIds.dialogDescriptionTextView)
            .setTextAndShow(type.messageResourceId?.let { getString(it) } ?: type.messageString)
        type.iconId?.let { view.findViewById<ImageView>(ViewIds.dialogImageView).apply { setImageResource(it); visible() } }
        type.customBodyId?.let { layoutInflater.inflate(it, view.findViewById<FrameLayout>(ViewIds.dialogCustomBodyContainer), true) }
        view.findViewById<MaterialButton>(ViewIds.primaryButton).apply {
            text = type.getPositiveButtonText(requireContext())
            setOnSingleClickListener {
                listener?.onPositiveButtonClicked(type)
                dismissAllowingStateLoss()
            }
        }
        view.findViewById<MaterialButton>(ViewIds.secondaryButton).setUpMultipleOption(type) {
            listener?.onNegativeButtonClicked(type)
            dismissAllowingStateLoss()
        }
    }
}
