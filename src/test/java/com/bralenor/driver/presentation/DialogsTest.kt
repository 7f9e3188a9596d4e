/*
 * Every test gets its own back-end and signed-in DriverActivity, both made when JUnit creates the
 * test instance, so sign-in happens before the activity's setup runs. Each test then shows a
 * dialog, sheet or overlay, either directly or through the control that opens it. It clicks the
 * buttons and checks visibility, callbacks and shared state. Network state is faked by setting
 * capabilities on the active network and by calling the connectivity callbacks the app registered.
 * Most checks run the main looper first, since dialog fragments are added and removed through
 * posted transactions.
 */
package com.bralenor.driver.presentation

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.dialogs.QrCodeBottomSheet
import app.dialogs.TryOutBottomSheet
import app.permission.Permission
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.presentation.custom.EmergencyCallDialog
import com.bralenor.driver.presentation.custom.EmergencyCallLoaderLayout
import com.bralenor.driver.presentation.fixlocation.NoInternetActivity
import com.bralenor.driver.presentation.general.ProgressLayout
import com.bralenor.driver.presentation.more.signIn
import com.bralenor.driver.presentation.profile.ProfilePhotoFragment
import com.bralenor.driver.presentation.profile.currentPhotoOutput
import com.bralenor.mobile.commons.presentation.dialog.permission.v1.PermissionDialogLayout
import com.bralenor.mobile.commons.presentation.dialog.permission.v2.PermissionDialogLayoutV2
import com.google.android.material.progressindicator.CircularProgressIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.driverbackend.DriverBackendStandIn
import java.time.Duration

/** The dialogs and overlays DriverActivity shows: each appears when triggered and its buttons do what they say. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.bralenor.driver"])
class DialogsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh server, stopped in
     * tearDown.
     */
    private val backend = DriverBackendStandIn().start()
    private val activity = run {
        // Sign-in has to come before the activity is built, since its setup runs at once.
        signIn(backend)
        Robolectric.buildActivity(DriverActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = backend.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * False when no fragment has the tag, when it has no dialog, or when the dialog is dismissed.
     */
    private fun showing(tag: String) = (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog?.isShowing == true

    @Test
    fun qrCodeSheetShowsAndItsCloseButtonDismissesIt() {
        // Lets the activity's start-up work run before the sheet is added.
        idle()
        QrCodeBottomSheet().show(activity.supportFragmentManager, "qr")
        idle()
        assertTrue(showing("qr"))
        (activity.supportFragmentManager.findFragmentByTag("qr") as DialogFragment).requireDialog()
            .findViewById<View>(R.id.dialogQRclose).performClick()
        idle()
        assertFalse(showing("qr"))
    }

    /** The permission sheet's row, recycled from a granted permission to one not granted yet, offers it again. */
    @Test
    fun aPermissionRowRecycledFromAGrantedPermissionOffersTheNextOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The listener ignores requests; only the row's binding is under test.
        val row = PermissionDialogLayoutV2(activity, object : PermissionDialogLayout.PermissionRequestListener {
            override fun requestSpecificPermissions(permissions: Array<String>, requestCode: Int) = Unit
        })
        row.bind(Permission(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), "Location", "", R.drawable.ic_dotmark))
        // The same row is bound first to a granted permission, then reused for the camera, which
        // is not granted.
        row.bind(Permission(arrayOf(Manifest.permission.CAMERA), "Camera", "", R.drawable.ic_dotmark))
        assertTrue(row.findViewById<View>(R.id.permissionCardView).isClickable)
        // No tint is left over from the granted state, and the card is clickable again.
        assertNull(row.findViewById<ImageView>(R.id.permissionImageView).imageTintList)
    }

    @Test
    fun emergencyDialogCallsBackAndTheLoaderCountsUp() {
        var called = false
        val dialog = EmergencyCallDialog(activity) { called = true }.apply { show() }
        assertTrue(dialog.isShowing)
        // Tapping the emergency button runs the callback and also dismisses the dialog.
        dialog.findViewById<View>(R.id.btnEmergency).performClick()
        assertTrue(called)
        assertFalse(dialog.isShowing)

        val loader = activity.findViewById<EmergencyCallLoaderLayout>(R.id.emergencyProgressBar)
        loader.show911ProgressBar()
        // Advances the looper clock 2.5 s so the loader's timed steps run; progress above 35 shows
        // it counted up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertTrue(loader.findViewById<CircularProgressIndicator>(R.id.emergency_loader).progress > 35)
        loader.cleanUp()
    }

    @Test
    fun awarenessSheetShowsOnceAndTellsTheListener() {
        // shouldShow is shared on the class; setting it to true lets the first safeShow go ahead.
        TryOutBottomSheet.shouldShow = true
        var tried = false
        val listener = object : TryOutBottomSheet.Listener {
            override fun onTryOutClicked() { tried = true }
            override fun onLaterClicked() = Unit
        }
        TryOutBottomSheet(listener).safeShow(activity.supportFragmentManager, "tryOut")
        idle()
        assertTrue(showing("tryOut"))
        (activity.supportFragmentManager.findFragmentByTag("tryOut") as DialogFragment).requireDialog()
            .findViewById<View>(R.id.tryItOut).performClick()
        idle()
        assertTrue(tried)
        assertFalse(showing("tryOut"))

        TryOutBottomSheet(listener).safeShow(activity.supportFragmentManager, "again")
        idle()
        // The second sheet is never added: after one showing, safeShow does nothing.
        assertNull(activity.supportFragmentManager.findFragmentByTag("again"))
    }

    @Test
    fun noWifiScreenReloadsOnlyOnceTheNetworkIsBack() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetwork!!
        // An empty capabilities object on the active network makes the device offline while a
        // network still exists.
        shadowOf(manager).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        var reloaded = false
        // The listener is set on the class before the screen is built.
        NoInternetActivity.setListener { reloaded = true }
        val noWifi = Robolectric.buildActivity(NoInternetActivity::class.java).setup().get()
        noWifi.findViewById<View>(R.id.noWifiReloadButton).performClick()
        // While offline, reload neither calls the listener nor finishes the screen.
        assertFalse(reloaded || noWifi.isFinishing)

        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(network, online)
        noWifi.findViewById<View>(R.id.noWifiReloadButton).performClick()
        assertTrue(reloaded && noWifi.isFinishing)
    }

    @Test
    fun changePhotoDialogShowsOnceAPhotoWasTakenAndRemoveClearsThePhoto() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Navigates straight to the driver shell, then opens its profile tab.
        AppContainer.navHostHelper.navigateByActivity(R.id.driverFragment)
        idle()
        activity.findViewById<View>(R.id.dest_profile).performClick()
        idle()
        val shell = activity.supportFragmentManager.findFragmentById(R.id.activity_nav_host)!!.childFragmentManager.primaryNavigationFragment!!
        // The profile sits in the shell's nested nav host, two fragment managers below the
        // activity.
        val profile = shell.childFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as ProfilePhotoFragment
        val picture = profile.requireView().findViewById<View>(R.id.profilePictureButton)

        picture.performClick()
        // The first tap starts camera capture for a result and opens no dialog.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).nextStartedActivityForResult.intent.action)
        assertNull(profile.childFragmentManager.findFragmentByTag("ChangePhotoFragment"))

        // The second tap, after a capture was started, shows the change-photo dialog.
        picture.performClick()
        idle()
        val dialog = profile.childFragmentManager.findFragmentByTag("ChangePhotoFragment") as DialogFragment
        assertTrue(dialog.requireDialog().isShowing)
        dialog.requireDialog().findViewById<View>(R.id.remove_photo_button).performClick()
        idle()
        assertNull(profile.childFragmentManager.findFragmentByTag("ChangePhotoFragment"))
        // Remove also clears the shared currentPhotoOutput.
        assertNull(currentPhotoOutput)
    }

    @Test
    fun progressOverlayShowsTheScreensMessageUntilHidden() {
        val overlay = activity.findViewById<ProgressLayout>(R.id.progressBar)
        activity.showProgress("Fetching FAQ")
        assertEquals(View.VISIBLE, overlay.visibility)
        assertEquals("Fetching FAQ", overlay.text)
        activity.hideProgress()
        // The overlay is made INVISIBLE rather than GONE, so it keeps its layout space.
        assertEquals(View.INVISIBLE, overlay.visibility)
    }

    @Test
    fun connectivityBannerShowsWhileTheNetworkIsLost() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetwork!!
        // Capabilities are emptied before onLost, so a check on the network also finds it offline.
        shadowOf(manager).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }
        // Advances the looper clock 1 s so delayed banner work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.networkUnavailableTextView).visibility)

        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(network) }
        idle()
        // onAvailable on the same callbacks hides the banner again.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.networkUnavailableTextView).visibility)
    }
}
