/*
 * Exercises the SDK's entry object under Robolectric: repeated and overlapping initialization, a
 * context with no application, the user check in front of detections, the order of status reports,
 * a reset refused while another runs, and transport tags kept as JSON. The shared helpers initSdk,
 * complete and awaitMain drive each case. The SDK answers on the main looper, so they pump that
 * looper until a result arrives. The SDK stays started across the tests of one sandbox, so any
 * test that changes global state puts it back.
 */
package com.dortelor.sdk

import android.app.Application
import android.content.ContextWrapper
import com.dortelor.sdk.eventtimeline.api.EventTimelineApi
import com.dortelor.sdk.init.DortelorOptions
import com.dortelor.sdk.init.InitStateBase
import com.dortelor.sdk.init.InitializationResult
import com.dortelor.sdk.inject.Injector
import com.dortelor.sdk.reset.ResetError
import com.dortelor.sdk.reset.ResetResult
import com.dortelor.sdk.pendingoperation.PendingOperation
import com.dortelor.sdk.threading.executors.TaskExecutor
import com.dortelor.sdk.util.KeyValueStore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DortelorTest {

    @Test
    fun initializeRunsTheInitStatesAndAnswersAgain() {
        initSdk()
        assertTrue(InitStateBase.getInstance().isStartedOrRunning)
        // a second call answers as the first
        initSdk()
        assertTrue(InitStateBase.getInstance().isStartedOrRunning)
    }

    @Test
    fun aCallWhileAnotherIsStartingLeavesTheStartToIt() {
        val app = initSdk()
        val initializer = InitStateBase.getInitializer()
        // The state is saved so it can be put back at the end; otherwise later tests in the same
        // sandbox would find the SDK stuck in STATE_STARTING.
        val started = initializer.state
        // another call is starting the SDK
        initializer.setState(InitStateBase.STATE_STARTING)
        Dortelor.getInstance(app).initialize(DortelorOptions.Builder(app).build())
        // The overlapping call leaves STATE_STARTING in place and starts nothing of its own.
        assertEquals(InitStateBase.STATE_STARTING, initializer.state)
        initializer.setState(started)
    }

    @Test
    fun initializeWithAContextWithoutApplicationFails() {
        // getApplicationContext answers null, so initialize returns a failed result with
        // INVALID_CONTEXT rather than throwing.
        val bad = object : ContextWrapper(null) {
            override fun getApplicationContext() = null
        }
        val result = Dortelor.getInstance(bad).initialize(DortelorOptions.Builder(bad).build())
        assertFalse(result.isSuccessful)
        assertEquals(InitializationResult.FailureReason.INVALID_CONTEXT, result.failureReason)
    }

    @Test
    fun detectionsNeedAUserAndReportEachStatusChange() {
        val app = initSdk()
        val sdk = Dortelor.getInstance(app)
        // The reset removes any user left by earlier tests, so enableDetections must refuse with
        // USER_NOT_CREATED.
        complete(sdk.reset())
        val refused = complete(sdk.enableDetections())
        assertEquals(DetectionsError.Reason.USER_NOT_CREATED, refused.error!!.reason)

        // Writing the user id straight into the store is enough for the SDK to treat a user as
        // present; no server is involved.
        Injector.get(KeyValueStore::class.java).putString(Dortelor.KEY_USER_ID, "user-1")
        val statuses = mutableListOf<DetectionStatus>()
        // The listener goes in before the first enable so that both changes are seen. Reports
        // arrive through the main looper, which is why awaitMain waits for two.
        sdk.setSdkStatusUpdateListener { statuses.add(it.detectionStatus) }
        assertTrue(complete(sdk.enableDetections()).isSuccessful)
        assertTrue(InitStateBase.getInstance().isRunning)
        assertTrue(complete(sdk.disableDetections()).isSuccessful)
        awaitMain { statuses.size == 2 }
        assertEquals(listOf(DetectionStatus.ENABLED, DetectionStatus.DISABLED), statuses)
        // Removing the listener keeps later tests from adding to this list.
        sdk.setSdkStatusUpdateListener(null)
    }

    @Test
    fun resetDeletesTheUserAndTurnsDetectionsOff() {
        val app = initSdk()
        val sdk = Dortelor.getInstance(app)
        Injector.get(KeyValueStore::class.java).putString(Dortelor.KEY_USER_ID, "user-1")
        assertTrue(complete(sdk.enableDetections()).isSuccessful)

        // hold the SDK's task thread so that the first reset is still running
        val gate = java.util.concurrent.CountDownLatch(1)
        // The blocking task occupies the task thread, so the first reset queues behind it and is
        // still pending when the second one is asked.
        Injector.get(TaskExecutor::class.java).post { gate.await() }
        val reset = sdk.reset()
        // The second reset completes while the thread is still blocked, so its refusal does not
        // wait on the task thread.
        val again: PendingOperation<ResetResult, ResetError> = complete(sdk.reset())
        assertEquals("SDK_RESET_IN_PROGRESS", again.error!!.reason.name)
        gate.countDown()
        // After the gate opens, the first reset finishes: the user is gone, detections stop, and
        // the SDK stays INITIALIZED.
        assertEquals(InitState.INITIALIZED, complete(reset).result!!.initState)
        assertFalse(sdk.userExists())
        assertFalse(InitStateBase.getInstance().isRunning)
    }

    @Test
    fun transportTagsAreStored() {
        val app = initSdk()
        EventTimelineApi.getInstance(app).setTransportTags(mapOf("store" to "42"))
        val stored = Injector.get(KeyValueStore::class.java).getString(EventTimelineApi.KEY_TRANSPORT_TAGS)
        // The tag map is stored as a JSON object string, so the value reads back by its key.
        assertEquals("42", JSONObject(stored!!).getString("store"))
    }
}
