/*
 * Result callback that reads the whole timeline store, as queryAll for opcode 0 or queryAllRows
 * for any other opcode.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores;

import android.database.sqlite.SQLiteDatabase;

import com.dortelor.sdk.util.database.DatabaseStore;

public final class TimelineStoreQueryCallback implements DatabaseStore.SqlResultCallback {
	public final int opcode;
	/**
	 * Passed unchanged to the static store method, which receives it as its first argument.
	 */
	public final TimelineStore store;

	public TimelineStoreQueryCallback(TimelineStore store, int opcode) {
		this.opcode = opcode;
		this.store = store;
	}

	@Override
	public final Object query(SQLiteDatabase database) {switch(opcode) {
		case 0: {
			return TimelineStore.queryAll(this.store, database);
		}
		default: {
			return TimelineStore.queryAllRows(this.store, database);
		}
	}
	}
}
