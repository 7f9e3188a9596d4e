/*
 * Schedules task classes with the JobScheduler and turns the system's start and stop calls back
 * into calls on the task. schedule stores the class name in the job's extras. startJob reads it
 * back, records the job in running, sets task.manager, then posts run to the task thread. finish
 * and stopJob each remove that record and clear manager under the same lock, so whichever comes
 * first ends the job and the other finds nothing to do.
 */
package com.dortelor.sdk.task;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.inject.Injector;
import com.dortelor.sdk.threading.executors.TaskExecutor;

import java.util.HashMap;
import java.util.Map;

/**
 * Schedules the SDK's tasks with the JobScheduler and runs them when SdkJobTaskService is started
 * for their job; a task's job id comes from its name.
 */
@InjectUsing(componentName = "TaskManager")
public class TaskManager {

    /**
     * Extras key for the task class name, written by schedule and read by startJob.
     */
    static final String EXTRA_TASK_CLASS = "task_class";

    private final Context context;
    private final TaskExecutor executor;
    /** The running jobs, by task. Guarded by this. */
    private final Map<Task, Job> running = new HashMap<>();

    public TaskManager(Context context, TaskExecutor executor) {
        this.context = context;
        this.executor = executor;
    }

    public void schedule(Class<? extends Task> taskClass) {
        // The task instance is fetched only to read its config.
        TaskConfig config = Injector.get(taskClass).getTaskConfig();
        PersistableBundle extras = new PersistableBundle();
        extras.putString(EXTRA_TASK_CLASS, taskClass.getName());
        // The same name always hashes to the same id, so scheduling a task again replaces its
        // pending job instead of adding a second one.
        JobInfo.Builder job = new JobInfo.Builder(config.getName().hashCode(), new ComponentName(context, SdkJobTaskService.class))
                .setExtras(extras)
                .setRequiredNetworkType(config.getNetworkType())
                .setBackoffCriteria(JobInfo.DEFAULT_INITIAL_BACKOFF_MILLIS, config.getRetryPolicy());
        if (config.isPeriodic()) {
            job.setPeriodic(config.getInterval(), config.getFlex());
        } else {
            // A one-off job waits at least interval milliseconds; flex is not used.
            job.setMinimumLatency(config.getInterval());
        }
        // JobInfo.Builder.setPriority exists only from API 33.
        if (Build.VERSION.SDK_INT >= 33) {
            job.setPriority(JobInfo.PRIORITY_DEFAULT + 100 * config.getPriority());
        }
        context.getSystemService(JobScheduler.class).schedule(job.build());
    }

    /**
     * Runs the task's one-off work on the task thread.
     */
    public void runOnce(Class<? extends Task> taskClass) {
        Task task = Injector.get(taskClass);
        executor.post(() -> task.runOnce(context));
    }

    /**
     * Starts the job's task on the task thread; false when the job names no task.
     */
    boolean startJob(SdkJobTaskService service, JobParameters params) {
        Task task;
        try {
            // A missing extra, an unknown class, a class that is not a Task or one the injector
            // cannot build all return false, so the system treats the job as having no work.
            task = (Task) Injector.get(Class.forName(params.getExtras().getString(EXTRA_TASK_CLASS)));
        } catch (ClassNotFoundException | RuntimeException e) {
            return false;
        }
        synchronized (this) {
            // The job is recorded before run is posted, so a finish from the task thread finds it.
            running.put(task, new Job(service, params));
            task.manager = this;
        }
        executor.post(() -> {
            // The job ends here when shouldRun declines or run returns false; a true from run
            // leaves it open until the task calls finish.
            if (!task.shouldRun() || !task.run(context, this)) {
                finish(task, true);
            }
        });
        return true;
    }

    /**
     * The system stopped the job: whether to run it again.
     */
    boolean stopJob(JobParameters params) {
        Task task = null;
        synchronized (this) {
            for (Map.Entry<Task, Job> entry : running.entrySet()) {
                if (entry.getValue().params.getJobId() == params.getJobId()) {
                    task = entry.getKey();
                }
            }
            // A job already finished is not in running, and returning false asks for no new run.
            if (task == null) {
                return false;
            }
            running.remove(task);
            task.manager = null;
        }
        // onStop is called outside the lock, after the record is gone.
        return task.onStop(context);
    }

    void finish(Task task, boolean success) {
        Job job;
        synchronized (this) {
            // Removing the job first makes a second finish, or one after stopJob, return without
            // telling the system again.
            job = running.remove(task);
            task.manager = null;
        }
        if (job == null) {
            return;
        }
        if (success) {
            SdkJobTaskService.completeJob(job.service, job.params);
        } else {
            // true asks the system to run the job again after the backoff set by the task's retry
            // policy.
            job.service.jobFinished(job.params, true);
        }
    }

    private static class Job {
        final SdkJobTaskService service;
        final JobParameters params;

        Job(SdkJobTaskService service, JobParameters params) {
            this.service = service;
            this.params = params;
        }
    }
}
