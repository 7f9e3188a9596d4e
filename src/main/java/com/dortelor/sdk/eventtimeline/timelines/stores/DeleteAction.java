/*
 * Pairs a table with a where clause; when the timeline store applies this action, it deletes the
 * matching rows. The update details only go to the base action.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores;

import com.dortelor.sdk.events.eventextras.TimelineUpdateDetails;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.TableEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.EntryTable;
import com.dortelor.sdk.util.database.WhereClause;

/**
 * Deletes the rows of one table that the where clause picks.
 */
public class DeleteAction extends TimelineStoreAction {

	private final WhereClause whereClause;

	public DeleteAction(EntryTable<? extends TableEntry> table, WhereClause whereClause,
						TimelineUpdateDetails timelineUpdateDetails) {
		super(timelineUpdateDetails, table);
		this.whereClause = whereClause;
	}

	/**
	 * Read by TimelineStore.insertEntries, which passes its condition and arguments to the delete
	 * call.
	 */
	public WhereClause getWhereClause() {
		return whereClause;
	}
}
