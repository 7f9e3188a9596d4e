/*
 * Result callback that looks up one timeline row by its row id, either reading it (opcode 0) or
 * checking whether it exists (any other opcode).
 */
package com.dortelor.sdk.eventtimeline.timelines.stores;

import android.database.sqlite.SQLiteDatabase;

import com.dortelor.sdk.util.database.DatabaseStore;

public final class TimelineIdQueryCallback implements DatabaseStore.SqlResultCallback {
	public final int opcode;
	public final TimelineStore store;
	public final long rowId;

	public TimelineIdQueryCallback(TimelineStore store, long rowId, int opcode) {
		this.opcode = opcode;
		this.store = store;
		this.rowId = rowId;
	}

	@Override
	public final Object query(SQLiteDatabase database) {switch(opcode) {
		case 0: {
			return TimelineStore.queryRowId(this.store, this.rowId, database);
		}
		default: {
			return TimelineStore.queryRowExists(this.store, this.rowId, database);
		}
	}
	}
}
