/*
 * Checks how the driver profile and the employee profile move between the app and the backend, and
 * how the profile screen edits the nickname and phone number. Each test signs in through
 * SignedInDriver and drives the profile repository, ProfileViewModel or ProfileFragment. It then
 * waits, through awaitOnline or SignedInDriver.await, until the backend's recorded requests and
 * stored maps show the result. The backend keeps data per store and driver under key.
 * forgetWorkManager runs after each test, so the profile workers' WorkManager isn't carried into
 * the next one.
 */
package com.bralenor.driver.presentation.profile

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.resources.ViewIds
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.awaitOnline
import com.bralenor.driver.forgetWorkManager
import com.bralenor.driver.dto.BackendTest
import com.bralenor.driver.dto.SignedInDriver
import com.bralenor.driver.dto.SignedInDriver.DRIVER
import com.bralenor.driver.dto.SignedInDriver.STORE
import com.bralenor.driver.presentation.DriverActivity
import com.bralenor.driver.util.extensions.DialogType
import com.google.android.material.textfield.TextInputEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The driver profile (driver service, through the profile workers) and the employee profile (employee service). */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.bralenor.driver"])
class ProfileTest : BackendTest() {
    /**
     * The STORE/DRIVER key under which the backend keeps this driver's profiles and employee
     * record.
     */
    private val key = "$STORE/$DRIVER"

    @After
    fun forgetTheAppsWorkManager() = forgetWorkManager()

    @Suppress("UNCHECKED_CAST")
    private fun employeeProfile() = backend.employees[key]?.get("employeeProfile") as Map<String, Any?>?

    /**
     * The sign-in's fetch (GetProfileWorker) finds no driver profile on the driver service: the device's profile is
     * sent (SendProfileWorker) and fetched again.
     */
    @Test
    fun aNewDriversProfileIsSentAndFetchedBackByTheProfileWorkers() {
        SignedInDriver.signIn(backend)
        val profiles = AppContainer.profileRepository
        profiles.fetchProfile()
        profiles.setNickname("Annie")
        // the fetch after the send starts from an empty profile, which the service's answer fills
        awaitOnline("the profile fetched again") {
            // Three driverProfile requests are expected: the first fetch that finds nothing, the
            // send, and the fetch after it.
            backend.requests.count { "driverProfile" in it } >= 3 && profiles.getNickname() == "Annie"
        }
        // The nickname reached the service as well as the local profile.
        assertEquals("Annie", backend.driverProfiles[key]?.get("nickname"))
    }

    @Test
    fun favouritesAndPhotoReachTheEmployeeProfileAndComeBack() {
        SignedInDriver.signIn(backend)
        val viewModel = ProfileViewModel()
        viewModel.loadProfile()
        // an employee the service doesn't know yet is created
        SignedInDriver.await { viewModel.getProfile() != null }
        // The newly created employee carries the signed-in driver's first name.
        assertEquals("Ann", backend.employees[key]?.get("firstName"))

        viewModel.saveFavoriteTeam("Lions")
        // Waits until the backend stores the team and the view model also holds a profileId.
        SignedInDriver.await { employeeProfile()?.get("favoriteTeam") == "Lions" && viewModel.getProfile()?.profileId != null }

        val photo = RuntimeEnvironment.getApplication().createProfilePhotoFile()
        // Writes a blank 400x300 JPEG at quality 90 into the app's profile photo file.
        photo.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        viewModel.saveProfilePhoto(photo)
        // Images are kept per profileId. The team is still set after the photo upload.
        SignedInDriver.await { backend.profileImages[viewModel.getProfile()?.profileId]?.isNotEmpty() == true }
        assertEquals("Lions", employeeProfile()?.get("favoriteTeam"))

        // After dispose, a fresh ProfileViewModel has to load both the team and the photo again.
        AppContainer.profileRepository.dispose()
        val reloaded = ProfileViewModel()
        reloaded.loadProfile()
        SignedInDriver.await { reloaded.getProfile() != null }
        assertEquals("Lions", reloaded.getProfile()!!.favoriteTeam)
        // The photo comes back as base64 that decodes to bytes.
        assertNotNull(reloaded.getProfile()!!.image!!.getBase64ToByteArray())
    }

    /** A second favourite saved before the service has answered the first updates the created profile, not another one. */
    @Test
    fun favouritesSavedInQuickSuccessionCreateTheEmployeeProfileOnce() {
        SignedInDriver.signIn(backend)
        val viewModel = ProfileViewModel()
        viewModel.loadProfile()
        SignedInDriver.await { viewModel.getProfile() != null }

        viewModel.saveFavoriteTeam("Lions")
        viewModel.saveFavoriteSong("Yellow")
        val profiles = "daps/stores/$STORE/employees/$DRIVER/profiles"
        // Waits for two requests under the profiles path. Only one of them may be the bare path,
        // which means the profile was created once.
        SignedInDriver.await { backend.requests.count { it.startsWith(profiles) } >= 2 }
        assertEquals(1, backend.requests.count { it == profiles })
    }

    /** The nickname and phone rows open the edit dialog; a number that can't be formatted is refused with a dialog. */
    @Test
    fun nicknameAndPhoneNumberAreEditedThroughTheDialogsAndAnInvalidNumberIsRefused() {
        SignedInDriver.signIn(backend)
        val profiles = AppContainer.profileRepository.apply { fetchProfile() }
        val activity = Robolectric.buildActivity(DriverActivity::class.java).setup().get()
        val screen = ProfileFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // Taps the row, finds its dialog by the DialogType's name, enters the text and confirms.
        fun edit(row: Int, type: DialogType, text: String) {
            screen.requireView().findViewById<View>(row).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = (screen.childFragmentManager.findFragmentByTag(type.name) as DialogFragment).requireView()
            dialog.findViewById<TextInputEditText>(ViewIds.dialogTextInputEditText).setText(text)
            dialog.findViewById<View>(ViewIds.primaryButton).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a user's pause: the rows ignore quick repeats
        }
        edit(R.id.profileNickNameLayout, DialogType.NICKNAME, "Annie Lee")
        edit(R.id.profilePhoneNumberLayout, DialogType.PHONE_NUMBER, "+44 20 7946 0958")
        assertEquals("Annie Lee", profiles.getNickname())
        assertEquals("+44 20 7946 0958", profiles.profile?.mobilePhoneNumber)

        // "12" can't be formatted, so the refusal dialog shows and the stored number keeps its
        // previous value.
        edit(R.id.profilePhoneNumberLayout, DialogType.PHONE_NUMBER, "12")
        assertTrue((screen.childFragmentManager.findFragmentByTag(DialogType.INVALID_PHONE_NUMBER.name) as DialogFragment).requireDialog().isShowing)
        assertEquals("+44 20 7946 0958", profiles.profile?.mobilePhoneNumber)
    }
}
