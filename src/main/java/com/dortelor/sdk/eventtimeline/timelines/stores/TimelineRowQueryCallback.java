/*
 * Query callback that targets one row id in one timeline entry table, either reading the row
 * (opcode 0) or running the row count query for it (any other opcode).
 */
package com.dortelor.sdk.eventtimeline.timelines.stores;

import android.database.sqlite.SQLiteDatabase;

import com.dortelor.sdk.eventtimeline.timelines.stores.tables.TimelineEntryTable;
import com.dortelor.sdk.util.database.DatabaseStore;

public final class TimelineRowQueryCallback implements DatabaseStore.SqlQueryCallback {
	public final int opcode;
	public final TimelineStore store;
	/**
	 * Passed through unchanged to both store methods; no range check happens here.
	 */
	public final long rowId;
	public final TimelineEntryTable table;

	public TimelineRowQueryCallback(TimelineStore store, long rowId, TimelineEntryTable table, int opcode) {
		this.opcode = opcode;
		this.store = store;
		this.rowId = rowId;
		this.table = table;
	}

	@Override
	public final Object query(SQLiteDatabase database) {switch(opcode) {
		case 0: {
			return TimelineStore.queryRow(this.store, this.rowId, this.table, database);
		}
		default: {
			return TimelineStore.queryRowCount(this.store, this.rowId, this.table, database);
		}
	}
	}
}
