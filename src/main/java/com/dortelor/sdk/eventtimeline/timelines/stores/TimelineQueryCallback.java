/*
 * Query callback that runs one of three timeline store reads against a single entry table: the
 * entries, their ids, or their counts, picked by opcode.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores;

import android.database.sqlite.SQLiteDatabase;

import com.dortelor.sdk.eventtimeline.timelines.stores.tables.TimelineEntryTable;
import com.dortelor.sdk.util.database.DatabaseStore;

public final class TimelineQueryCallback implements DatabaseStore.SqlQueryCallback {
	public final int opcode;
	public final TimelineStore store;
	public final TimelineEntryTable query;

	public TimelineQueryCallback(TimelineStore store, TimelineEntryTable query, int opcode) {
		this.opcode = opcode;
		this.store = store;
		this.query = query;
	}

	@Override
	public final Object query(SQLiteDatabase database) {switch(opcode) {
		case 0: {
			return TimelineStore.queryEntries(this.store, this.query, database);
		}
		case 1: {
			return TimelineStore.queryEntryIds(this.store, this.query, database);
		}
		// Any opcode other than 0 or 1, negative ones included, selects the count query.
		default: {
			return TimelineStore.queryEntryCounts(this.store, this.query, database);
		}
	}
	}
}
