/*
 * Store action holding the content values, where clause and insert-if-failed flag for an update to
 * one table; it only carries these values and applies nothing itself.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores;

import android.content.ContentValues;

import com.dortelor.sdk.events.eventextras.TimelineUpdateDetails;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.TableEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.EntryTable;
import com.dortelor.sdk.util.database.WhereClause;

public class UpdateAction extends TimelineStoreAction {

	private final ContentValues values;
	private final WhereClause whereClause;
	/**
	 * Copied from the insertIfFailedToUpdate constructor argument and read through
	 * isInsertIfFailed.
	 */
	private final boolean insertIfFailed;

	public UpdateAction(EntryTable<? extends TableEntry> table, ContentValues values,
						WhereClause whereClause, boolean insertIfFailedToUpdate,
						TimelineUpdateDetails timelineUpdateDetails) {
		super(timelineUpdateDetails, table);
		// values and whereClause are kept by reference, so later changes the caller makes to them
		// show through the getters.
		this.values = values;
		this.whereClause = whereClause;
		this.insertIfFailed = insertIfFailedToUpdate;
	}

	public ContentValues getValues() {
		return values;
	}

	public WhereClause getWhereClause() {
		return whereClause;
	}

	public boolean isInsertIfFailed() {
		return insertIfFailed;
	}

	@Override
	public String toString() {
		return "UpdateAction{" +
				"mTimelineUpdateDetails=" + updateDetails +
				", mTable=" + table +
				", mContentValues=" + values +
				", mInsertIfFailedToUpdate=" + insertIfFailed +
				'}';
	}

}
