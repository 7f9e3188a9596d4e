/*
 * Scheduled task that keeps speed tiles fresh by delegating to SpeedTileRefresher and reporting
 * the outcome back to the task framework. The task registers itself as the refresher's listener,
 * so when a refresh ends onRefreshFinished passes the result to finish. Scheduled runs refresh
 * only when data is older than seven days, while runOnce forces a refresh with the listener
 * removed.
 */
package com.dortelor.sdk.tile.speed.download;

import android.content.Context;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.task.Task;
import com.dortelor.sdk.task.TaskConfig;
import com.dortelor.sdk.task.TaskManager;
import com.dortelor.sdk.tile.download.TileRefresher;

import java.util.concurrent.TimeUnit;

@InjectUsing(componentName = "SpeedTileRefreshTask")
public class SpeedTileRefreshTask extends Task implements TileRefresher.RefreshListener {

    public static final String taskName = "SpeedTileRefreshTask";

    private final TileRefresher refresher;
    /**
     * Seven days, 604,800,000 ms, used both as the staleness limit in run and as the scheduling
     * interval in getTaskConfig.
     */
    private static final long refreshIntervalMillis = TimeUnit.DAYS.toMillis(7);

    public SpeedTileRefreshTask(SpeedTileRefresher refresher) {
        this.refresher = refresher;
        refresher.setListener(this);
    }

    @Override
    public synchronized boolean run(Context context, TaskManager taskManager) {
        refresher.setListener(this);
        return refresher.refreshIfStale(refreshIntervalMillis);
    }

    @Override
    protected boolean shouldRun() {
        return refresher.isRefreshNeeded();
    }

    @Override
    public TaskConfig getTaskConfig() {
        return new TaskConfig.TaskConfigBuilder()
                .setName(taskName)
                .setInterval(refreshIntervalMillis)
                .setFlex(TimeUnit.SECONDS.toMillis(30))
                .setNetworkType(0)
                .setPriority(1)
                .build();
    }

    @Override
    public synchronized boolean runOnce(Context context) {
        // The listener is dropped first so a one-off refresh never calls finish(). Scheduled runs
        // register it again before refreshing.
        refresher.setListener(null);
        return refresher.refreshNow();
    }

    @Override
    public void onRefreshFinished(boolean success) {
        finish(success);
    }
}
