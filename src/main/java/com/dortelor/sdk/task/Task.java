package com.dortelor.sdk.task;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * A piece of the SDK's periodic work. The TaskManager schedules it by its TaskConfig, and
 * SdkJobTaskService runs it when the system starts the job.
 */
public abstract class Task {

    /** Set by the TaskManager while a scheduled run goes on. */
    @Nullable TaskManager manager;

    public abstract TaskConfig getTaskConfig();

    /**
     * The scheduled work, on the SDK's task thread. Returns true when the work goes on after
     * returning; the task then ends the run through finish().
     */
    public abstract boolean run(Context context, TaskManager taskManager);

    /**
     * Whether a scheduled run has work to do; one that has none ends at once.
     */
    protected boolean shouldRun() {
        return true;
    }

    /**
     * Work done once, apart from the schedule. Returns whether it started any.
     */
    public boolean runOnce(Context context) {
        return false;
    }

    /**
     * The system stopped a run before it ended: whether to run it again.
     */
    public boolean onStop(Context context) {
        return false;
    }

    /**
     * Ends a run that went on after run() returned; a failed run is tried again later.
     */
    protected void finish(boolean success) {
        TaskManager current = manager;
        if (current != null) {
            current.finish(this, success);
        }
    }

    /**
     * The task's work started (true) or stopped (false); once it stops, the run ends.
     */
    protected void notifyStateChanged(boolean running) {
        if (!running) {
            finish(true);
        }
    }
}
