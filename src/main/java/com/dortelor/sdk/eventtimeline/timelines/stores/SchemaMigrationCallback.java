/*
 * Transaction callback that creates one store's schema on the given database, picking the store by
 * the opcode fixed at construction.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores;

import android.database.sqlite.SQLiteDatabase;

import com.dortelor.sdk.ondevice.datasyncing.stores.DataSyncStore;
import com.dortelor.sdk.payload.submission.PayloadSubmissionStore;
import com.dortelor.sdk.util.database.DatabaseStore;

public final class SchemaMigrationCallback implements DatabaseStore.SqlTransactionCallback {
	public final int opcode;

	public SchemaMigrationCallback(int opcode) {
		this.opcode = opcode;
	}

	@Override
	public final void execute(SQLiteDatabase database) {switch(opcode) {
		case 0: {
			TimelineStore.createTables(database);
			break;
		}
		case 1: {
			DataSyncStore.createSchema(database);
			break;
		}
		// Any opcode other than 0 or 1, negative ones included, falls through to the payload
		// submission schema.
		default: {
			PayloadSubmissionStore.createSchema(database);
			break;
		}
	}
	}
}
