/*
 * Scheduled task that asks the timeline store to clean itself up, configured for a 24-hour
 * interval.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores;

import android.content.Context;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.task.Task;
import com.dortelor.sdk.task.TaskConfig;
import com.dortelor.sdk.task.TaskManager;

import java.util.concurrent.TimeUnit;

@InjectUsing(componentName = "TimelineStoreCleanupTask")
public class TimelineStoreCleanupTask extends Task {
	private final TimelineStore store;

	public TimelineStoreCleanupTask(TimelineStore store) {
		this.store = store;
	}

	@Override
	protected boolean shouldRun() {
		return false;
	}

	@Override
	public TaskConfig getTaskConfig() {
		// Interval is 24 h = 86,400,000 ms and flex 30 s = 30,000 ms, both converted through
		// TimeUnit.
		return new TaskConfig.TaskConfigBuilder()
				.setName("TimelineStoreCleanupTask")
				.setInterval(TimeUnit.HOURS.toMillis(24))
				.setFlex(TimeUnit.SECONDS.toMillis(30))
				.setPriority(0)
				.build();
	}

	@Override
	public boolean run(Context context, TaskManager manager) {
		this.store.cleanup();
		return false;
	}
}
