/*
 * Store action that adds one table entry, taking its target table from the entry itself.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores;

import com.dortelor.sdk.events.eventextras.TimelineUpdateDetails;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.TableEntry;

public class AddAction extends TimelineStoreAction {

	private final TableEntry entry;

	public AddAction(TableEntry entry, TimelineUpdateDetails timelineUpdateDetails) {
		// Dereferences entry inside the super call, so a null entry throws before any field is
		// set.
		super(timelineUpdateDetails, entry.getTable());
		this.entry = entry;
	}

	public TableEntry getEntry() {
		return entry;
	}

	@Override
	public String toString() {
		return "AddAction{" +
				"timelineUpdateDetails=" + updateDetails +
				", mEntry=" + entry +
				'}';
	}

}
