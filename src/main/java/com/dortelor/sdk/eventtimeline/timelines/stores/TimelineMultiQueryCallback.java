/*
 * Result callback holding four untyped arguments for a query picked by opcode: a key range lookup
 * on the timeline store, or a stationary venue tag view query.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores;

import android.database.sqlite.SQLiteDatabase;

import com.dortelor.sdk.eventtimeline.timelines.stores.tables.EntryTable;
import com.dortelor.sdk.eventtimeline.timelines.stores.views.StationaryVenueTagView;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.util.database.DatabaseStore;
import com.dortelor.sdk.util.database.WhereClause;

public final class TimelineMultiQueryCallback implements DatabaseStore.SqlResultCallback {
	public final int opcode;
	/**
	 * For opcode 0 these are the store, the two String bounds and the table; for any other opcode
	 * the view, where clause, Integer and logger, each cast only when query runs.
	 */
	public final Object first;
	public final Object second;
	public final Object third;
	public final Object fourth;

	public TimelineMultiQueryCallback(int opcode, Object first, Object second, Object third, Object fourth) {
		this.opcode = opcode;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
	}

	@Override
	public final Object query(SQLiteDatabase database) {switch(opcode) {
		case 0: {
			return TimelineStore.queryByKeyRange((TimelineStore)this.first, (String)this.second, (String)this.third, (EntryTable)this.fourth, database);
		}
		default: {
			return StationaryVenueTagView.runQuery((StationaryVenueTagView)this.first, (WhereClause)this.second, (Integer)this.third, (TaggedLogger)this.fourth, database);
		}
	}
	}
}
