/*
 * Shows the driver's profile screen and lets the driver edit the nickname and phone number through
 * dialogs. As a ProfileEditView, the fragment receives its displayed values through the set…
 * methods. Dialog results come back through onPositiveButtonClicked, which updates the view and
 * writes the value into the shared profile repository. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.bralenor.driver.presentation.profile

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.presentation.DriverFragment
import com.bralenor.driver.presentation.common.BaseDriverFragment
import com.bralenor.driver.util.extensions.DialogType
import com.bralenor.driver.util.extensions.getFormattedPhoneNumber
import com.bralenor.driver.util.extensions.showCustomMessageDialog
import com.bralenor.driver.util.extensions.showEditableDialog
import com.bralenor.mobile.commons.presentation.dialog.BaseDialogFragment
import com.bralenor.mobile.commons.presentation.dialog.DialogConfig
import com.bralenor.mobile.commons.util.extensions.getStringText
import com.bralenor.mobile.commons.util.extensions.isNull
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import com.bralenor.mobile.commons.util.extensions.visible
import app.binding.ProfileBinding

class ProfileFragment : BaseDriverFragment(), ProfileEditView, BaseDialogFragment.BaseDialogListener {

    companion object {
        /**
         * The pattern given to the dialog accepts 0 to 35 ASCII letters and spaces with no leading
         * whitespace, so "Ann Lee" and "" match, but " Ann" and "Ann2" do not.
         */
        private fun openNicknameEditor(fragment: ProfileFragment) {
            fragment.showEditableDialog(
                DialogType.NICKNAME,
                fragment.binding.profileNicknameView.getStringText(),
                "^(?!\\s)[a-zA-Z ]{0,35}$"
            )
        }

        /**
         * Prefills the editor from the number currently shown, passed through
         * getFormattedPhoneNumber.
         */
        private fun openPhoneNumberEditor(fragment: ProfileFragment) {
            fragment.showEditableDialog(
                DialogType.PHONE_NUMBER,
                fragment.binding.profilePhoneNumberView.getFormattedPhoneNumber()
            )
        }

        /**
         * The transportation row has no editor; tapping it only shows a toast.
         */
        private fun showToastMessage(fragment: ProfileFragment) {
            AppContainer.resourceHelper.showToast(
                fragment.getString(R.string.profile_edit),
                fragment.resources
            )
        }
    }

    private var _binding: ProfileBinding? = null
    /**
     * Reading this outside the onCreateView to onDestroyView window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private val presenter = ProfileEditPresenter()
    /**
     * Makes the phone row open the phone editor on tap and reveals its edit icon.
     */
    override fun enablePhoneNumberEdit() {
        binding.profilePhoneNumberLayout.setOnSingleClickListener { openPhoneNumberEditor(this) }
        binding.profilePhoneNumberEditIconView.visible()
    }

    override val layoutId: Int
        get() = R.layout.profile

    /**
     * Attaches the presenter, wires the nickname and transportation rows, and fills the name and
     * store id from the session; the picture button is left disabled.
     */
    override fun onAttachedPresenter(savedInstanceState: Bundle?) {
        presenter.onAttach(this)
        binding.profileNickNameLayout.setOnSingleClickListener { openNicknameEditor(this) }
        binding.profileTransportationLayout.setOnSingleClickListener { showToastMessage(this) }
        binding.profileNameTextView.text = AppContainer.sessionManager.driverNameTitle
        binding.profileStoreNumberView.text = getString(
            R.string.store_id, AppContainer.sessionManager.storeId)
        binding.profilePictureButton.isEnabled = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the reference stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Tips visibility is set only when the grandparent fragment is a DriverFragment; with any
        // other nesting, this step is skipped.
        if (parentFragment?.parentFragment is DriverFragment) {
            (parentFragment?.parentFragment as DriverFragment).shouldShowTips(
                AppContainer.sessionManager.isTipsEnabled
            )
        }
    }

    override fun setNicknameText(nickname: String?) {
        // A null or empty nickname falls back to the session's driver name title, so "" shows that
        // title instead of a blank field.
        val nicknameTextToShow = if (nickname.isNullOrEmpty()) AppContainer.sessionManager.driverNameTitle else nickname
        binding.profileNicknameView.text = nicknameTextToShow
    }

    override fun setPhoneNumberText(phoneNumber: String?) {
        // Only null counts as missing: it asks the presenter to check the number, shows the edit
        // icon and displays not_available, while an empty string is shown as is.
        binding.profilePhoneNumberView.text = (
            if (phoneNumber.isNull()) {
                presenter.checkPhoneNumber(requireContext())
                binding.profilePhoneNumberEditIconView.visible()
                getString(R.string.not_available)
            }
            else phoneNumber!!
        )
    }


    override fun setProfilePicture(profileUri: Uri?, driverInitials: String?) {
        // Glide center-crops and then circle-crops the image into the picture button; the initials
        // go to a separate text view.
        Glide.with(this)
            .load(profileUri)
            .centerCrop()
            .apply(RequestOptions.circleCropTransform())
            .into(binding.profilePictureButton)
        binding.profilePictureInReviewTextView.text = driverInitials
    }

    override fun setTransportationMode(transportationMode: String) {
        binding.transportationModeValueTextView.text = transportationMode
    }

    override fun onPositiveButtonClicked(dialogType: DialogConfig, savedText: String?) {
        // A null nickname result is stored as "" while the screen falls back to the driver name.
        if (dialogType == DialogType.NICKNAME) {
            setNicknameText(savedText)
            AppContainer.profileRepository.setNickname(savedText ?: "")
        } else if (dialogType == DialogType.PHONE_NUMBER) {
            // The number is kept only when formatting yields non-null: the screen gets the
            // formatted value and the repository gets the text as entered. Otherwise, an
            // invalid-number dialog appears.
            savedText.getFormattedPhoneNumber()?.let {
                setPhoneNumberText(it)
                AppContainer.profileRepository.setPhoneNumber(savedText)
            } ?: run {
                showCustomMessageDialog(DialogType.INVALID_PHONE_NUMBER, getString(R.string.invalid_phone_number))
            }
        }
    }
}
