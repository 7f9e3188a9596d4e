/*
 * Base type for timeline store changes, plus static factories for the add, delete and update
 * variants. Each action carries a target EntryTable and TimelineUpdateDetails; the short factory
 * overloads fill absent details with a new TimelineUpdateDetails and an absent where clause with a
 * new WhereClause, then forward to the full constructor.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores;

import android.content.ContentValues;

import com.dortelor.sdk.events.eventextras.TimelineUpdateDetails;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.TableEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.EntryTable;
import com.dortelor.sdk.util.database.WhereClause;

public abstract class TimelineStoreAction {

	/**
	 * Protected so subclasses can print it in their own toString.
	 */
	protected final TimelineUpdateDetails updateDetails;
	protected final EntryTable<? extends TableEntry> table;

	public TimelineStoreAction(TimelineUpdateDetails timelineUpdateDetails,
                               EntryTable<? extends TableEntry> table) {
		this.updateDetails = timelineUpdateDetails;
		this.table = table;
	}

	public EntryTable<? extends TableEntry> getTable() {
		return table;
	}

	public TimelineUpdateDetails getUpdateDetails() {
		return updateDetails;
	}

	@Override
	public String toString() {
		return "Action{" +
				"mTimelineUpdateDetails=" + updateDetails +
				", mTable=" + table +
				'}';
	}

	/**
	 * Each call builds a fresh TimelineUpdateDetails, so two actions made this way never share
	 * one.
	 */
	public static AddAction add(TableEntry entry) {
		return add(entry, new TimelineUpdateDetails());
	}

	public static AddAction add(TableEntry entry, TimelineUpdateDetails timelineUpdateDetails) {
		return new AddAction(entry, timelineUpdateDetails);
	}

	public static DeleteAction delete(EntryTable<? extends TableEntry> table, WhereClause whereClause) {
		return new DeleteAction(table, whereClause, new TimelineUpdateDetails());
	}

	/**
	 * Passes arguments on to DeleteAction in a different order: table, where clause, then details.
	 */
	public static DeleteAction delete(EntryTable<? extends TableEntry> table, WhereClause whereClause,
									  TimelineUpdateDetails timelineUpdateDetails) {
		return new DeleteAction(table, whereClause, timelineUpdateDetails);
	}

	/**
	 * Without a where clause, a new WhereClause is passed in its place, along with new
	 * TimelineUpdateDetails.
	 */
	public static UpdateAction update(EntryTable<? extends TableEntry> table, ContentValues values,
                                      boolean insertIfFails) {
		return new UpdateAction(table, values, new WhereClause(), insertIfFails, new TimelineUpdateDetails());
	}

	public static UpdateAction update(EntryTable<? extends TableEntry> table, ContentValues values,
                                      WhereClause whereClause, boolean insertIfFails) {
		return new UpdateAction(table, values, whereClause, insertIfFails, new TimelineUpdateDetails());
	}

	/**
	 * Full form that the other update overloads reduce to; insertIfFails is stored as-is on the
	 * action.
	 */
	public static UpdateAction update(EntryTable<? extends TableEntry> table, ContentValues values,
                                      WhereClause whereClause, boolean insertIfFails,
                                      TimelineUpdateDetails timelineUpdateDetails) {
		return new UpdateAction(table, values, whereClause, insertIfFails, timelineUpdateDetails);
	}

	public static UpdateAction update(EntryTable<? extends TableEntry> table, ContentValues values,
                                      boolean insertIfFails, TimelineUpdateDetails timelineUpdateDetails) {
		return new UpdateAction(table, values, new WhereClause(), insertIfFails, timelineUpdateDetails);
	}

}
