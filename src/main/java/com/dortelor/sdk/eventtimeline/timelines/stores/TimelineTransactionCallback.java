/*
 * Transaction callback that performs one write against one of several stores, chosen by opcode:
 * batch inserts for timeline entries (0) and payload submissions (1), then write and remove pairs
 * for zipped GIS tile info (2, 3), zipped speed tile info (4, 5) and venue tile entries (6, any
 * other).
 */
package com.dortelor.sdk.eventtimeline.timelines.stores;

import android.database.sqlite.SQLiteDatabase;

import com.dortelor.sdk.tile.gis.store.ZippedGisTileInfoEntry;
import com.dortelor.sdk.tile.gis.store.ZippedGisTileStore;
import com.dortelor.sdk.tile.speed.store.ZippedSpeedTileInfoEntry;
import com.dortelor.sdk.tile.speed.store.ZippedSpeedTileStore;
import com.dortelor.sdk.tile.store.TileStore;
import com.dortelor.sdk.tile.store.ZippedVenueTileInfoEntry;
import com.dortelor.sdk.payload.submission.PayloadSubmissionStore;
import com.dortelor.sdk.util.database.DatabaseStore;

import java.util.ArrayList;
import java.util.List;

public final class TimelineTransactionCallback implements DatabaseStore.SqlTransactionCallback {
	public final int opcode;
	public final DatabaseStore helper;
	/**
	 * A list, an info entry or a String key depending on opcode; every remove case takes the key
	 * as a String.
	 */
	public final Object argument;

	public TimelineTransactionCallback(DatabaseStore helper, Object argument, int opcode) {
		this.opcode = opcode;
		this.helper = helper;
		this.argument = argument;
	}

	@Override
	public final void execute(SQLiteDatabase database) {switch(opcode) {
		case 0: {
			TimelineStore.insertEntries((TimelineStore)helper, (List)argument, database);
			break;
		}
		case 1: {
			// Requires an ArrayList specifically, not just any List as opcode 0 accepts.
			PayloadSubmissionStore.insertAll((PayloadSubmissionStore)helper, (ArrayList)argument, database);
			break;
		}
		case 2: {
			ZippedGisTileStore.writeTileInfo((ZippedGisTileStore)helper, (ZippedGisTileInfoEntry)argument, database);
			break;
		}
		case 3: {
			ZippedGisTileStore.removeTileInfo((ZippedGisTileStore)helper, (String)argument, database);
			break;
		}
		case 4: {
			ZippedSpeedTileStore.insertTileInfo((ZippedSpeedTileStore)helper, (ZippedSpeedTileInfoEntry)argument, database);
			break;
		}
		case 5: {
			ZippedSpeedTileStore.deleteTileInfo((ZippedSpeedTileStore)helper, (String)argument, database);
			break;
		}
		case 6: {
			TileStore.insertEntry((TileStore)helper, (ZippedVenueTileInfoEntry)argument, database);
			break;
		}
		default: {
			TileStore.deleteEntry((TileStore)helper, (String)argument, database);
			break;
		}
	}
	}
}
