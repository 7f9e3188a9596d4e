/*
 * Stores a log file and a server log request for r1, then schedules OnDemandLogTask and runs its
 * job. The uploaded zip must contain the file, and the server must be told how many files it
 * holds. runScheduledJob returns true only when the job finished without asking for a retry.
 */
package com.dortelor.sdk.logging.ondemand

import android.app.Application
import com.dortelor.sdk.authentication.PlatformUrlProvider
import com.dortelor.sdk.inject.Injector
import com.dortelor.sdk.logging.RotatingFileLogger
import com.dortelor.sdk.runScheduledJob
import com.dortelor.sdk.task.TaskManager
import com.dortelor.sdk.userCreated
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.dortelorapi.DortelorApiStandIn
import java.io.File
import java.util.zip.ZipInputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnDemandLogTaskTest {

    private val server = DortelorApiStandIn()

    @After
    fun stop() {
        System.clearProperty(PlatformUrlProvider.API_URL_PROPERTY)
        server.close()
    }

    @Test
    fun requestedLogsAreUploadedAndTheRequestFulfilled() {
        val app = userCreated(server)
        // The file goes into the SDK's log directory, which mkdirs creates if it is missing, so
        // the task can find and zip it.
        File(RotatingFileLogger.getLogDir(app).apply { mkdirs() }, "dortelor-log-20200101").writeText("a log line")
        server.requestLogs("r1")

        Injector.get(TaskManager::class.java).schedule(OnDemandLogTask::class.java)
        assertTrue(runScheduledJob(app, OnDemandLogTask::class.java))

        val uploaded = mutableMapOf<String, String>()
        // Each entry of the uploaded zip is read into a map of name to UTF-8 text.
        ZipInputStream(server.uploads["r1"]!!.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.forEach { uploaded[it.name] = zip.readBytes().toString(Charsets.UTF_8) }
        }
        assertEquals("a log line", uploaded["dortelor-log-20200101"])
        // The fileCount sent when fulfilling the request must equal the number of entries in the
        // uploaded zip.
        assertEquals(uploaded.size, JSONObject(server.logRequests["r1"]!!).getInt("fileCount"))
    }
}
