/*
 * Calls the presenter makes on its screen to show the nickname, phone number, transport mode and
 * photo, and to allow phone editing.
 */
package com.bralenor.driver.presentation.profile

import android.net.Uri
import com.bralenor.mobile.commons.presentation.LegacyView

interface ProfileEditView : LegacyView {
	fun setNicknameText(text: String?)
	fun setPhoneNumberText(text: String?)
	fun setTransportationMode(mode: String)
	fun setProfilePicture(photoUri: Uri?, fallbackText: String? = null)
	fun enablePhoneNumberEdit()
}
