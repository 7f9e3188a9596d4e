/*
 * Builds timeline store actions that change the venue attached to a stationary period.
 * createVenueUpdates rewrites the period's detail entry with a new significance and type, and
 * re-adds its transport-change entry, as one delete and two adds. updateStationaryVenue replaces
 * the period's visit entry: it deletes the old visit and, when a venue is given and can be stored,
 * adds a visit that points at the venue's row id. The venue row insert writes to the store
 * directly; every other change is only returned as an action.
 */
package com.dortelor.sdk.eventtimeline.timelines.creators;

import androidx.annotation.Nullable;

import com.dortelor.core.model.events.ActiveVenue;
import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.events.eventextras.TimelineUpdateDetails;
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineStoreAction;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.DetailEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.TransportChangeEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.VenueSignificance;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.VenueType;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.VisitEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineStore;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.DetailTable;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.TransportChangeTable;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.VisitTable;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.tile.TileManager;
import com.dortelor.sdk.tile.store.TileSummary;
import com.dortelor.sdk.util.Clock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@InjectUsing(componentName = "StationaryVenueCreator")
public class StationaryVenueCreator {

    private final TaggedLogger logger;
    private final TimelineStore timelineStore;
    private final TileManager tileManager;
    private final Clock clock;

    public StationaryVenueCreator(TaggedLogger logger, TimelineStore store,
                                  TileManager tileManager, Clock clock) {
        this.logger = logger;
        this.tileManager = tileManager;
        this.timelineStore = store;
        this.clock = clock;
    }

    private List<TimelineStoreAction> buildVenueUpdates(String stationaryUniqueId, VenueSignificance venueSignificance, @Nullable VenueType venueType) {
        TransportChangeTable transportChangeTable = TransportChangeTable.create();
        DetailTable detailTable = DetailTable.create();

        // Both lookups use the stationary id. If either comes back empty, no update is built and
        // an empty list is returned.
        List<TransportChangeEntry> transportChangeEntries = this.timelineStore.query(transportChangeTable, stationaryUniqueId);
        List<DetailEntry> detailEntries = this.timelineStore.query(detailTable, stationaryUniqueId);

        if (transportChangeEntries.isEmpty() || detailEntries.isEmpty()) {
            return new ArrayList<>();
        }

        // Only the first match of each query is used. The detail entry keeps its id, times,
        // timestamps and location, and only significance and type change; type may be null.
        DetailEntry existingEntry = detailEntries.get(0);
        DetailEntry updatedEntry = new DetailEntry(
                existingEntry.getUniqueId(),
                existingEntry.getStartTime(),
                existingEntry.getEndTime(),
                existingEntry.getCreatedAt(),
                existingEntry.getUpdatedAt(),
                existingEntry.getLocation(),
                venueSignificance,
                venueType);

        TransportChangeEntry oldEntry = transportChangeEntries.get(0);
        // The replacement is built from the old entry, the current clock time and false.
        TransportChangeEntry updatedTransportChangeEntry = new TransportChangeEntry(oldEntry, clock.now(), false);

        TransportChangeTable.WhereClause where = new TransportChangeTable.WhereClause().withStationaryId(stationaryUniqueId);

        TimelineUpdateDetails updateDetails = TimelineUpdateDetails.create(
                TimelineUpdateDetails.UpdatedDataType.VENUE, Collections.singletonList(stationaryUniqueId));

        List<TimelineStoreAction> updatedStoreActions = new ArrayList<>();
        // Actions come in this order: delete every transport-change row for this stationary id,
        // add the replacement, then add the detail entry with update details that mark a VENUE
        // change for this one id.
        updatedStoreActions.add(TimelineStoreAction.delete(transportChangeTable, where));
        updatedStoreActions.add(TimelineStoreAction.add(updatedTransportChangeEntry));
        updatedStoreActions.add(TimelineStoreAction.add(updatedEntry, updateDetails));

        return updatedStoreActions;
    }

    public List<TimelineStoreAction> createVenueUpdates(String stationaryUniqueId,
                                                        VenueSignificance venueSignificance,
                                                        @Nullable VenueType venueType) {

        // The result is copied into a new list, so the caller always gets a fresh mutable list,
        // even when nothing is updated.
        List<TimelineStoreAction> storeActions = new ArrayList<>();
        List<TimelineStoreAction> updates = buildVenueUpdates(stationaryUniqueId, venueSignificance, venueType);
        storeActions.addAll(updates);
        return storeActions;
    }

    private List<TimelineStoreAction> updateStationaryVenue(String stationaryUniqueId, @Nullable ActiveVenue activeVenue) {
        logger.info("updateStationaryVenueEntry, stationaryUniqueId: %s, new venue: %s", stationaryUniqueId, activeVenue);

        List<TimelineStoreAction> actions = new ArrayList<>();
        // The visit delete always comes first, so a null venue or a failed insert leaves the
        // period with no visit.
        actions.add(deleteStationaryEntry(stationaryUniqueId));

        if (activeVenue == null) {
            return actions;
        }

        // Unlike the returned actions, the venue row is written to the store at once, because the
        // visit entry needs its row id.
        long rowId = insertVenue(activeVenue);

        // A negative id means failure. insertVenue returns -1 when no tile summary exists, and any
        // negative insert result is handled the same way.
        if (rowId < 0) {
            logger.info("Not inserting stationary venue, failed to insert active venue_id: %s", activeVenue.venueId);
            return actions;
        }

        actions.add(createStationaryEntry(stationaryUniqueId, rowId, activeVenue));
        return actions;
    }

    private long insertVenue(ActiveVenue activeVenue) {
        TileSummary tileSummary = tileManager.getTileSummary(activeVenue.venueId);
        if (tileSummary == null) {
            logger.warn("Failed to get venue for venue_id: %s", activeVenue.venueId);
            return -1;
        }

        Map<String, String> metadata = tileManager.getTileMetadata(tileSummary.getTileId());
        long rowId = timelineStore.insert(
                tileSummary.getTileId(),
                tileSummary.getLatitude(),
                tileSummary.getLongitude(),
                metadata
        );

        return rowId;
    }

    private TimelineStoreAction deleteStationaryEntry(String stationaryUniqueId) {
        VisitTable visitTable = VisitTable.create();
        return TimelineStoreAction.delete(visitTable, visitTable.whereStationaryId(stationaryUniqueId));
    }

    private TimelineStoreAction createStationaryEntry(String stationaryUniqueId, long venueRowId, ActiveVenue activeVenue) {
        // The visit links the stationary id to the venue row id and narrows the venue's boxed
        // score to float.
        VisitEntry entry = new VisitEntry(
                stationaryUniqueId,
                venueRowId,
                activeVenue.score.floatValue());
        return TimelineStoreAction.add(entry);
    }

}
