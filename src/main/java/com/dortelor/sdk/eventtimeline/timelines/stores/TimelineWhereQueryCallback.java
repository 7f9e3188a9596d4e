/*
 * Result callback for filtered timeline reads, whose opcode is set by which constructor is used
 * rather than passed in. The Integer and OrderBy form calls queryWhere on a TimelineEntryTable;
 * the List and String form calls queryWhereIn on any EntryTable, each with the given where clause.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores;

import android.database.sqlite.SQLiteDatabase;

import com.dortelor.sdk.eventtimeline.timelines.stores.tables.EntryTable;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.TimelineEntryTable;
import com.dortelor.sdk.util.database.DatabaseStore;
import com.dortelor.sdk.util.database.OrderBy;
import com.dortelor.sdk.util.database.WhereClause;

import java.util.List;

public final class TimelineWhereQueryCallback implements DatabaseStore.SqlResultCallback {
	public final int opcode;
	public final TimelineStore store;
	public final Object param;
	public final EntryTable table;
	public final WhereClause where;
	public final Object value;

	/**
	 * Sets opcode 1; the argument order differs from the other constructor, with where before
	 * table.
	 */
	public TimelineWhereQueryCallback(TimelineStore store, List value, String param, WhereClause where, EntryTable table) {
		this.opcode = 1;
		this.store = store;
		this.value = value;
		this.param = param;
		this.where = where;
		this.table = table;
	}

	/**
	 * Sets opcode 0, so query casts table back to TimelineEntryTable and param to OrderBy.
	 */
	public TimelineWhereQueryCallback(TimelineStore store, Integer value, OrderBy param, TimelineEntryTable table, WhereClause where) {
		this.opcode = 0;
		this.store = store;
		this.value = value;
		this.param = param;
		this.table = table;
		this.where = where;
	}

	@Override
	public final Object query(SQLiteDatabase database) {
		switch(opcode) {
			case 0: {
				return TimelineStore.queryWhere(this.store, (Integer)this.value, (OrderBy)this.param, (TimelineEntryTable)this.table, this.where, database);
			}
			default: {
				return TimelineStore.queryWhereIn(this.store, (List)this.value, (String)this.param, this.where, this.table, database);
		}
	}
	}
}
