/*
 * Checks that a task scheduled through TaskManager ends up as a periodic JobScheduler job for
 * SdkJobTaskService, and that the service runs it. The test builds JobParameters from the pending
 * job's id and extras and starts the service with them. It then waits until the job is finished
 * and checks that the injected CountingTask ran once more and asked for no reschedule.
 */
package com.dortelor.sdk.task

import android.app.Application
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.dortelor.sdk.awaitMain
import com.dortelor.sdk.initSdk
import com.dortelor.sdk.inject.Injector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkJobTaskServiceTest {

    /**
     * Counts its runs. Its false result goes with the "no reschedule needed" assertion at the end.
     */
    class CountingTask : Task() {
        var runs = 0

        /**
         * A one-hour interval with ten minutes of flex. The pending job is checked for the hourly
         * interval.
         */
        override fun getTaskConfig(): TaskConfig = TaskConfig.TaskConfigBuilder()
            .setName("CountingTask")
            .setInterval(TimeUnit.HOURS.toMillis(1))
            .setFlex(TimeUnit.MINUTES.toMillis(10))
            .build()

        override fun run(context: Context, taskManager: TaskManager): Boolean {
            runs++
            return false
        }
    }

    @Test
    fun aScheduledTaskRunsInTheDeclaredJobService() {
        val app = initSdk()
        val component = ComponentName(app, SdkJobTaskService::class.java)
        // The manifest must protect the service with the job-binding permission.
        assertEquals("android.permission.BIND_JOB_SERVICE", app.packageManager.getServiceInfo(component, 0).permission)

        Injector.get(TaskManager::class.java).schedule(CountingTask::class.java)
        // `single` fails if there is no pending job for this service, or more than one.
        val job = app.getSystemService(JobScheduler::class.java).allPendingJobs.single { it.service == component }
        assertTrue(job.isPeriodic)
        assertEquals(TimeUnit.HOURS.toMillis(1), job.intervalMillis)

        // The count is read from the injected instance. The +1 check only holds if the service
        // runs this same instance.
        val task = Injector.get(CountingTask::class.java)
        val before = task.runs
        val service = Robolectric.buildService(SdkJobTaskService::class.java).create().get()
        // Only the job id and extras come from the scheduled job, and that is what lets the
        // service find which task to run.
        val params = JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null)
        assertTrue(service.onStartJob(params))
        // onStartJob returned true, so the task continues after the call returns. The test waits
        // until the job is marked finished.
        awaitMain { shadowOf(service).getIsJobFinished() }
        assertEquals(before + 1, task.runs)
        assertFalse(shadowOf(service).getIsRescheduleNeeded())
    }
}
