package com.dortelor.sdk.tile.gis.download;

import android.content.Context;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.task.Task;
import com.dortelor.sdk.task.TaskConfig;
import com.dortelor.sdk.task.TaskManager;
import com.dortelor.sdk.tile.download.TileRefresher;

import java.util.concurrent.TimeUnit;

@InjectUsing(componentName = "GisTileRefreshTask")
public class GisTileRefreshTask extends Task implements TileRefresher.Listener {

    public static final String TASK_NAME = "GisTileRefreshTask";

    /**
     * 7 days = 604,800,000 ms. Serves both as the staleness limit and as the task period.
     */
    private static final long REFRESH_INTERVAL = TimeUnit.DAYS.toMillis(7);
    private final TileRefresher refresher;

    public GisTileRefreshTask(GisTileRefresher refresher) {
        this.refresher = refresher;
        refresher.setListener(this);
    }

    @Override
    protected boolean shouldRun() {
        return refresher.isRefreshNeeded();
    }

    /**
     * Synchronized with runOnce, so a periodic run and a start refresh never run on this task at
     * the same time.
     */
    @Override
    public synchronized boolean run(Context context, TaskManager taskManager) {
        refresher.setListener(this);
        return refresher.refreshIfStale(REFRESH_INTERVAL);
    }

    @Override
    public TaskConfig getTaskConfig() {
        return new TaskConfig.TaskConfigBuilder()
                .setName(TASK_NAME)
                .setInterval(REFRESH_INTERVAL)
                .setFlex(TimeUnit.SECONDS.toMillis(30))
                .setNetworkType(0)
                .setRetryPolicy(1)
                .build();
    }

    /**
     * Drops the listener set in the constructor, so a start refresh does not forward download
     * state through this task. Scheduled runs register it again before refreshing.
     */
    @Override
    public synchronized boolean runOnce(Context context) {
        refresher.setListener(null);
        return refresher.refresh();
    }

    @Override
    public void onStateChanged(boolean downloading) {
        notifyStateChanged(downloading);
    }
}
