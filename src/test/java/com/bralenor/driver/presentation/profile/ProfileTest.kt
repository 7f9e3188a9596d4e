package com.bralenor.driver.presentation.profile

import android.graphics.Bitmap
import com.bralenor.driver.AppContainer
import com.bralenor.driver.awaitOnline
import com.bralenor.driver.forgetWorkManager
import com.bralenor.driver.dto.BackendTest
import com.bralenor.driver.dto.SignedInDriver
import com.bralenor.driver.dto.SignedInDriver.DRIVER
import com.bralenor.driver.dto.SignedInDriver.STORE
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The driver profile (driver service, through the profile workers) and the employee profile (employee service). */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.bralenor.driver"])
class ProfileTest : BackendTest() {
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
            backend.requests.count { "driverProfile" in it } >= 3 && profiles.getNickname() == "Annie"
        }
        assertEquals("Annie", backend.driverProfiles[key]?.get("nickname"))
    }

    @Test
    fun favouritesAndPhotoReachTheEmployeeProfileAndComeBack() {
        SignedInDriver.signIn(backend)
        val viewModel = ProfileViewModel()
        viewModel.loadProfile()
        // an employee the service doesn't know yet is created
        SignedInDriver.await { viewModel.getProfile() != null }
        assertEquals("Ann", backend.employees[key]?.get("firstName"))

        viewModel.saveFavoriteTeam("Lions")
        SignedInDriver.await { employeeProfile()?.get("favoriteTeam") == "Lions" && viewModel.getProfile()?.profileId != null }

        val photo = RuntimeEnvironment.getApplication().createProfilePhotoFile()
        photo.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        viewModel.saveProfilePhoto(photo)
        SignedInDriver.await { backend.profileImages[viewModel.getProfile()?.profileId]?.isNotEmpty() == true }
        assertEquals("Lions", employeeProfile()?.get("favoriteTeam"))

        AppContainer.profileRepository.dispose()
        val reloaded = ProfileViewModel()
        reloaded.loadProfile()
        SignedInDriver.await { reloaded.getProfile() != null }
        assertEquals("Lions", reloaded.getProfile()!!.favoriteTeam)
        assertNotNull(reloaded.getProfile()!!.image!!.getBase64ToByteArray())
    }
}
