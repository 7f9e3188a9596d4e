/*
 * Transaction callback that either deletes matching rows from a timeline entry table (opcode 0) or
 * inserts content values for a segment entry (any other opcode).
 */
package com.dortelor.sdk.eventtimeline.timelines.stores;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.dortelor.sdk.eventtimeline.timelines.stores.entries.SegmentEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.TimelineEntryTable;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.util.database.DatabaseStore;
import com.dortelor.sdk.util.database.WhereClause;

public final class TimelineWriteCallback implements DatabaseStore.SqlTransactionCallback {
	public final int opcode;
	/**
	 * TimelineStore for opcode 0, SegmentEntry otherwise; second and third are the table and where
	 * clause, or the values and logger.
	 */
	public final Object first;
	public final Object second;
	public final Object third;

	/**
	 * The opcode is the second parameter, between first and the other two.
	 */
	public TimelineWriteCallback(Object first, int opcode, Object second, Object third) {
		this.opcode = opcode;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public final void execute(SQLiteDatabase database) {switch(opcode) {
		case 0: {
			TimelineStore.deleteRows((TimelineStore)this.first, (TimelineEntryTable)this.second, (WhereClause)this.third, database);
			break;
		}
		default: {
			SegmentEntry.insertValues((SegmentEntry)this.first, (ContentValues)this.second, (TaggedLogger)this.third, database);
			break;
		}
	}
	}
}
