/*
 * Query callback whose opcode chooses between counting timeline entries and reading segments with
 * their metadata, casting the stored DatabaseStore to the matching type.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores;

import android.database.sqlite.SQLiteDatabase;

import com.dortelor.sdk.segments.store.SegmentStore;
import com.dortelor.sdk.util.database.DatabaseStore;

public final class TimelineCountCallback implements DatabaseStore.SqlQueryCallback {
	public final int opcode;
	public final DatabaseStore store;

	public TimelineCountCallback(DatabaseStore store, int opcode) {
		this.opcode = opcode;
		this.store = store;
	}

	@Override
	public final Object query(SQLiteDatabase database) {
		switch(opcode) {
			case 0: {
				return TimelineStore.countEntries((TimelineStore)this.store, database);
			}
			// Every opcode but 0 lands here, so store must then be a SegmentStore or the cast
			// throws ClassCastException.
			default: {
				return SegmentStore.readSegmentsAndMetadataFor((SegmentStore)this.store, database);
		}
	}
	}
}
