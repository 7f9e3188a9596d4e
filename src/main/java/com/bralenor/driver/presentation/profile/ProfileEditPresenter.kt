/*
 * Fills the profile edit screen from the profile repository and session manager when a view
 * attaches, and on pause sends the profile only if it changed. At construction the presenter keeps
 * a snapshot of the nickname and the formatted phone number. onPause compares that snapshot with
 * the repository's current profile.
 */
package com.bralenor.driver.presentation.profile

import android.content.Context
import android.os.Handler
import com.bralenor.deliveryrun.dto.DriverProfileDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.util.extensions.getBothInitials
import com.bralenor.driver.util.extensions.getFormattedPhoneNumber
import com.bralenor.driver.util.extensions.isSame
import com.bralenor.mobile.commons.presentation.BasePresenter

class ProfileEditPresenter : BasePresenter<ProfileEditView>() {

	/**
	 * The snapshot is taken once, when the presenter is created, so later edits differ from it.
	 */
	private var originalDto: DriverProfileDto = with(DriverProfileDto()) {
		nickname = AppContainer.profileRepository.getNickname()
		mobilePhoneNumber = profilePhoneNumber
		this
	}

	private val profilePhoneNumber: String?
		get() = AppContainer.profileRepository.getPhoneNumber().getFormattedPhoneNumber()

	fun checkPhoneNumber(context: Context) =
			AppContainer.profileRepository.getPhoneNumber()?.let {
				// Uses a Handler on the calling thread's looper and shows the toast 500 ms later
				// whenever a stored number exists; returns null when there is none.
				Handler().postDelayed({
					AppContainer.resourceHelper.showToast(context.getString(R.string.general_phone_number_invalid), context.resources)
				}, 500)
			}

	override fun onAttach(view: ProfileEditView) {
		super.onAttach(view)
		this.view!!.apply {
			val profileRepository = AppContainer.profileRepository
			enablePhoneNumberEdit()
			// Stores the formatted number back, so the repository holds the same form as the
			// snapshot.
			profileRepository.setPhoneNumber(profilePhoneNumber)
			setNicknameText(profileRepository.getNickname())
			setPhoneNumberText(profilePhoneNumber)
			setTransportationMode(AppContainer.sessionManager.transportationMode)

			setProfilePicture(photoUri = null,
			                  fallbackText = AppContainer.sessionManager.driverNameTitle.getBothInitials())
		}
	}

	/**
	 * Returns the result of sendProfile() when the profile differs from the snapshot, or null
	 * otherwise.
	 */
	fun onPause() = AppContainer.profileRepository.run {
		if (!originalDto.isSame(profile)) {
			sendProfile()
		} else {
			null
		}
	}
}
