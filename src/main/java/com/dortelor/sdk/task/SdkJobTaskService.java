package com.dortelor.sdk.task;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.dortelor.sdk.inject.Injector;

/**
 * The job service that the SDK's scheduled tasks run in; the TaskManager picks the task.
 */
public class SdkJobTaskService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        // Until the app has initialized the SDK there are no tasks to run.
        return Injector.isInitialized() && Injector.get(TaskManager.class).startJob(this, params);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return Injector.isInitialized() && Injector.get(TaskManager.class).stopJob(params);
    }

    /**
     * Tells the system that the job is done and need not run again before its next period.
     */
    public static void completeJob(SdkJobTaskService service, JobParameters params) {
        service.jobFinished(params, false);
    }
}
