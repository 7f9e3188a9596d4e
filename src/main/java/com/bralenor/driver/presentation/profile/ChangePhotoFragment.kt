/*
 * Shows a dialog offering to change or to remove the profile photo, and passes the choice back to
 * the fragment that hosts it. Each button closes the dialog and then casts parentFragment to
 * ProfilePhotoFragment, so the dialog has to be shown from that fragment's child fragment manager,
 * or the click fails.
 */
package com.bralenor.driver.presentation.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.bralenor.mobile.commons.presentation.dialog.BaseDialogFragment
import app.binding.ChangePhotoDialogBinding

class ChangePhotoFragment : BaseDialogFragment() {
	private var _binding: ChangePhotoDialogBinding? = null
	/**
	 * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
	 */
	private val binding get() = _binding!!

	companion object {
		fun show(fragmentManager: FragmentManager) {
			val dialogFragment = ChangePhotoFragment()
			dialogFragment.show(fragmentManager, "ChangePhotoFragment")
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = ChangePhotoDialogBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding
				.changePhotoButton
				.setOnClickListener {
					dismiss()
					(parentFragment as ProfilePhotoFragment).onChangePhotoClicked()
				}
		binding
				.removePhotoButton
				.setOnClickListener {
					dismiss()
					(parentFragment as ProfilePhotoFragment).onRemovePhotoClicked()
				}
	}

}
