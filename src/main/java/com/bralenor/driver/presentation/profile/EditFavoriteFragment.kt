/*
 * Shows a one-field text input dialog whose title comes from the dialog type, and returns the
 * typed text to the hosting ProfilePhotoFragment. Callers go through show(), which packs the
 * dialog type, hint, starting text and optional profile status into the arguments bundle, and the
 * lazy properties read them back once the fragment exists. The status only decides whether an
 * extra text view is shown. Cancel just closes the dialog, while confirm closes it and hands the
 * dialog type with the entered text to the parent.
 */
package com.bralenor.driver.presentation.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.bralenor.driver.protocol.profile.dto.ProfileStatusDto
import com.bralenor.mobile.commons.presentation.dialog.BaseDialogFragment
import com.bralenor.mobile.commons.presentation.dialog.BaseDialogType
import com.bralenor.mobile.commons.util.extensions.gone
import com.bralenor.mobile.commons.util.extensions.visible
import app.binding.DialogInputBinding

class EditFavoriteFragment : BaseDialogFragment() {
	private var _binding: DialogInputBinding? = null
	private val binding get() = _binding!!

	/**
	 * Required: the cast throws if "hint" is missing from the arguments.
	 */
	private val hint by lazy { requireArguments().getString("hint") as String }
	/**
	 * May be null, and then the field starts empty.
	 */
	private val input by lazy { requireArguments().getString("input") }
	/**
	 * dialogType (read by the base under KEY_DIALOG_TYPE) is required, while status is optional and
	 * becomes null if missing or of another type.
	 */
	private val status by lazy { requireArguments()["status"] as? ProfileStatusDto }

	companion object {
		fun show(fragmentManager: FragmentManager,
		         dialogType: BaseDialogType,
		         hint: String,
		         input: String?,
		         status: ProfileStatusDto?) {
			val dialogFragment = EditFavoriteFragment()
			dialogFragment.arguments = bundleOf("KEY_DIALOG_TYPE" to dialogType,
			                                    "hint" to hint,
			                                    "input" to input,
			                                    "status" to status)
			dialogFragment.show(fragmentManager, "EditFavoriteFragment")
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = DialogInputBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		dialogType.titleResourceId?.let {
			binding
					.dialogTitleTextView
					.setText(it)
		}
		// The extra text view is visible only for PENDING and PENDING_DELETION; any other status,
		// including null, hides it.
		if (status == ProfileStatusDto.PENDING || status == ProfileStatusDto.PENDING_DELETION) {
			binding
					.dialogImageTextView
					.visible()
		} else {
			binding
					.dialogImageTextView
					.gone()
		}
		binding
				.dialogTextInputLayout
				.hint = hint
		input?.let {
			binding
					.dialogTextInputEditText
					.setText(it)
		}

		binding
				.secondaryButton
				.setOnClickListener {
					dismiss()
				}

		binding
				.primaryButton
				.setOnClickListener {
					dismiss()
					// Throws unless the dialog was shown from a ProfilePhotoFragment's child
					// fragment manager.
					val parentProfileFragment = parentFragment as ProfilePhotoFragment
					// Passing dialogType lets the parent tell which field this result belongs to.
					parentProfileFragment.onEditFavoriteResult(dialogType,
					                                           binding.dialogTextInputEditText.text.toString())
				}
	}


}
