/*
 * Holds one task's schedule, which TaskConfigBuilder sets and TaskManager.schedule turns into a
 * JobInfo. The builder starts as periodic, needing no network and backing off exponentially; name,
 * interval, flex and priority start at null or zero. build copies the builder's values into final
 * fields, so builder calls after build do not change a config already built.
 */
package com.dortelor.sdk.task;

import android.app.job.JobInfo;

/**
 * When a task runs: its period and the flex window before each period's end, the network it
 * needs (a JobInfo network type), its priority and the backoff after a failed run (a JobInfo
 * backoff policy).
 */
public class TaskConfig {

    /**
     * Must be set: schedule uses its hashCode as the job id. Two tasks with the same name share
     * one id, so scheduling the later replaces the earlier.
     */
    private final String name;
    private final boolean periodic;
    /**
     * Milliseconds: the period of a periodic task, or the least delay before a one-off run.
     */
    private final long interval;
    /**
     * Read only for periodic tasks, as the flex window passed to JobInfo.Builder.setPeriodic.
     */
    private final long flex;
    private final int networkType;
    /**
     * Each step adds 100 to JobInfo.PRIORITY_DEFAULT on Android 13 and later: 0 keeps the default,
     * 1 gives the default plus 100.
     */
    private final int priority;
    /**
     * The backoff policy that applies after a run ends with finish(false).
     */
    private final int retryPolicy;

    private TaskConfig(TaskConfigBuilder builder) {
        name = builder.name;
        periodic = builder.periodic;
        interval = builder.interval;
        flex = builder.flex;
        networkType = builder.networkType;
        priority = builder.priority;
        retryPolicy = builder.retryPolicy;
    }

    public String getName() {
        return name;
    }

    public boolean isPeriodic() {
        return periodic;
    }

    public long getInterval() {
        return interval;
    }

    public long getFlex() {
        return flex;
    }

    public int getNetworkType() {
        return networkType;
    }

    public int getPriority() {
        return priority;
    }

    public int getRetryPolicy() {
        return retryPolicy;
    }

    public static class TaskConfigBuilder {
        private String name;
        private boolean periodic = true;
        private long interval;
        private long flex;
        private int networkType = JobInfo.NETWORK_TYPE_NONE;
        private int priority;
        private int retryPolicy = JobInfo.BACKOFF_POLICY_EXPONENTIAL;

        public TaskConfigBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public TaskConfigBuilder setPeriodic(boolean periodic) {
            this.periodic = periodic;
            return this;
        }

        public TaskConfigBuilder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public TaskConfigBuilder setFlex(long flex) {
            this.flex = flex;
            return this;
        }

        public TaskConfigBuilder setNetworkType(int networkType) {
            this.networkType = networkType;
            return this;
        }

        public TaskConfigBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public TaskConfigBuilder setRetryPolicy(int retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public TaskConfig build() {
            return new TaskConfig(this);
        }
    }
}
