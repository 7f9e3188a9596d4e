/*
 * Query callback that runs a key-based lookup against one of several stores, chosen by opcode: 0
 * timeline, 1 data sync, 2 and 3 zipped tile info, 4 the cleanup task's row lookup, anything else
 * a tile search. The helper is held as a plain DatabaseStore and cast to the type that opcode
 * expects.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores;

import android.database.sqlite.SQLiteDatabase;

import com.dortelor.sdk.ondevice.datasyncing.stores.DataSyncStore;
import com.dortelor.sdk.tile.gis.store.ZippedGisTileStore;
import com.dortelor.sdk.tile.speed.store.ZippedSpeedTileStore;
import com.dortelor.sdk.tile.store.TileStore;
import com.dortelor.sdk.tile.store.TileStoreCleanupTask;
import com.dortelor.sdk.util.database.DatabaseStore;

public final class TimelineKeyQueryCallback implements DatabaseStore.SqlQueryCallback {
	public final int opcode;
	public final String key;
	public final DatabaseStore helper;

	public TimelineKeyQueryCallback(DatabaseStore helper, String key, int opcode) {
		this.opcode = opcode;
		this.helper = helper;
		this.key = key;
	}

	@Override
	public final Object query(SQLiteDatabase database) {switch(opcode) {
		case 0: {
			return TimelineStore.queryKey((TimelineStore)helper, key, database);
		}
		case 1: {
			return DataSyncStore.queryByKey(key, (DataSyncStore)helper, database);
		}
		case 2: {
			return ZippedGisTileStore.readTileInfo((ZippedGisTileStore)helper, key, database);
		}
		case 3: {
			return ZippedSpeedTileStore.readTileInfo((ZippedSpeedTileStore)helper, key, database);
		}
		case 4: {
			return TileStoreCleanupTask.lookupTileRow((TileStoreCleanupTask)helper, key, database);
		}
		default: {
			return TileStore.findTile((TileStore)helper, key, database);
		}
	}
	}

	/**
	 * Fixes opcode 1, so the helper's type always matches the DataSyncStore cast in query.
	 */
	public TimelineKeyQueryCallback(String key, DataSyncStore helper) {
		this.opcode = 1;
		this.key = key;
		this.helper = helper;
	}
}
