/*
 * Result callback that loads timeline data through one of five store methods chosen by opcode; the
 * two untyped arguments are cast per case, so what they must hold depends on the opcode.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores;

import android.database.sqlite.SQLiteDatabase;

import com.dortelor.sdk.eventtimeline.timelines.stores.entries.TimelineEntryGroup;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.EntryTable;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.TimelineEntryTable;
import com.dortelor.sdk.ondevice.datasyncing.stores.DataSyncStore;
import com.dortelor.sdk.util.database.DatabaseStore;

import java.util.List;

public final class TimelineLoadCallback implements DatabaseStore.SqlResultCallback {
	public final int opcode;
	/**
	 * A TimelineStore for opcodes 0 to 3, but a TimelineEntryGroup for any other opcode.
	 */
	public final Object first;
	/**
	 * An entry table, a table, a String key or a List of ids for opcodes 0 to 3 in that order; a
	 * DataSyncStore otherwise.
	 */
	public final Object second;

	public TimelineLoadCallback(Object first, Object second, int opcode) {
		this.opcode = opcode;
		this.first = first;
		this.second = second;
	}

	@Override
	public final Object query(SQLiteDatabase database) {switch(opcode) {
		case 0: {
			return TimelineStore.loadEntries((TimelineStore)this.first, (TimelineEntryTable)this.second, database);
		}
		case 1: {
			return TimelineStore.loadRows((TimelineStore)this.first, (EntryTable)this.second, database);
		}
		case 2: {
			return TimelineStore.loadByKey((TimelineStore)this.first, (String)this.second, database);
		}
		case 3: {
			return TimelineStore.loadByIds((TimelineStore)this.first, (List)this.second, database);
		}
		default: {
			return DataSyncStore.loadGroup((TimelineEntryGroup)this.first, (DataSyncStore)this.second, database);
		}
	}
	}
}
