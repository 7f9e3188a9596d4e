/*
 * Maps transport-change entries to moving annotations for the shared marker builder. Each entry's
 * change type becomes a byte code plus the entry's correlation id. Stationary entries also get a
 * location and a set of scored places read from the timeline store, while off-the-grid and unknown
 * entries get a reason code. The store is queried twice per stationary entry: once for its detail
 * rows, then, by the detail's visit id, for the venue-and-tag view rows that give the places and
 * their tags. Entries with no code are logged and left out of the payload.
 */
package com.dortelor.sdk.eventtimeline.payload.creation.builder;

import androidx.annotation.Nullable;

import com.dortelor.core.model.thrift.timelinemarkers.Annotation;
import com.dortelor.core.model.thrift.timelinemarkers.common.GeoLocation;
import com.dortelor.core.model.thrift.timelinemarkers.common.PlaceInfo;
import com.dortelor.core.model.thrift.timelinemarkers.common.TransportChangeInfo;
import com.dortelor.core.model.thrift.timelinemarkers.state.moving.Moving;
import com.dortelor.core.model.thrift.timelinemarkers.state.moving.MovingProperties;
import com.dortelor.core.model.thrift.timelinemarkers.state.moving.StationaryProperties;
import com.dortelor.core.model.thrift.timelinemarkers.state.moving.UnknownProperties;
import com.dortelor.sdk.eventtimeline.timelines.creators.TransportChangeType;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.DetailEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.TransportChangeEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.VenueEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineStore;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.DetailTable;
import com.dortelor.sdk.eventtimeline.timelines.stores.views.StationaryVenueTagView;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.payload.creation.AbstractPayloadCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransportBuilder extends BaseMarkerBuilder<TransportChangeEntry> {

    private final TaggedLogger logger;
    /**
     * Read only for stationary entries, to fetch detail and venue-tag rows.
     */
    private final TimelineStore store;

    public TransportBuilder(AbstractPayloadCreator timelineFactory, TaggedLogger logger, TimelineStore store,
                            List<TransportChangeEntry> entries) {
        super(timelineFactory, entries);
        this.logger = logger;
        this.store = store;
    }

    @Override
    byte typeCode() {
        return 0;
    }

    @Override
    short markerType() {
        return 101;
    }

    @Nullable
    @Override
    Annotation toMarker(TransportChangeEntry entry) {
        Moving moving = buildTransport(entry);
        if (moving == null) {
            logger.warn("Unknown transport change type: %s", String.valueOf(entry.getType()));
            return null;
        }
        return new Annotation.AnnotationBuilder()
                .moving(moving)
                .build();
    }

    @Nullable
    private Moving buildTransport(TransportChangeEntry entry) {
        Moving.MovingBuilder builder = new Moving.MovingBuilder();
        TransportChangeType type = entry.getType();
        Byte transportCode = toTransportCode(type);
        // A null or unmapped type stops here, so toMarker logs it and the base builder skips the
        // entry.
        if (transportCode == null) {
            return null;
        }

        // Moving stationary type need additional information, build it.
        builder.setValue(transportCode);
        builder.setCorrelationId(entry.getCorrelationId());
        if (type == TransportChangeType.STATIONARY) {
            builder.setProperties(new MovingProperties.Builder()
                    .setStationaryProperties(buildStationary(entry))
                    .build()
            );
        } else if (type == TransportChangeType.OFF_THE_GRID || type == TransportChangeType.TRANSPORT_UNKNOWN) {
            builder.setProperties(new MovingProperties.Builder().setUnknownProperties(buildOffGridState(type)).build()
            );
        }
        return builder.build();
    }

    private StationaryProperties buildStationary(TransportChangeEntry entry) {
        StationaryProperties.Builder builder = new StationaryProperties.Builder();

        // Location and venues are taken from the first detail entry found for this entry's id.
        List<DetailEntry> details = store.queryDetails(DetailTable.getTableName(), entry.getId());
        if (details.isEmpty()) {
            // Without a detail row the stationary properties are sent empty, with no location or
            // place data.
            return builder.build();
        }
        DetailEntry detail = details.get(0);
        byte transportType = detail.getTransportType().toThriftType();

        builder
                .setLocation(new GeoLocation.Builder()
                        .setLatitude((int) Math.round(detail.getLatitude() * 1E06))
                        .setLongitude((int) Math.round(detail.getLongitude() * 1E06))
                        .setAccuracy(detail.getAccuracy())
                        .setAltitude(detail.getAltitude())
                        .build())
                .setTransportChange(buildTransportChange(detail.getVisitId(), transportType));

        return builder.build();
    }

    private TransportChangeInfo buildTransportChange(String stationaryId, byte transportType) {
        Map<Long, PlaceInfo> placeMap = new HashMap<>();
        PlaceInfo primary = null;

        List<StationaryVenueTagView.StationaryVenueTagRow> rows = queryViews(stationaryId);
        for (StationaryVenueTagView.StationaryVenueTagRow row : rows) {
            long venueId = row.getVenue().id;
            // Only the first row for a venue sets its score; later rows for the same venue add
            // nothing here, since buildPlace already collects their tags.
            if (placeMap.containsKey(venueId)) {
                continue;
            }

            // Visit confidence is turned into a percentage and truncated, so 0.5 becomes 50.
            byte score = (byte) (row.getVisit().getConfidence() * 100f);
            PlaceInfo place = buildPlace(row.getVenue(), score, rows);
            // The strict comparison keeps the earlier place when two scores tie.
            if (primary == null || score >  primary.score) {
                primary = place;
            }
            placeMap.put(venueId, place);
        }

        // The primary keeps its tags and venue id but loses its score, while the copy in the
        // places list keeps it; with no rows there is no primary.
        if (primary != null) {
            // Strip score from primary location
            primary = new PlaceInfo.Builder()
                    .setTags(primary.tags)
                    .setVenueId(primary.venueId)
                    .build();
        }

        return new TransportChangeInfo.Builder()
                .setPlaces(new ArrayList<>(placeMap.values()))
                .setPrimaryPlace(primary)
                .setTransportType(transportType)
                .build();
    }

    @Nullable
    private Byte toTransportCode(@Nullable TransportChangeType type) {
        // Switching on a null enum would throw NullPointerException, hence the explicit check.
        if (type == null) {
            return null;
        }

        // Codes are set per constant rather than by ordinal, for example walking is 2 and car is
        // 5, and 9 and 10 are not used; a constant not listed here falls through to null.
        switch (type) {
            case TRANSPORT_UNKNOWN:
            case OFF_THE_GRID:
                return 0;
            case STATIONARY:
                return 1;
            case TRANSPORT_CAR:
                return 5;
            case TRANSPORT_TRAIN:
                return 6;
            case TRANSPORT_TRAM:
                return 7;
            case TRANSPORT_WALKING:
                return 2;
            case TRANSPORT_RUNNING:
                return 3;
            case TRANSPORT_BIKING:
                return 4;
            case TRANSPORT_BUS:
                return 8;
            case TRANSPORT_ON_FOOT:
                return 11;
            case TRANSPORT_VEHICLE:
                return 12;
            case TRANSPORT_RAIL:
                return 13;
            case TRANSPORT_MOTORCYCLE:
                return 14;
        }
        return null;
    }

    @Nullable
    private UnknownProperties buildOffGridState(TransportChangeType type) {
        Byte reason;
        // TRANSPORT_UNKNOWN gives reason 1 and OFF_THE_GRID reason 0; any other type yields null
        // properties.
        if (type == TransportChangeType.TRANSPORT_UNKNOWN) {
            reason = 1;
        } else if (type == TransportChangeType.OFF_THE_GRID) {
            reason = 0;
        } else {
            reason = null;
        }

        if (reason == null) {
            return null;
        }

        return new UnknownProperties.Builder()
                .setUnknownStateReason(reason)
                .build();
    }

    /**
     * Tags are gathered from the rows for this venue id; a repeated key keeps the last value seen.
     */
    private PlaceInfo buildPlace(VenueEntry venue, byte confidenceScore,
                                 List<StationaryVenueTagView.StationaryVenueTagRow> rows) {
        Map<String, String> tagsMap = new HashMap<>();

        // The whole row list is scanned for each venue, picking out only the rows whose venue id
        // matches.
        for (StationaryVenueTagView.StationaryVenueTagRow row : rows) {
            if (row.getVenue().id == venue.id) {
                tagsMap.put(row.getTag().getKey(), row.getTag().getValue());
            }
        }

        return new PlaceInfo.Builder()
                .setVenueId(venue.id)
                .setScore(confidenceScore)
                .setTags(tagsMap)
                .build();
    }

    private List<StationaryVenueTagView.StationaryVenueTagRow> queryViews(String stationaryId) {
        // The filter holds just this one stationary id, so only its venue rows come back.
        StationaryVenueTagView.StationaryVenueTagViewBuilder viewBuilder =
                new StationaryVenueTagView.StationaryVenueTagViewBuilder()
                        .whereStationaryIdIn(Collections.singletonList(stationaryId));

        StationaryVenueTagView view = StationaryVenueTagView.getInstance(store);
        return view.fetch(viewBuilder, null, logger);
    }
}
