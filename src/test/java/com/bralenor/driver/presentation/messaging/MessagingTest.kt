/*
 * Drives the driver's messaging screens against the Firestore messages collection of store STORE:
 * the inbox, the new-message sheet, the driver shell's action bar and the unread badge with its
 * pop-ups. Each test signs in through SignedInDriver on the BackendTest backend, builds an
 * activity with Robolectric, and then runs idle so that listeners and delayed work on the paused
 * main looper get to run. storeSends writes store messages straight into the collection, and
 * documents reads the collection back to check what the app wrote. Each test ends by destroying
 * its activity.
 */
package com.bralenor.driver.presentation.messaging

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.dto.MessageDto
import com.bralenor.driver.dto.MessageFrom
import com.bralenor.driver.dto.BackendTest
import com.bralenor.driver.dto.SignedInDriver
import com.bralenor.driver.dto.SignedInDriver.DRIVER
import com.bralenor.driver.dto.SignedInDriver.STORE
import com.bralenor.driver.presentation.DriverActivity
import com.bralenor.driver.protocol.CurrentLocation
import com.bralenor.driver.protocol.LatLng
import com.bralenor.driver.presentation.voicecall.ActionCallFragment
import com.bralenor.driver.util.extensions.DialogType
import com.bralenor.driver.util.extensions.firebaseFirestoreInstance
import com.google.firebase.firestore.DocumentSnapshot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The driver's inbox and the action bar's message badge, on the Firestore stand-in the store side writes to. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.bralenor.driver"])
class MessagingTest : BackendTest() {

    /**
     * Resolved on every access, so it uses whatever firebaseFirestoreInstance is current; the path
     * is communication/data/stores/STORE/messages.
     */
    private val messages
        get() = firebaseFirestoreInstance.collection("communication").document("data")
            .collection("stores").document(STORE).collection("messages")

    /** What the store's dashboard writes for a message to a driver. */
    private fun storeSends(driverId: String, msgKey: String) =
        messages.document().set(MessageDto(driverId = driverId, msgKey = msgKey, from = MessageFrom.DASHBOARD))

    /**
     * Registers a snapshot listener, keeps its documents and removes it at once. The result is
     * filled only if the listener fires before addSnapshotListener returns; otherwise the empty
     * list comes back. A query error gives a null snapshot, and the !! then throws.
     */
    private fun documents(field: String, value: Any): List<DocumentSnapshot> {
        var found = emptyList<DocumentSnapshot>()
        messages.whereEqualTo(field, value).addSnapshotListener { snapshot, _ -> found = snapshot!!.documents }.remove()
        return found
    }

    /**
     * Advances the main looper's clock by millis (300 ms unless given) and runs every task that is
     * due by then.
     */
    private fun idle(millis: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun inboxListsTheDriversMessagesMarksThemReadAndSendsTheStoreANewOne() {
        SignedInDriver.signIn(backend)
        // Waits until the repository resolves running_late, the key that both a store message and
        // the driver's reply use below.
        SignedInDriver.await { AppContainer.messagingRepository.getMessageByKey("running_late") != null }
        storeSends(DRIVER, "at_the_door")
        // A message for a different driver id, which this driver's inbox must neither list nor
        // mark read.
        storeSends("7654321", "running_late")

        val screen = Robolectric.buildActivity(DriverActivity::class.java).setup()
        val activity = screen.get()
        val inbox = MessageListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, inbox).commitNow()
        idle()
        val list = inbox.requireView().findViewById<RecyclerView>(R.id.message_recyclerView)
        // Only 1 of the 2 stored messages belongs to DRIVER.
        assertEquals(1, list.adapter!!.itemCount)
        // Showing the inbox stamps readAt on the driver's own message, while the other driver's
        // message stays unread.
        assertNotNull(documents("driverId", DRIVER).single().get("readAt", Long::class.java))
        assertNull(documents("driverId", "7654321").single().get("readAt", Long::class.java))

        inbox.requireView().findViewById<View>(R.id.newMessageButton).performClick()
        idle()
        // The sheet is shown in the inbox's child fragment manager under the tag TAG.
        val sheet = inbox.childFragmentManager.findFragmentByTag("TAG") as NewMessageBottomSheet
        val choices = sheet.requireView().findViewById<RecyclerView>(R.id.newMessageRecyclerView)
        assertEquals("Running late", (choices.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.newMessageTextView)).text.toString())
        choices.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()

        // single() fails if the tap wrote no message from the driver, or more than one.
        val sent = documents("from", "DRIVER").single().toObject(MessageDto::class.java)!!
        assertEquals(listOf(DRIVER, "Ann", "running_late"), listOf(sent.driverId, sent.firstName, sent.msgKey))
        assertNotNull(sent.sentAt)
        // The reply joins the list, which goes from 1 item to 2.
        assertEquals(2, list.adapter!!.itemCount)
        screen.destroy() // the inbox stops listening (Firebase's app, with its store, outlives the test)
    }

    @Test
    fun theDriverShellsActionBarOpensTheInboxAndTodaysTips() {
        SignedInDriver.signIn(backend)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = Robolectric.buildActivity(DriverActivity::class.java).setup()
        val activity = screen.get()
        // Moves the activity graph to the driver shell, whose action bar holds the tips and
        // message buttons.
        AppContainer.navHostHelper.navigateByActivity(R.id.action_to_driver_fragment)
        idle()
        // This is the outer, activity-level controller. Tips are checked on the shell's inner
        // nav_host_fragment instead.
        val screens = (activity.supportFragmentManager.findFragmentById(R.id.activity_nav_host) as NavHostFragment).navController

        activity.findViewById<View>(R.id.actionCallTipsTextView).performClick()
        idle()
        // Tips open inside the shell's nested graph.
        assertEquals(R.id.dest_tips, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id)

        activity.findViewById<View>(R.id.actionMessageButton).performClick()
        idle()
        // The message button moves the outer graph to the inbox.
        assertEquals(R.id.messageListFragment, screens.currentDestination?.id)
        screen.destroy()
    }

    /** The driver screen's host, as far as the action bar talks to it. */
    class ActionBarHost : AppCompatActivity(), ActionCallFragment.Listener {
        /**
         * Counts onMessageActionButtonClicked calls, so the test can see that the pop-up's
         * positive button opens the inbox.
         */
        var inboxOpened = 0
        override fun onMessageActionButtonClicked() { inboxOpened++ }
        override fun onTipContainerClicked() = Unit
        override fun showEmergencyProgressBar() = Unit
        override fun hideEmergencyProgressBar() = Unit
    }

    @Test
    fun unreadBadgeCountsNewStoreMessagesAndPopUpsWaitOutTheThirtySecondCoolDown() {
        SignedInDriver.signIn(backend)
        val screen = Robolectric.buildActivity(ActionBarHost::class.java).setup()
        val host = screen.get()
        val bar = ActionCallFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, bar).commitNow()
        idle()
        val badge = bar.requireView().findViewById<TextView>(R.id.actionUnreadMessageCountView)
        // the driver stops (at a door): the action bar listens for messages while not moving
        AppContainer.locationRepository.onLocationChanged(CurrentLocation(LatLng(40.0, -83.0), speed = 10f))
        // The first update moves at speed 10 and the second stops at a nearby point with speed 0,
        // so the repository sees a change from moving to stopped.
        AppContainer.locationRepository.onLocationChanged(CurrentLocation(LatLng(40.001, -83.0), speed = 0f))
        idle()
        // A pop-up is looked up by its DialogType name as the tag in the bar's child fragment
        // manager; the result is null when it isn't shown.
        fun popUp(type: DialogType) = bar.childFragmentManager.findFragmentByTag(type.name) as DialogFragment?
        idle(30_000) // Robolectric's clock starts at 0, inside the cool-down of a pop-up shown at 0

        // First unread message: the cool-down has passed, so the single-unread pop-up appears.
        storeSends(DRIVER, "running_late")
        idle()
        assertEquals("1", badge.text.toString())
        assertNotNull(popUp(DialogType.NEW_MESSAGE_NO_UNREAD))

        storeSends(DRIVER, "at_the_door")
        idle()
        assertEquals("2", badge.text.toString())
        // The second message arrives within 30 s of the first pop-up, so the badge reads 2 but no
        // pop-up appears.
        assertNull(popUp(DialogType.NEW_MESSAGE_MULTIPLE_UNREAD))

        // Another 30 s ends the cool-down, so the third message brings the multiple-unread pop-up.
        idle(30_000)
        storeSends(DRIVER, "running_late")
        idle()
        assertEquals("3", badge.text.toString())
        assertNotNull(popUp(DialogType.NEW_MESSAGE_MULTIPLE_UNREAD))

        // The positive button hands over to the host listener, which records exactly one inbox
        // opening.
        bar.onPositiveButtonClicked(DialogType.NEW_MESSAGE_MULTIPLE_UNREAD)
        assertEquals(1, host.inboxOpened)
        screen.destroy()
    }
}
